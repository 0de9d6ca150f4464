/*
 * Shows each group helper as a locally loaded image beside its name, without any click handling of
 * its own.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupHelperEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 群助手添加
 */
public class GroupHelperAddAdapter extends BaseQuickAdapter<GroupHelperEntity, BaseViewHolder> {

    public GroupHelperAddAdapter() {
        super(R.layout.item_helper_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupHelperEntity item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(),item.img,helper.getView(R.id.header));
        helper.setText(R.id.name, item.name);
    }
}
