/*
 * Lists chat messages found in a search of the history. Each row parses the message body from JSON
 * and formats its time. The sender's name and avatar come from the user's remarks stored in
 * LocalConfig when one matches the sender id.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.utils.TimeUtils;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;

import java.util.List;

public class ChatRecordAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public ChatRecordAdapter() {
        super(R.layout.item_message_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        // content holds JSON and is parsed into a TextBean on every bind, with a new Gson each
        // time.
        MessageInfo.TextBean bean=new Gson().fromJson(item.content,MessageInfo.TextBean.class);
        helper.setText(com.belletor.im.R.id.message,bean.content)
                .setText(butterknife.R.id.time, TimeUtils.format(item.sendTime==0? Utils.stringToLong(item.time,"yyyy-MM-dd HH:mm:ss"):item.sendTime,true));
        String mark=item.nickname;
        List<UserMark> userMain = LocalConfig.getInstance().getUserMark();
        if (userMain != null && userMain.size() > 0) {
            for (UserMark use : userMain) {
                // The loop never breaks, so the last remark with a matching id decides the name.
                if (use.userId == item.fromId) {
                    if(!TextUtils.isEmpty(use.mark)){
                        mark=use.mark;
                    }
                    // Overwrites the item's header even when the remark text is empty, so the
                    // stored avatar stays in the adapter data.
                    item.header=use.header;
                }
            }
        }
        helper.setText(butterknife.R.id.title, mark);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(),item.header,(ImageView) helper.getView(R.id.header));
    }
}
