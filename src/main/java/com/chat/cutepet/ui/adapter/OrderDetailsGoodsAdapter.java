/*
 * Binds the goods rows of an order-detail screen, showing image, name, price, spec and quantity.
 * Depending on the order status code and on whether the viewer is the seller, a row also shows a
 * refund or after-sale button, or a refund-progress tip. Callers set orderStatus and isSeller
 * before the rows are bound, because convert reads both for every row and all rows share them.
 * Taps on the button and the tip arrive as child clicks through BaseQuickAdapter's
 * item-child-click listener, where the handler tells them apart by view id.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * Describe:订单详情商品
 */
public class OrderDetailsGoodsAdapter extends BaseQuickAdapter<OrderGoodsListBean,BaseViewHolder> {
    // wzf 待付款 dfh 待发货 dsh 待收货 jycg 交易成功 jygb 交易关闭

    public String orderStatus = "wzf";

    /**
     * True hides the buyer-only refund and after-sale button; refund tips still show.
     */
    public boolean isSeller = false;

    public OrderDetailsGoodsAdapter() {
        super(R.layout.item_order_goods);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSeller(boolean seller) {
        isSeller = seller;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderGoodsListBean item) {
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext() , item.firstImg , holder.getView(R.id.header));
        holder.setText(R.id.name , item.goodsName)
                .setText(R.id.price , item.goodsPrice)
                .setText(R.id.specs_name,item.specName)
                .setText(R.id.num , "x"+item.goodsNum);

        // setGone(id, true) shows the view, so the spec line appears only when specName is
        // non-empty.
        holder.setGone(R.id.specs_name,!TextUtils.isEmpty(item.specName));

        // Both views start hidden on every bind, because a recycled row may still show them from
        // an earlier item.
        holder.setGone(R.id.apply_refund , false);
        holder.setGone(R.id.tip , false);
        holder.setGone(R.id.haitao , item.isOversea);

        // Buyers get the button as 申请退款 (request refund) while the order awaits shipment, and as
        // 申请售后 (request after-sale) while it awaits receipt. Other statuses show no button.
        if (!isSeller) {
            switch (orderStatus) {
                case "dfh":
                    holder.setText(R.id.apply_refund, "申请退款");
                    holder.setGone(R.id.apply_refund, true);
                    break;
                case "dsh":
                    holder.setText(R.id.apply_refund, "申请售后");
                    holder.setGone(R.id.apply_refund, true);
                    break;
                default:
                    break;
            }
        }

        // A recorded refund takes precedence: the tip is shown and the button is hidden again. For
        // example, a buyer row with status dsh and refundStatus newCreate first shows the
        // after-sale button, then hides it and shows the tip 已申请售后.
        if (!TextUtils.isEmpty(item.refundStatus)) {
            holder.setGone(R.id.tip,true);
            holder.setGone(R.id.apply_refund,false);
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
        }

        holder.addOnClickListener(R.id.apply_refund,R.id.tip);
    }
}
