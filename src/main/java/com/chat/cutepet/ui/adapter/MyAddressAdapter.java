/*
 * Fills an address row with name, phone and a single joined address line, marks the default entry,
 * and registers the edit button as a child click for the owning screen's item child click
 * listener.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.AddressEntity;

public class MyAddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {


    public MyAddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        // Province, city, area and street are joined with no separators, and any empty or null
        // part becomes "". For example, only city "X" and address "Y" give "XY". The default
        // marker shows only when isDefault is true.
        helper.setText(R.id.name,item.name)
                .setText(R.id.phone,item.mobile)
                .setText(R.id.address,(TextUtils.isEmpty(item.provinceName)?"":item.provinceName)
                +(TextUtils.isEmpty(item.cityName)?"":item.cityName)
                +(TextUtils.isEmpty(item.areaName)?"":item.areaName)
                +(TextUtils.isEmpty(item.address)?"":item.address))
                .setGone(R.id.isDefault,item.isDefault);
        helper.addOnClickListener(R.id.edit);
    }

}
