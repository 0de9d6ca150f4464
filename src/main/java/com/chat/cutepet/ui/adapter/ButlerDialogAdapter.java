/*
 * Lists group-service members with avatar and nickname, and routes taps on each row's send button
 * to the host's child-click listener.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ButlerDialogAdapter extends BaseQuickAdapter<GroupDetailsEntity.GroupServiceMembersBean, BaseViewHolder> {

    public ButlerDialogAdapter() {
        super(R.layout.item_dialog_duty);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.GroupServiceMembersBean item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, (ImageView) helper.getView(R.id.header));
        helper.setText(R.id.name,item.nickName);
        // Child-click registration passes send taps to the adapter's listener with this row's
        // position.
        helper.addOnClickListener(R.id.send);
    }
}
