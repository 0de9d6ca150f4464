/*
 * Lists pending invitations with an avatar, a nickname and "邀请时间:" followed by inviteDate. Taps on
 * each row's cancel button go to the adapter's child-click listener.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.InvitationEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class InvitationAdapter extends BaseQuickAdapter<InvitationEntity, BaseViewHolder> {
    public InvitationAdapter() {
        super(R.layout.item_group_invitation);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationEntity item) {
        // Registered on every bind so that recycled rows keep forwarding cancel taps.
        helper.addOnClickListener(R.id.cancel);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(),item.headImg, helper.getView(R.id.header));
        helper.setText(R.id.name, item.nickName)
                .setText(R.id.time, "邀请时间:" + item.inviteDate);
    }
}
