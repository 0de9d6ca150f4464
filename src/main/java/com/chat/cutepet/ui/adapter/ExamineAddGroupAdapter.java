/*
 * Shows each user in the invite list with an avatar, loaded through ImageLoaderUtil.loadImageUser,
 * and the user's nickname. No child views are registered for clicks.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ExamineAddGroupEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ExamineAddGroupAdapter extends BaseQuickAdapter<ExamineAddGroupEntity.InviteUsersBean, BaseViewHolder> {

    public ExamineAddGroupAdapter() {
        super(R.layout.item_add_group_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineAddGroupEntity.InviteUsersBean item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, (ImageView) helper.getView(R.id.header));
        helper.setText(R.id.name, item.nickName);
    }
}
