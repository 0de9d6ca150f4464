/*
 * Binds the claim records of a red packet: avatar, claim time, amount, a converted user id and a
 * best-luck marker. The name shown prefers the viewer's locally stored remark for that user over
 * the nickname.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import java.text.DecimalFormat;
import java.util.List;

public class RedPacketDetailsAdapter extends BaseQuickAdapter<RedDetailsEntity.RecordsBean, BaseViewHolder> {
    public RedPacketDetailsAdapter() {
        super(R.layout.item_red_details);
    }

    @Override
    protected void convert(BaseViewHolder holder, RedDetailsEntity.RecordsBean item) {
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(),item.headImg,holder.getView(R.id.header));
        // Amounts always show two decimals plus the 豆 unit, so 1.5 becomes 1.50豆. A non-numeric
        // userId makes parseInt throw.
        holder.setText(R.id.time,item.time)
                .setText(R.id.amount,new DecimalFormat("0.00").format(item.price) + "豆")
                .setText(R.id.id,Utils.numberToLetter(Integer.parseInt(item.userId)));
        holder.setGone(R.id.top,item.isMax);
        String nickName = item.nickName;
        List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
        if(userMarks != null && userMarks.size()>0){
            // The loop does not stop at a match, so if several remarks match the same user, the
            // last non-empty one wins.
            for (UserMark userMark : userMarks) {
                if(userMark.userId == Long.parseLong(item.userId) && !TextUtils.isEmpty(userMark.mark)){
                    nickName = userMark.mark;
                }
            }
        }
        holder.setText(R.id.name, nickName);
    }
}
