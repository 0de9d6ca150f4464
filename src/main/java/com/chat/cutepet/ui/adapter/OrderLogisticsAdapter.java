/*
 * Shows each logistics tracking entry as one text line, with its ftime and context joined by a
 * single space.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.OrderDetailsEntity;

public class OrderLogisticsAdapter extends BaseQuickAdapter<OrderDetailsEntity.LogisticsInfoBean, BaseViewHolder> {
    public OrderLogisticsAdapter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailsEntity.LogisticsInfoBean item) {
        // A null field prints as the word null through string concatenation.
        holder.setText(R.id.text , item.ftime + " " +item.context);
    }
}
