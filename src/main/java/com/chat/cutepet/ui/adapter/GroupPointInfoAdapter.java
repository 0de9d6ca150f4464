/*
 * Lists point balances, one row per entry, with avatar, a name picked by the type given at
 * construction, the balance followed by 豆, and a role badge.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupPointEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 积分聊天信息
 */
public class GroupPointInfoAdapter extends BaseQuickAdapter<GroupPointEntity.MembersBean, BaseViewHolder> {

    // "group" 时显示成员昵称，否则显示群名
    private String type = "group";

    public GroupPointInfoAdapter(String type) {
        super(R.layout.item_group_pointinfo);
        // Replaces the field's default, so the caller's value alone decides between nickname and
        // group name.
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupPointEntity.MembersBean item) {
        ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        helper.setText(R.id.name, (TextUtils.equals(type,"group") ? item.nickName : item.groupName) + "")
                .setText(R.id.time, item.balance + "豆")
                .setText(R.id.manager, TextUtils.equals(item.userType, "myCreate") ? "群主" : "管理员");
        // The badge is hidden for myJoin; otherwise it reads 群主 for myCreate or 管理员.
        helper.setGone(R.id.manager, !TextUtils.equals(item.userType,"myJoin"));
    }
}
