/*
 * Shows each group member found by a search as an avatar and nickname row, using the chat search
 * layout; no click targets are registered here.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class MembersSearchAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {


    public MembersSearchAdapter() {
        super(R.layout.item_chat_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupDetailsEntity.MembersBean item) {
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(),item.headImg, holder.getView(R.id.header));
        holder.setText(R.id.name, item.nickName);
    }
}
