/*
 * Lists members with avatar and nickname, each row carrying a cancel button.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 红包 设为管理员 适配器
 */
public class GroupRedManageAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {


    public GroupRedManageAdapter() {
        super(R.layout.item_group_red_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(),item.headImg, helper.getView(R.id.header));
        helper.setText(R.id.title,item.nickName);
        // Cancel taps reach the base adapter's item child click listener; the adapter takes no
        // action on them.
        helper.addOnClickListener(R.id.cancel);
    }

}
