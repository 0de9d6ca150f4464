/*
 * Binds the goods rows of an order-list entry with image, name, price, spec and quantity. A
 * refund-progress tip is added whose text depends on both the shared orderStatus code and the
 * item's refundStatus. orderStatus must be set before binding, because every row reads it. Tapping
 * the tip is reported as a child click through BaseQuickAdapter's item-child-click listener.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsListBean, BaseViewHolder> {

    // wzf 待付款 dfh 待发货 dsh 待收货 jycg 交易成功 jygb 交易关闭

    public String orderStatus = "wzf";

    public OrderGoodsAdapter() {
        super(R.layout.item_buy_goods_content);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderGoodsListBean item) {
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext() , item.firstImg , holder.getView(R.id.header));
        holder.setText(R.id.name , item.goodsName)
                .setText(R.id.price , item.goodsPrice)
                .setText(R.id.specs_name,item.specName)
                .setText(R.id.num , "x"+item.goodsNum);

        // setGone(id, true) makes the view visible, so the spec line shows only for a non-empty
        // specName, and the haitao marker only when isOversea is true.
        holder.setGone(R.id.specs_name,!TextUtils.isEmpty(item.specName));

        holder.setGone(R.id.haitao , item.isOversea);

        // Any non-empty refundStatus shows the tip. Awaiting-shipment, completed and closed orders
        // word it as a refund; awaiting-receipt orders word it as after-sale. A success status
        // appends the refunded amount, so refundSuccessPrice 12.5 gives 已退款 ¥12.5.
        if (!TextUtils.isEmpty(item.refundStatus)) {
            holder.setGone(R.id.tip,true);
            switch (orderStatus) {
                case "dfh":
                case "jycg":
                case "jygb":
                    if (!TextUtils.isEmpty(item.refundStatus)){
                        switch (item.refundStatus){
                            case "success":
                                holder.setText(R.id.tip , "已退款 ¥" + item.refundSuccessPrice);
                                break;
                            case "newCreate":
                                holder.setText(R.id.tip , "已申请退款");
                                break;
                            case "refuse":
                                holder.setText(R.id.tip , "已处理拒绝退款");
                                break;
                            case "error":
                                holder.setText(R.id.tip , "已拒绝退款");
                                break;
                            case "lose":
                                holder.setText(R.id.tip , "退款关闭");
                                break;
                        }
                    }
                    break;
                case "dsh":
                    if (!TextUtils.isEmpty(item.refundStatus)){
                        switch (item.refundStatus){
                            case "success":
                                holder.setText(R.id.tip , "已退款 ¥" + item.refundSuccessPrice);
                                break;
                            case "newCreate":
                                holder.setText(R.id.tip , "已申请售后");
                                break;
                            case "refuse":
                                holder.setText(R.id.tip , "已处理拒绝售后");
                                break;
                            case "error":
                                holder.setText(R.id.tip , "已拒绝退款");
                                break;
                            case "lose":
                                holder.setText(R.id.tip , "售后关闭");
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }else{
            holder.setGone(R.id.tip,false);
        }

        // The listener is registered on every bind. A hidden tip cannot be tapped, so clicks come
        // only from rows with a refund.
        holder.addOnClickListener(R.id.tip);

    }
}
