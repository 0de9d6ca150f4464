/*
 * Binds conversation search results to a shared search row, picking the avatar source from the
 * session kind and showing the session name. A single session whose toId is -1 gets the built-in
 * customer avatar. Otherwise, single sessions load a user header, group sessions load a group
 * header and system sessions get a fixed icon.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ChatSearchChatAdapter extends BaseQuickAdapter<SessionInfo, BaseViewHolder> {

    public ChatSearchChatAdapter() {
        super(R.layout.item_chat_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, SessionInfo item) {
        ImageView imageView = helper.getView(R.id.header);
        // Checked before the type switch, so a single session with toId -1 never loads
        // item.header.
        if (item.sessionType == SessionInfo.SINGLE && item.toId == -1) {
            ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_customer_header, imageView);
        } else {
            // A session type outside these three leaves the image view as its recycled row last
            // showed it.
            switch (item.sessionType) {
                case SessionInfo.SINGLE:
                    ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.header, imageView);
                    break;
                case SessionInfo.GROUP:
                    ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(), item.header, imageView);
                    break;
                case SessionInfo.SYSTEM:
                    ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_single_message, imageView);
                    break;
            }
        }
        helper.setText(R.id.name, item.name);
    }

}
