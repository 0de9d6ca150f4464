/*
 * Lists muted members with their avatar, their name and the end of their mute. The end time is
 * shown after the prefix "禁言至" (muted until), exactly as expireTime holds it.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ForbiddenEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ForbiddenAdapter extends BaseQuickAdapter<ForbiddenEntity, BaseViewHolder> {

    public ForbiddenAdapter() {
        super(R.layout.item_forbidden);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForbiddenEntity item) {
        // Taps on the remove button reach the adapter's item-child-click listener, with the row
        // position.
        helper.addOnClickListener(R.id.remove);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.head, (ImageView) helper.getView(R.id.header));
        helper.setText(R.id.name, item.name)
                .setText(R.id.time, "禁言至" + item.expireTime);
    }
}
