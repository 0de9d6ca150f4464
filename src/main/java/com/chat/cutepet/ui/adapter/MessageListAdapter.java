/*
 * Binds each chat session to a list row. The row shows an avatar chosen by session type, the last
 * message or a draft, the time, an unread badge and the pinned state, and it wires a swipe menu.
 * Clicks on the pin and delete menu buttons close the menu and go to one swipe-menu listener,
 * which tells them apart by the view passed. Taps on the content area go to the item listener.
 * Both listeners are optional fields set from outside and read only when a click happens.
 */
package com.chat.cutepet.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.utils.TimeUtils;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public class MessageListAdapter extends BaseQuickAdapter<SessionInfo, BaseViewHolder> {

    public MessageListAdapter() {
        super(R.layout.item_message_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SessionInfo item) {
        ImageView imageView = (ImageView) helper.getView(R.id.header);
        // A single session whose toId is -1 is treated as customer service. It gets a fixed avatar
        // here and the label shown below, whatever its header is.
        if (item.sessionType == SessionInfo.SINGLE && item.toId == -1) {//客服
            ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_customer_header, imageView);
        } else {
            // Only GROUP, SINGLE and SYSTEM set an image here. The group and user loaders take the
            // session's header value, while system sessions use a fixed resource.
            switch (item.sessionType) {
                case SessionInfo.GROUP:
                    //群
                    ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(), item.header, imageView);
                    break;
                case SessionInfo.SINGLE:
                    //个人
                    ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.header, imageView);
                    break;
                case SessionInfo.SYSTEM:
                    //系统消息组
                    ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_system_message, imageView);
                    break;
            }
        }

        // The preview is parsed as HTML, so markup from the Utils content helpers is rendered, and
        // system sessions use their own content builder. Unread counts above 99 show as "99+", so
        // 150 becomes "99+" while 42 stays "42". A positive overheadTime marks the session as
        // pinned and switches the menu label to unpin.
        helper.setText(R.id.title, item.name)
                .setText(R.id.message, Html.fromHtml(item.sessionType == SessionInfo.SYSTEM ? Utils.getSysMessageContent(item) : Utils.getMessageContent(item)))
                .setText(R.id.time, TimeUtils.format(item.latelyTime, false))
                .setText(R.id.unread, item.unReadNum > 99 ? "99+" : item.unReadNum + "")
                .setText(R.id.top, item.overheadTime > 0 ? "取消置顶" : "置顶");

        // With do-not-disturb on, unread messages show a plain red dot instead of the number
        // badge. With it off, the number shows. Zero unread hides both.
        helper.setGone(R.id.unread, !item.undisturb && item.unReadNum > 0);
        helper.setGone(R.id.red, item.undisturb && item.unReadNum > 0);
        helper.setGone(R.id.undisturb, item.undisturb);
        helper.setGone(R.id.label, item.sessionType == SessionInfo.SINGLE && item.toId == -1);

        // A non-empty draft replaces the preview set above, as plain text rather than HTML, so
        // this step must stay after the setText chain.
        helper.setGone(R.id.drafts, !TextUtils.isEmpty(item.drafts));
        if (!TextUtils.isEmpty(item.drafts)) {
            helper.setText(R.id.message, item.drafts);
        }

        // Pinned rows get a grey background and others white. Both branches set a colour, so a
        // recycled row is always repainted.
        helper.setBackgroundColor(R.id.swipemenu, helper.itemView.getResources().getColor(item.overheadTime > 0 ? R.color.gray_f0 : R.color.white));
        EasySwipeMenuLayout swipeMenuLayout = (EasySwipeMenuLayout) helper.getView(R.id.swipemenu);

        // Listeners are reassigned on every bind so they capture the current item.
        // getAdapterPosition is read at click time, so it reflects later inserts or removals. The
        // swipe menu is reset first so it closes before the callback acts.
        helper.getView(R.id.top).setOnClickListener(v -> {
            swipeMenuLayout.resetStatus();//复位
            if (onSwipeMenuClickListener != null) {
                onSwipeMenuClickListener.onMenuClick(item, helper.getAdapterPosition(), v);
            }

        });
        helper.getView(R.id.delete).setOnClickListener(v -> {
            swipeMenuLayout.resetStatus();//复位
            if (onSwipeMenuClickListener != null) {
                onSwipeMenuClickListener.onMenuClick(item, helper.getAdapterPosition(), v);
            }
        });
        helper.getView(R.id.content).setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(item);
        });

    }


    /**
     * Receives taps on the row's content area, together with the bound session.
     */
    public interface OnItemClickListener {

        void onItemClick(SessionInfo item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnSwipeMenuClickListener onSwipeMenuClickListener;

    public void setOnSwipeMenuClickListener(OnSwipeMenuClickListener onSwipeMenuClickListener) {
        this.onSwipeMenuClickListener = onSwipeMenuClickListener;
    }

    /**
     * Receives pin and delete clicks from the swipe menu. The view argument tells which button was
     * pressed, and position is the holder's adapter position at click time.
     */
    public interface OnSwipeMenuClickListener {
        void onMenuClick(SessionInfo item, int position, View view);
    }
}
