/*
 * Lists group members with avatar, join order number, nickname and a role badge.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 群成员 适配器
 */
public class GroupMembersAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {


    public GroupMembersAdapter() {
        super(R.layout.item_member_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        helper.setText(R.id.joinOrder, item.joinOrder + "");
        helper.setText(R.id.nickname, item.nickName);
        // Ordinary members (myJoin) get no badge; the creator's badge reads 群主 on a yellow shape
        // and an admin's reads 管理员 on a small orange shape.
        helper.setGone(R.id.manager, !item.userType.equals("myJoin"));
        helper.setBackgroundRes(R.id.manager,item.userType.equals("myCreate") ? R.drawable.circular_yellow : R.drawable.circular_orange_small);
        helper.setText(R.id.manager,item.userType.equals("myCreate") ? "群主" : "管理员");
    }
}
