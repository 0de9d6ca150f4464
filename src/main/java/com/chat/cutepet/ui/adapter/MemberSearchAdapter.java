/*
 * Shows chat messages found by a search: the message text, a formatted time, and a sender name and
 * avatar taken from locally stored user marks when one matches the sender id.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.utils.TimeUtils;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import java.util.List;

public class MemberSearchAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {


    public MemberSearchAdapter() {
        super(R.layout.item_member_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageInfo item) {
        // A sendTime of 0 means the time is parsed from the time string in "yyyy-MM-dd HH:mm:ss"
        // form; otherwise sendTime is formatted directly.
        holder.setText(R.id.message, Utils.getMessageContent(item))
                .setText(R.id.time, TimeUtils.format(item.sendTime == 0 ? Utils.stringToLong(item.time, "yyyy-MM-dd HH:mm:ss") : item.sendTime, true));


        String name = item.nickname;
        List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
        if (userMarks != null && userMarks.size() > 0) {
            // Every mark is scanned, so when several match fromId the last one wins. A match with
            // an empty mark keeps the nickname but still replaces item.header on the message
            // object itself.
            for (UserMark mark : userMarks) {
                if (mark.userId == item.fromId) {
                    if (!TextUtils.isEmpty(mark.mark)) {
                        name = mark.mark;
                    }
                    item.header = mark.header;
                }
            }
        }
        holder.setText(R.id.title, name);

        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.header, holder.getView(R.id.header));
    }
}
