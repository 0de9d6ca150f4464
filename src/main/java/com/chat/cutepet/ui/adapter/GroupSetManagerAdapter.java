/*
 * Lists the group's owner and admins with avatar, nickname and a role label.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 群聊管理员 适配器
 */
public class GroupSetManagerAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {


    public GroupSetManagerAdapter() {
        super(R.layout.item_setting_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        helper.setText(R.id.label, item.userType.equals("myCreate") ? "群主" : "管理员")
                .setText(R.id.title, item.nickName);
        // The cancel button shows on every row except the owner's (myCreate), so only admin rows
        // offer it; its taps go to the base adapter's item child click listener.
        helper.setGone(R.id.cancel, !item.userType.equals("myCreate"));
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        helper.addOnClickListener(R.id.cancel);
    }
}
