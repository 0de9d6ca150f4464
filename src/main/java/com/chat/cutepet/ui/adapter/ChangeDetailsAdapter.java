/*
 * Lists balance-change records with trade name, signed amount, time and the balance after the
 * change.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ChangeDetailsEntity;

public class ChangeDetailsAdapter extends BaseQuickAdapter<ChangeDetailsEntity.RecordsBean, BaseViewHolder> {

    public ChangeDetailsAdapter() {
        super(R.layout.item_change_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeDetailsEntity.RecordsBean item) {
        // fundFlow "influx" gives a plus sign and any other value a minus, so price 12.5 with
        // influx shows "+12.5". fundFlow must not be null, or equals throws.
        helper.setText(butterknife.R.id.title,item.tradeName)
                .setText(R.id.amount,item.fundFlow.equals("influx")?"+"+item.price:"-"+item.price)
                .setText(butterknife.R.id.time,item.createTime)
                .setText(R.id.balance,"余额 "+item.afterPrice);
    }
}
