/*
 * Binds group search results to the same item_chat_search row used by the conversation and contact
 * search adapters, loading the group's head image and showing its name.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ChatSearchGroupAdapter extends BaseQuickAdapter<GroupEntity, BaseViewHolder> {

    public ChatSearchGroupAdapter() {
        super(R.layout.item_chat_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupEntity item) {
        ImageView imageView = helper.getView(R.id.header);
        ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(), item.headImg, imageView);
        helper.setText(R.id.name, item.name);
    }
}
