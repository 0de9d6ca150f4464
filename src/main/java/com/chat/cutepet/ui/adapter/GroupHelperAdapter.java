/*
 * Lists group helpers with a local logo, a title and an add button styled by whether the helper is
 * already added.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupHelperEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 群助手 适配器
 */
public class GroupHelperAdapter extends BaseQuickAdapter<GroupHelperEntity, BaseViewHolder> {

    public GroupHelperAdapter() {
        super(R.layout.item_group_helper);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupHelperEntity item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.img, helper.getView(R.id.logo));
        // Added helpers show 已添加 in black on a gray shape; the rest show 添加 in white on an orange
        // shape.
        helper.setText(R.id.title, item.name)
                .setText(R.id.add, item.isAdd ? "已添加" : "添加")
                .setTextColor(R.id.add, helper.itemView.getResources().getColor(item.isAdd ? R.color.text_black : R.color.white))
                .setBackgroundRes(R.id.add, item.isAdd ? R.drawable.circular_gray : R.drawable.round_orange);

        // Add taps go to the base adapter's item child click listener; the adapter never flips
        // isAdd itself, so the button changes only when rows are rebound.
        helper.addOnClickListener(R.id.add);
    }
}
