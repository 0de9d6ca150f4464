/*
 * Lists blocked users with avatar and nickname, and registers the remove button as a child click
 * for the host to handle.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.BlackListEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class BlackListAdapter extends BaseQuickAdapter<BlackListEntity, BaseViewHolder> {

    public BlackListAdapter() {
        super(R.layout.item_blacklist);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListEntity item) {
        // Child-click registration routes remove taps to the adapter's child-click listener with
        // this row's position.
        helper.addOnClickListener(R.id.remove);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, (ImageView) helper.getView(R.id.header));
        helper.setText(R.id.name, item.nickName);
    }

}
