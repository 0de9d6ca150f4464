/*
 * Binds each order the user bought to a row. The row holds the seller's avatar and name, a status
 * label with the action buttons that status allows, a nested list of the order's goods, and the
 * totals. Each bind builds a new OrderGoodsAdapter for the nested RecyclerView. Clicks on a nested
 * goods row or on its child views are passed up through the optional OnSecondItemClickListener
 * with the outer row's position. The confirm, delete and contact buttons go through the base
 * adapter's child click mechanism.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.MyBuyEntity;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class MyBuyAdapter extends BaseQuickAdapter<MyBuyEntity.RecordsBean, BaseViewHolder> {

    public MyBuyAdapter() {
        super(R.layout.item_buy_goods);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyBuyEntity.RecordsBean item) {
        ImageView shopHeader = (ImageView) helper.getView(R.id.shop_header);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.sellerHeadImg, shopHeader);

        // The tip is cleared first because only the refunded branches below set it. An orderStatus
        // matching no case leaves the label as "" and does not touch the sure or delete buttons.
        String status = "";
        helper.setText(R.id.tip, "");

        switch (item.orderStatus) {
            case "wzf"://未支付
                status = "未支付";
                helper.setGone(R.id.sure, false);
                helper.setGone(R.id.delete, false);
                break;
            case "dfh"://待发货
                status = "待发货";
                helper.setGone(R.id.sure, false);
                helper.setGone(R.id.delete, false);
                break;
            // Only "dsh" shows the confirm button. Delete is shown only for "jycg" and "jygb".
            case "dsh"://待收货
                status = "待收货";
                helper.setGone(R.id.sure, true);
                helper.setGone(R.id.delete, false);
                break;
            case "jycg"://交易成功
                status = "交易成功";
                helper.setGone(R.id.sure, false);
                helper.setGone(R.id.delete, true);
                // For a refunded order the tip shows the refunded amount. For example,
                // refundSuccessPrice 12.5 gives "已退款 ¥12.5".
                if (TextUtils.equals(item.refundStatus, "success")) {
                    helper.setText(R.id.tip, "已退款 ¥" + item.refundSuccessPrice);
                }
                break;
            case "ddgb"://订单作废
                status = "订单作废";
                helper.setGone(R.id.sure, false);
                helper.setGone(R.id.delete, false);
                break;
            case "jygb"://订单关闭
                status = "订单关闭";
                helper.setGone(R.id.sure, false);
                helper.setGone(R.id.delete, true);
                if (TextUtils.equals(item.refundStatus, "success")) {
                    helper.setText(R.id.tip, "已退款 ¥" + item.refundSuccessPrice);
                }
                break;
        }
        helper.setText(R.id.shop_name, item.sellerNickName).setText(R.id.status, status);


        // These ids are delivered to the listener set with setOnItemChildClickListener on this
        // adapter.
        helper.addOnClickListener(R.id.sure, R.id.delete, R.id.contact);
        RecyclerView goodsList = helper.getView(R.id.goods_list);

        // A new nested adapter replaces the previous one on the RecyclerView at every bind. Its
        // listeners capture helper, so they report the outer order's current position rather than
        // the goods index. onTipItemClick also passes the tapped goods entry.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter();
        orderGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onSecondItemClickListener != null) onSecondItemClickListener.onSecondItemClick(helper.getAdapterPosition());
        });
        orderGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (onSecondItemClickListener != null){
                onSecondItemClickListener.onTipItemClick(helper.getAdapterPosition(), ((OrderGoodsListBean) adapter.getData().get(position)));
            }
        });
        goodsList.setAdapter(orderGoodsAdapter);

        orderGoodsAdapter.setOrderStatus(item.orderStatus);
        orderGoodsAdapter.setNewData(item.orderGoodsList);


        // This counts units, not lines: two goods with goodsNum 2 and 3 give "共5件商品". The loop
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
