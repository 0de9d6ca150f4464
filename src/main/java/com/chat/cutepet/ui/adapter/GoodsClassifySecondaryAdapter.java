/*
 * Shows second-level category names as plain text rows in the item_goods_classify_secondary
 * layout. No images or child click targets are bound.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsClassifyEntity;

public class GoodsClassifySecondaryAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {
    public GoodsClassifySecondaryAdapter() {
        super(R.layout.item_goods_classify_secondary);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassifyEntity item) {
        helper.setText(R.id.name, item.name);
    }
}
