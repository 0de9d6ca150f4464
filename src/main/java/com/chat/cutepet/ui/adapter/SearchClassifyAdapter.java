/*
 * Shows a merchant's goods classification names as a plain list, one name per row.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsClassifyEntity;

/**
 * 商家商品分类
 */

public class SearchClassifyAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {

    public SearchClassifyAdapter() {
        super(R.layout.item_change_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassifyEntity item) {
        // The classification name goes into the amount text view.
        helper.setText(R.id.amount,item.name);
    }
}
