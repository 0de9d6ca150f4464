/*
 * Lists red packet records in one of two modes chosen by userRedType. In received mode (the
 * default) a row shows the sender's nickname; any other value shows the packet kind and how many
 * of its shares were claimed.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.UserRedRecordEntity;

public class RedStatisticsAdapter extends BaseQuickAdapter<UserRedRecordEntity.RecordsBean, BaseViewHolder> {
    private String userRedType = "received";
    public RedStatisticsAdapter() {
        super(R.layout.item_red_statistics);
    }

    /**
     * Set this before the rows are bound; it applies to every row.
     */
    public void setUserRedType(String userRedType) {
        this.userRedType = userRedType;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserRedRecordEntity.RecordsBean item) {
        holder.setText(R.id.name , userRedType.equals("received") ? item.nickName : TextUtils.equals("random" , item.redType) ? "随机红包" : "普通红包")
                .setText(R.id.amount, item.redTotalPrice + "豆")
                .setText(R.id.time, item.time);

        if (userRedType.equals("received")){
            holder.setGone(R.id.details , false);
        }else{
            holder.setGone(R.id.details , true);
            // For example, gainNum 3 and redNum 5 show as 3/5个.
            holder.setText(R.id.details, item.gainNum + "/" + item.redNum + "个");
        }
    }
}
