/*
 * Binds group rows for choosing where to send a red packet, showing the group head, its name with
 * member count, its balance in 豆 and the user's role.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ChoiceGroupSendRedAdapter extends BaseQuickAdapter<GroupEntity, BaseViewHolder> {

    public ChoiceGroupSendRedAdapter() {
        super(R.layout.item_group_pointinfo);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupEntity data) {
        ImageLoaderUtil.loadImageGroup(holder.itemView.getContext(), data.headImg, holder.getView(R.id.header));
        holder.setText(R.id.name, data.name + "(" + data.memberNum + ")").setText(R.id.time, data.balance + "豆");
        // userType "myCreate" gives 群主 and any other value gives 管理员, but the label is hidden when
        // userType is "myJoin", so a joined group shows no role.
        holder.setText(R.id.manager, TextUtils.equals(data.userType, "myCreate") ? "群主" : "管理员");
        holder.setGone(R.id.manager, !TextUtils.equals(data.userType, "myJoin"));
    }
}
