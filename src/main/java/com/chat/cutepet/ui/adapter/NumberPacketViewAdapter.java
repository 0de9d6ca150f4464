/*
 * Binds number-packet detail records into rows showing avatar, user id, nickname and a relative
 * time. TimeUtils does all of the time formatting.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.NumberPacketDetailsEntity;
import com.chat.cutepet.utils.TimeUtils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class NumberPacketViewAdapter extends BaseQuickAdapter<NumberPacketDetailsEntity.RecordsBean, BaseViewHolder> {
    public NumberPacketViewAdapter() {
        super(R.layout.item_number_pack_details);
    }

    @Override
    protected void convert(BaseViewHolder holder, NumberPacketDetailsEntity.RecordsBean item) {
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext() , item.headImg , holder.getView(R.id.header));
        // Appending "" converts the numeric id to text before it is passed to setText.
        holder.setText(R.id.id,item.getUserId() + "");
        holder.setText(R.id.name,item.getNickName());
        holder.setText(R.id.time, TimeUtils.getViewDifferenceTime(item.getTime()));

        // A parse failure is rethrown unchecked, so a malformed time crashes binding instead of
        // leaving the view stale.
        try {
            holder.setText(R.id.amount,TimeUtils.parseTimeStrToHM(item.getTime()));
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }
}
