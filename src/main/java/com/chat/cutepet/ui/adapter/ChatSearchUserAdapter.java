/*
 * Binds contact search results to the shared search row, with load-more paging turned off. When
 * friendName is set it becomes the main name and friendNickName moves to a second line; otherwise
 * friendNickName is the name and that line is hidden.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ChatSearchUserAdapter extends BaseQuickAdapter<ContactsEntity, BaseViewHolder> {

    public ChatSearchUserAdapter() {
        super(R.layout.item_chat_search);
        setEnableLoadMore(false);
        setPreLoadNumber(5);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsEntity item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.friendHead,
                helper.getView(R.id.header));
        // Visibility and the name choice share one test, a non-empty friendName: e.g. "A" with
        // nickname "B" shows name "A" and mark "昵称：B".
        helper.setGone(R.id.mark, !TextUtils.isEmpty(item.friendName));
        if (!TextUtils.isEmpty(item.friendName)) {
            helper.setText(R.id.mark, "昵称：" + item.friendNickName);
            helper.setText(R.id.name, item.friendName);
        } else {
            helper.setText(R.id.name, item.friendNickName);
        }
    }
}
