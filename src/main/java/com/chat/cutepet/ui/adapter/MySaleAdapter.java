/*
 * Binds each order the user sold. Each row shows the buyer's avatar and name and offers the
 * seller's actions: deliver, refund and delete. The status picks the label and which buttons show.
 * A nested OrderGoodsAdapter is rebuilt at each bind, and its row and child clicks are forwarded
 * through the optional OnSecondItemClickListener with the outer row's position. Button clicks go
 * through the base adapter's child click listener.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.MySaleEntity;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class MySaleAdapter extends BaseQuickAdapter<MySaleEntity.RecordsBean, BaseViewHolder> {

    public MySaleAdapter() {
        super(R.layout.item_sale_goods);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MySaleEntity.RecordsBean item) {

        ImageView shopHeader = (ImageView) helper.getView(R.id.shop_header);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.buyerHeadImg, shopHeader);

        // An orderStatus matching no case leaves the label empty and does not touch the visibility
        // of deliver, refund or delete.
        String status = "";

        switch (item.orderStatus) {
            case "wzf"://未支付
                status = "未支付";
                helper.setGone(R.id.deliver, false);
                helper.setGone(R.id.refund, false);
                helper.setGone(R.id.delete, false);
                break;
            case "dfh"://待发货
                status = "待发货";
                // Refund is offered only while no goods entry has a refund status, so a single
                // entry with a non-empty refundStatus hides it. An empty goods list keeps it
                // shown. Deliver is shown in every "dfh" case.
                boolean cannotRefund = false;
                for (int i = 0; i < item.orderGoodsList.size(); i++) {
                    if (!TextUtils.isEmpty(item.orderGoodsList.get(i).refundStatus)) {
                        cannotRefund = true;
                    }
                }
                helper.setGone(R.id.refund, !cannotRefund);
                helper.setGone(R.id.deliver, true);
                helper.setGone(R.id.delete, false);
                break;
            case "dsh"://待收货
                // On this selling side, "dsh" is labelled as shipped, and no action button is
                // shown.
                status = "已发货";
                helper.setGone(R.id.deliver, false);
                helper.setGone(R.id.refund, false);
                helper.setGone(R.id.delete, false);
                break;
            case "jycg"://交易成功
                status = "交易成功";
                helper.setGone(R.id.deliver, false);
                helper.setGone(R.id.refund, false);
                // Delete appears only for "jycg" and "jygb".
                helper.setGone(R.id.delete, true);
                break;
            case "ddgb"://订单作废
                status = "订单作废";
                helper.setGone(R.id.deliver, false);
                helper.setGone(R.id.refund, false);
                helper.setGone(R.id.delete, false);
                break;
            case "jygb"://订单关闭
                status = "订单关闭";
                helper.setGone(R.id.deliver, false);
                helper.setGone(R.id.refund, false);
                helper.setGone(R.id.delete, true);
                break;
        }

        helper.setText(R.id.shop_name, item.buyerNickName).setText(R.id.status, status);

        RecyclerView goodsList = helper.getView(R.id.goods_list);
        // These ids reach the listener set with setOnItemChildClickListener on this adapter.
        helper.addOnClickListener(R.id.deliver, R.id.refund, R.id.delete, R.id.contact);
        // A new nested adapter replaces the previous one on the RecyclerView at every bind. Its
        // listeners capture helper, so they report the outer order's current position rather than
        // the goods index. The tip callback also passes the tapped goods entry.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter();
        orderGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onSecondItemClickListener != null)
                onSecondItemClickListener.onSecondItemClick(helper.getAdapterPosition());
        });
        orderGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (onSecondItemClickListener != null) {
                onSecondItemClickListener.onTipItemClick(helper.getAdapterPosition(), ((OrderGoodsListBean) adapter.getData().get(position)));
            }
        });
        goodsList.setAdapter(orderGoodsAdapter);

        orderGoodsAdapter.setOrderStatus(item.orderStatus);
        orderGoodsAdapter.setNewData(item.orderGoodsList);


        // This counts units, not lines: two goods with goodsNum 1 and 4 give "共5件商品". The loop
        // also copies the order's isOversea flag onto each goods entry.
        int goodsNum = 0;
        for (int i = 0; i < item.orderGoodsList.size(); i++) {
            goodsNum += item.orderGoodsList.get(i).goodsNum;
            item.orderGoodsList.get(i).isOversea = item.isOversea;//海淘
        }
        // Total price and freight are shown as received, with no formatting.
        helper.setText(R.id.total, "共" + goodsNum + "件商品")
                .setText(R.id.total_price, "¥" + item.realPayPrice)
                .setText(R.id.freight, "(含运费" + item.logisticsPrice + "元)");
    }

    /**
     * Callbacks for the nested goods list. A row tap reports the outer order's position, and a
     * child view tap also passes that goods entry.
     */
    public interface OnSecondItemClickListener {

        void onSecondItemClick(int position);

        void onTipItemClick(int position, OrderGoodsListBean info);
    }

    private OnSecondItemClickListener onSecondItemClickListener;

    public void setOnSecondItemClickListener(OnSecondItemClickListener onSecondItemClickListener) {
        this.onSecondItemClickListener = onSecondItemClickListener;
    }
}
