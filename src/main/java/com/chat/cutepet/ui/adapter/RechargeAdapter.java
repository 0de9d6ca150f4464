/*
 * Shows each recharge option's name as an amount label and styles it by the entry's isCheck flag.
 * The adapter only reads that flag, so the caller must update the flags and refresh the list.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.RechargeEntity;

public class RechargeAdapter extends BaseQuickAdapter<RechargeEntity.AdvListBean, BaseViewHolder> {
    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeEntity.AdvListBean item) {
        holder.setText(R.id.amount , item.name);
        // Checked options get an orange fill with white text; unchecked options get a white frame
        // with dark title text.
        holder.setBackgroundRes(R.id.amount , !item.isCheck ? R.drawable.circular_frame_white :R.drawable.circular_orange);
        holder.setTextColor(R.id.amount, holder.itemView.getResources().getColor(item.isCheck ? R.color.white: R.color.text_black_title));
    }
}
