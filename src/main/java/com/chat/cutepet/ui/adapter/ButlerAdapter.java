/*
 * Lists group members, each with a switch for the group-service flag. Names and avatars are
 * replaced by the user's remarks stored in LocalConfig. A tap on the switch reports the member and
 * the switch's new state to the listener given to setOnCheckedChangeListener, which must be set
 * before any tap.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import java.util.List;

public class ButlerAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {

    private OnCheckedChangeListener onCheckedChangeListener;

    public ButlerAdapter() {
        super(R.layout.item_duty);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        // Sets the switch from the item on every bind, since a recycled view still holds the
        // previous row's state.
        helper.setChecked(R.id.open,item.isGroupService);
        String mark=item.nickName;
        List<UserMark> userMain = LocalConfig.getInstance().getUserMark();
        if (userMain != null && userMain.size() > 0) {
            for (UserMark use : userMain) {
                // item.userId must be a numeric string, or parseLong throws NumberFormatException.
                // The loop never breaks, so if several remarks share the id the last one wins.
                if (use.userId == Long.parseLong(item.userId)) {
                    if(!TextUtils.isEmpty(use.mark)){
                        mark=use.mark;
                    }
                    // Writes the stored header into the item itself, so the avatar change stays in
                    // the adapter data, even when the remark text is empty.
                    item.headImg=use.header;
                }
            }
        }
        helper.setText(R.id.name,mark);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, (ImageView) helper.getView(R.id.header));
        // A click listener reports only user taps. By the time it runs the switch has already
        // toggled, so isChecked is the new value.
        helper.getView(R.id.open).setOnClickListener(v -> {
            onCheckedChangeListener.onCheckedChanged(item,((SwitchCompat)helper.getView(R.id.open)).isChecked());
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(GroupDetailsEntity.MembersBean data,boolean isChecked);
    }
}
