/*
 * Binds each NumberPacketDetailsEntity record into an item_number_pack_pop row that shows the
 * record's avatar and nickname.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.NumberPacketDetailsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class NumberPacketPopViewAdapter extends BaseQuickAdapter<NumberPacketDetailsEntity.RecordsBean, BaseViewHolder> {
    private final int[] avatarRes = new int[]{
            R.drawable.circular_pop_blue_user,
            R.drawable.circular_pop_orange_user,
            R.drawable.circular_pop_green_user,
            R.drawable.circular_pop_pink_user,
            R.drawable.circular_pop_purple_user,
    };
    public NumberPacketPopViewAdapter() {
        super(R.layout.item_number_pack_pop);
    }

    @Override
    protected void convert(BaseViewHolder holder, NumberPacketDetailsEntity.RecordsBean item) {
        int avatarIndex = holder.getLayoutPosition() % avatarRes.length;
        // The avatar loads from the record's head image URL into the header view through
        // ImageLoaderUtil, using the row view's context.
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext() , item.getHeadImg() , holder.getView(R.id.header));
        holder.setText(R.id.name , item.getNickName());
    }
}
