/*
 * Lists three kinds of message: system notices, group join requests and friend requests. Each is
 * decoded on bind from its JSON content with Gson into the matching bean on the item. System
 * notices use a notice layout whose header and body are nested lists built with
 * SystemHeaderAdapter and SystemContentAdapter. The two request kinds use an info layout with
 * avatar, name and text. Taps on the row or on either nested list all reach the single
 * OnItemClickListener with the whole message.
 */
package com.chat.cutepet.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.utils.TimeUtils;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;

/**
 * 消息Adapter
 */
public class SystemMessageAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    /**
     * Uses its own listener type, which receives the message itself rather than a position.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MessageInfo entity);
    }

    public SystemMessageAdapter() {
        super(R.layout.item_system_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        // A zero sendTime falls back to parsing the time string with the pattern yyyy-MM-dd
        // HH:mm:ss.
        long sendTime = item.sendTime == 0 ? Utils.stringToLong(item.time, "yyyy-MM-dd HH:mm:ss") : item.sendTime;
        helper.setText(butterknife.R.id.time, TimeUtils.format(sendTime, true));
        helper.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
        // Only these three types set the layouts; each branch sets the visibility of both lay_info
        // and lay_notice because rows are recycled across kinds.
        switch (item.messageType) {
            // system notice
            case MessageInfo.MessageType.SYSTEM:
                // The bean is parsed again on every bind, replacing item.system each time.
                item.system = new Gson().fromJson(item.content, MessageInfo.SystemBean.class);
                helper.setGone(R.id.lay_info, false);
                helper.setGone(R.id.lay_notice, true);
                helper.setText(butterknife.R.id.title, item.system.title);
                // Details are hidden for noticeType 16 and 18 and, by the next check, for
                // noticeType 0 with no id; for example, type 5 with any id shows them.
                helper.setGone(R.id.lay_details, item.system.noticeType != 16 && item.system.noticeType != 18);
                if (item.system.noticeType==0&&TextUtils.isEmpty(item.system.id)){
                    helper.setGone(R.id.lay_details, false);
                }
                SystemHeaderAdapter headerAdapter = new SystemHeaderAdapter();
                RecyclerView header_list = helper.getView(R.id.header_list);
                header_list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
                header_list.setAdapter(headerAdapter);
                headerAdapter.setNewData(item.system.header);
                // Forwarded so that a tap on a header line acts like a tap on the whole message.
                headerAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                    }
                });
                SystemContentAdapter contentAdapter = new SystemContentAdapter();
                RecyclerView content_list = helper.getView(R.id.content_list);
                content_list.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
                content_list.setAdapter(contentAdapter);
                contentAdapter.setNewData(item.system.content);
                // Body rows forward taps to the same message listener as the header rows.
                contentAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                    }
                });
                break;
            // group join request
            case MessageInfo.MessageType.GROUP:
                item.group = new Gson().fromJson(item.content, MessageInfo.GroupBean.class);
                SpannableStringBuilder b = new SpannableStringBuilder();
                b.append("申请加入群\"").append(item.group.groupName).append("\"");
                // Index 5 is just past the five characters of 申请加入群, so the colour span covers the
                // opening quote, the group name and the closing quote.
                b.setSpan(new ForegroundColorSpan(helper.itemView.getContext().getResources().getColor(R.color.text_black_title)), 5, b.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setGone(R.id.lay_info, true);
                helper.setGone(R.id.lay_notice, false);
                helper.setText(butterknife.R.id.title, "申请加入群")
                        .setText(R.id.name, item.group.userName + item.group.content)
                        .setText(R.id.content, b);
                helper.setGone(R.id.lay_details, true);
                // The group avatar uses the group image loader, while friend requests below use
                // the user image loader.
                ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(), item.group.groupHeader, helper.getView(R.id.header));
                break;
            // friend request
            case MessageInfo.MessageType.CARD:
                item.card = new Gson().fromJson(item.content, MessageInfo.CardBean.class);
                helper.setGone(R.id.lay_info, true);
                helper.setGone(R.id.lay_notice, false);
                helper.setText(butterknife.R.id.title, "请求添加你为好友")
                        .setText(R.id.name, item.card.nickname)
                        .setText(R.id.content, "申请添加你为好友");
                helper.setGone(R.id.lay_details, true);
                ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.card.header, helper.getView(R.id.header));
                break;
        }
    }


}
