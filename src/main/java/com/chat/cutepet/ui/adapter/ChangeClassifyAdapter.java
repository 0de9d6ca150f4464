/*
 * Lists classification choices as chips, styling the one whose isChose is true as selected.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ChangeClassifyEntity;

public class ChangeClassifyAdapter extends BaseQuickAdapter<ChangeClassifyEntity, BaseViewHolder> {

    public ChangeClassifyAdapter() {
        super(R.layout.item_change_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeClassifyEntity item) {
        helper.setText(R.id.amount,item.text);
        // Selected chips get the orange rounded frame and the primary text colour; the others get
        // the white frame and the title black colour.
        helper.setBackgroundRes(R.id.amount,item.isChose?R.drawable.round_frame_orange:R.drawable.circular_frame_white);
        helper.setTextColor(R.id.amount,helper.itemView.getResources().getColor(item.isChose?com.mobile.auth.R.color.colorPrimary:R.color.text_black_title));
    }
}
