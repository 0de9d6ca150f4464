/*
 * Binds each unfinished red packet record to a chat-style row. It shows either the send half or
 * the accept half of the layout, depending on whether the record's user id matches the logged-in
 * user's id. Received rows take their display name and avatar from the user's stored marks when a
 * mark matches. Both halves share check box, status, title and amount handling. Amount visibility
 * is fixed at construction, and check box visibility is set through setShowCheck.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.UnfinishedRedEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import java.text.DecimalFormat;
import java.util.List;

public class UnfinishedRedpacketAdapter extends BaseQuickAdapter<UnfinishedRedEntity.RecordsBean, BaseViewHolder> {

    /**
     * Read on each bind, so a change shows only on rows bound after it.
     */
    private boolean isShowCheck = false;

    private boolean isShowRedMoney;

    public UnfinishedRedpacketAdapter(boolean isShowRedMoney) {
        super(R.layout.item_chat_unfinished_red);
        this.isShowRedMoney = isShowRedMoney;
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
    }

    public boolean isShowCheck() {
        return isShowCheck;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnfinishedRedEntity.RecordsBean item) {
        // True when the record belongs to the current user; every later view choice picks the
        // send_ or accept_ id from this flag.
        boolean isSend = item.userId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
        helper.setGone(R.id.lay_send, isSend);
        helper.setGone(R.id.lay_accept, !isSend);

        helper.setGone(R.id.lay_group_info, true);

        if(!isSend){
            String nickName = item.nickName;
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            if (userMark != null && userMark.size() > 0) {
                for (UserMark mark : userMark) {
                    if (mark.userId == item.userId) {
                        if (!TextUtils.isEmpty(mark.mark)) {
                            nickName = mark.mark;
                        }
                        // Overwrites the record's own avatar field, so the header load below uses
                        // the mark's header; with several matching marks the last one wins.
                        item.headImg = mark.header;
                    }
                }
            }
            helper.setText(R.id.nickname, nickName);
        }

        helper.setGone(R.id.label, false);
        helper.setGone(R.id.time, true);
        helper.setGone(isSend ? R.id.send_check : R.id.accept_check, isShowCheck);
        helper.setChecked(isSend ? R.id.send_check : R.id.accept_check, item.isChecked);
        helper.setBackgroundRes(isSend ? R.id.send_img_status : R.id.accept_img_status, R.mipmap.ic_red_packet);
        helper.setText(isSend ? R.id.send_red_status : R.id.accept_red_status, "立即领取");

        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg,
                (ImageView) helper.getView(isSend ? R.id.send_header : R.id.accept_header));
        helper.setText(R.id.time, item.createTime);
        helper.setText(isSend ? R.id.send_red_title : R.id.accept_red_title, item.orderName);

        helper.setGone(isSend ? R.id.send_money : R.id.accept_money, isShowRedMoney);
        // Formats the amount with two decimals and a 元 suffix, e.g. 5 becomes "5.00元" and 0.5
        // becomes "0.50元".
        helper.setText(!isSend ? R.id.accept_money : R.id.send_money, new DecimalFormat("0.00").format(item.redTotalPrice) + "元");

        // Only flips the record's flag; the check box shows its own toggled state and the row is
        // not rebound.
        helper.setOnClickListener(!isSend ? R.id.accept_check : R.id.send_check, view -> {
            item.isChecked = !item.isChecked;
        });
    }

}
