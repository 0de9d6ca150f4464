/*
 * Shows one row per group: avatar, name, time of the latest activity and a badge for the current
 * user's role.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.utils.TimeUtils;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 群组列表 适配器
 */
public class GroupAdapter extends BaseQuickAdapter<GroupEntity, BaseViewHolder> {


    public GroupAdapter() {
        super(R.layout.item_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupEntity item) {
        ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        // The member count is appended, as in "Pets(12)", except for a protected group the user
        // only joined. lastTime is parsed with the pattern yyyy-MM-dd HH:mm:ss before formatting.
        helper.setText(R.id.name, item.isProtect && item.userType.equals("myJoin")? item.name : item.name + "(" + item.memberNum + ")")
                .setText(R.id.time, TimeUtils.format(Utils.stringToLong(item.lastTime, "yyyy-MM-dd HH:mm:ss"), false))
                .setText(R.id.manager, TextUtils.equals(item.userType, "myCreate") ? "群主" : "管理员");
        // The badge is hidden when userType is myJoin; otherwise it reads 群主 for myCreate and 管理员
        // for anything else.
        helper.setGone(R.id.manager, !TextUtils.equals(item.userType,"myJoin"));
    }
}
