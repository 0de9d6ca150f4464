/*
 * Renders expandable help entries. Each title row always shows, while the content's visibility and
 * the arrow's direction follow the entry's isClick flag.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.HelpEntity;

public class HelpAdapter extends BaseQuickAdapter<HelpEntity, BaseViewHolder> {

    public HelpAdapter() {
        super(R.layout.item_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpEntity item) {
        helper.setText(R.id.title, item.title)
                .setText(R.id.content, item.content);
        // isClick true shows the content with an up arrow; false collapses the content to gone and
        // shows a down arrow.
        helper.setGone(R.id.content, item.isClick);
        helper.setBackgroundRes(R.id.arrow, item.isClick ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
        // Taps on the title row go to the adapter's child-click listener; the row only changes
        // once isClick is changed and the item is rebound.
        helper.addOnClickListener(R.id.lay_title);
    }
}
