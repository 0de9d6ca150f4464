/*
 * Lists month choices as chips, styling the one whose isChose is true as selected.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ChangeTimeEntity;

public class ChangeTimeAdapter extends BaseQuickAdapter<ChangeTimeEntity, BaseViewHolder> {

    public ChangeTimeAdapter() {
        super(R.layout.item_change_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeTimeEntity item) {
        // Uses the same layout and selection styling as ChangeClassifyAdapter; only the text comes
        // from month.
        helper.setText(R.id.amount,item.month);
        helper.setBackgroundRes(R.id.amount,item.isChose?R.drawable.round_frame_orange:R.drawable.circular_frame_white);
        helper.setTextColor(R.id.amount,helper.itemView.getResources().getColor(item.isChose?com.mobile.auth.R.color.colorPrimary:R.color.text_black_title));
    }
}
