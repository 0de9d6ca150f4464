/*
 * Shows one complaint reason per row using the item_complaint_resion layout. Only the reason's
 * name is bound, and no child views are registered for clicks.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ComplaintResonEntity;

public class ComplaintAdapter extends BaseQuickAdapter<ComplaintResonEntity, BaseViewHolder> {

    public ComplaintAdapter() {
        super(R.layout.item_complaint_resion);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintResonEntity item) {
        helper.setText(R.id.reason, item.name);
    }
}
