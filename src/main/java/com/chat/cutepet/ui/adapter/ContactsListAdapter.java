/*
 * Lists friends grouped by pinyin, showing the letter header only on the first row of each group.
 * Each row finds this by comparing its pinyin with the previous entry in getData(), so the data
 * must be ordered by pinyin for the groups to come out whole.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ContactsListAdapter extends BaseQuickAdapter<ContactsEntity, BaseViewHolder> {

    public ContactsListAdapter() {
        super(R.layout.item_contacts);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsEntity item) {
        boolean showTitle = true;
        // For example, pinyin A, A, B gives headers on rows 0 and 2. Row 0 always shows its header
        // when its pinyin is non-empty.
        if (helper.getAdapterPosition() != 0) {
            ContactsEntity last = getData().get(helper.getAdapterPosition() - 1);
            if (item.pinyin.equals(last.pinyin)) {
                showTitle = false;
            }
        }
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.friendHead, (ImageView) helper.getView(R.id.header));
        // The unread badge shows only on the "新朋友" (new friends) entry, and only when its count is
        // not "0".
        helper.setGone(R.id.unread, TextUtils.equals(item.friendNickName, "新朋友") && !TextUtils.equals(item.num, "0"));
        helper.setGone(R.id.title, showTitle && !TextUtils.isEmpty(item.pinyin));
        helper.setGone(R.id.mark, !TextUtils.isEmpty(item.friendName));
        helper.setText(R.id.title, item.pinyin).setText(R.id.unread, item.num);
        // When a remark name is set, it becomes the main name and the nickname moves to the mark
        // line with a "昵称：" prefix.
        if (!TextUtils.isEmpty(item.friendName)) {
            helper.setText(R.id.mark, "昵称：" + item.friendNickName);
            helper.setText(R.id.name, item.friendName);
        } else {
            helper.setText(R.id.name, item.friendNickName);
        }
        helper.addOnClickListener(R.id.lay_content);
    }
}
