/*
 * Fills the chat "more" panel grid, giving each cell half the height passed to setHeight so two
 * rows fill the panel.
 */
package com.chat.cutepet.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ChatMenuEntity;

public class ChatMenuAdapter extends BaseQuickAdapter<ChatMenuEntity, BaseViewHolder> {

    /**
     * Stays 0 until setHeight is called, and cells bound before that are 0 high.
     */
    private int height;

    public ChatMenuAdapter() {
        super(R.layout.item_chat_more);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMenuEntity item) {
        // The cast only works when the RecyclerView uses a GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // For example, a height of 600 makes each cell 300 high.
        layoutParams.height = height / 2;
        helper.itemView.setLayoutParams(layoutParams);
        helper.setText(butterknife.R.id.title,item.title)
                .setImageResource(R.id.header,item.header);
    }
}
