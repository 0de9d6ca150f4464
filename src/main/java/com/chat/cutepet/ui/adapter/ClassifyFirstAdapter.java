/*
 * Binds first-level category rows, marking the selected row through each entity's isClick flag.
 * The adapter reads this flag but never changes it, so the flag must be set on the entities before
 * the rows are rebound.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsClassifyEntity;

public class ClassifyFirstAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {


    public ClassifyFirstAdapter() {
        super(R.layout.item_classify_first);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassifyEntity item) {
        // setGone shows the divider when the row is selected (isClick true) and removes it from
        // layout otherwise.
        helper.setGone(R.id.divider, item.isClick);
        // The selected row gets a white background and every other row grey, so recycled rows are
        // always reset to one of the two colours.
        helper.itemView.setBackgroundResource(item.isClick ? R.color.white : R.color.bg_gray);
        helper.setText(R.id.name, item.name);
    }

}
