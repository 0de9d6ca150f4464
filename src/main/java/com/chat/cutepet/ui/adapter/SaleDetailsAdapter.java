/*
 * Renders a refund conversation as chat-style bubbles. Messages from the logged-in user fill the
 * send layout, all others fill the accept layout, and every text below targets the matching side's
 * view ids. Which lines appear depends on userType, and the status, type, reason, amount and
 * explanation texts are built from the refund fields.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.SaleDetailsEntity;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class SaleDetailsAdapter extends BaseQuickAdapter<SaleDetailsEntity.RefundMessageListBean, BaseViewHolder> {
    public SaleDetailsAdapter() {
        super(R.layout.item_sale);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleDetailsEntity.RefundMessageListBean item) {

        // Compares the sender with the locally stored current user's id, which is parsed with
        // Long.valueOf and throws for a non-numeric id.
        boolean myAccount = item.userId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);

        holder.setGone(R.id.lay_send,myAccount);
        holder.setGone(R.id.lay_accept,!myAccount);


        // Only the other party's bubble shows a nickname.
        if (!myAccount) {
            holder.setText(R.id.nickname,item.nickName);
        }

        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(),item.headImg,holder.getView(myAccount ? R.id.send_header :  R.id.accept_header));

        // userType 0 hides the status line and shows type, reason, amount and explanation. Any
        // other value shows status and explanation only.
        if (item.userType == 0) {
            holder.setGone(myAccount ? R.id.send_status : R.id.accept_status,false);
            holder.setGone(myAccount ? R.id.send_type : R.id.accept_type,true);
            holder.setGone(myAccount ? R.id.send_reason : R.id.accept_reason,true);
            holder.setGone(myAccount ? R.id.send_price : R.id.accept_price,true);
            holder.setGone(myAccount ? R.id.send_content : R.id.accept_content,true);
        }else{
            holder.setGone(myAccount ? R.id.send_status : R.id.accept_status,true);
            holder.setGone(myAccount ? R.id.send_type : R.id.accept_type,false);
            holder.setGone(myAccount ? R.id.send_reason : R.id.accept_reason,false);
            holder.setGone(myAccount ? R.id.send_price : R.id.accept_price,false);
            holder.setGone(myAccount ? R.id.send_content : R.id.accept_content,true);
        }

        String s = "";
        // A refundStatus outside these five cases leaves s empty, so the line reads only the 退款状态：
        // prefix.
        switch (item.refundStatus){
            case "success":
                s = "已退款 ¥" + item.refundPrice;
                break;
            case "newCreate":
                s = "已申请退款";
                break;
            case "refuse":
                s = "卖家拒绝退款申请";
                break;
            case "error":
                s = "已拒绝退款";
                break;
            case "lose":
                s = "退款关闭";
                break;
        }

        holder.setText(myAccount ? R.id.send_status : R.id.accept_status,"退款状态："+s);
        // A refundType of refundPrice means refund only (仅退款); any other type reads as refund and
        // return (退款退货).
        holder.setText(myAccount ? R.id.send_type : R.id.accept_type,"退款类型："+(item.refundType.equals("refundPrice") ? "仅退款" : "退款退货"));
        holder.setText(myAccount ? R.id.send_reason : R.id.accept_reason,"退款原因："+item.reason);
        holder.setText(myAccount ? R.id.send_price : R.id.accept_price,"退款金额：¥" +item.refundPrice +"元");
        // An empty explanation shows 无 (none).
        holder.setText(myAccount ? R.id.send_content : R.id.accept_content,"退款说明："+(TextUtils.isEmpty(item.refundExplain) ? "无" : item.refundExplain));
        holder.setText(R.id.time,item.createTime);

    }
}
