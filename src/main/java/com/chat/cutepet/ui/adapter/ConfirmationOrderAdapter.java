/*
 * Renders the order-confirmation list grouped by seller. Each outer row shows one seller's avatar,
 * name, combined price and delivery text, and hosts a nested list of that seller's goods. Quantity
 * changes in the nested list bubble up through OnPriceChangeListener as the outer row's position,
 * so the owner can recompute prices for that seller.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import java.text.DecimalFormat;

public class ConfirmationOrderAdapter extends BaseQuickAdapter<ConfirmorderEntity.ListBean, BaseViewHolder> {

    /**
     * When true, every row shows self-pickup ("自提") in place of any shipping fee.
     */
    private boolean isSelf;
    /**
     * Controls visibility of the contacts button in every row.
     */
    private boolean showContacts;
    private OnPriceChangeListener onPriceChangeListener;

    public ConfirmationOrderAdapter(boolean isSelf, boolean showContacts) {
        super(R.layout.item_confirmation_order);
        this.isSelf = isSelf;
        this.showContacts = showContacts;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmorderEntity.ListBean item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.sellerHeadImg, (ImageView) helper.getView(R.id.header));
        // Both fields are numeric strings. For example, goods "12.5" plus logistics "3" formats as
        // "15.50". A null or non-numeric value makes parseDouble throw.
        String total = new DecimalFormat("0.00").format(Double.parseDouble(item.totalGoodsPrice) + Double.parseDouble(item.totalLogisticsPrice));
        // The delivery text is self-pickup when isSelf is set. Otherwise a logistics price of 3
        // gives "运费:3元", and a price of 0 or below gives free shipping ("包邮").
        helper.setText(R.id.shop_name, item.sellerName)
                .setText(R.id.pay_price, "¥" + total)
                .setText(R.id.delivery_way, isSelf ? "自提" : Double.parseDouble(item.totalLogisticsPrice) > 0 ? "运费:" + item.totalLogisticsPrice + "元" : "包邮");
        helper.setGone(R.id.contacts, showContacts);
        RecyclerView rv = helper.getView(R.id.goods_list);
        rv.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
        // A new nested adapter is built on every bind, so quantity state lives in the goods beans
        // and not in the nested adapter.
        ConfirmationOrderGoodsAdapter adapter = new ConfirmationOrderGoodsAdapter();
        rv.setAdapter(adapter);
        // The nested row's position is dropped and the outer row's position is reported instead,
        // read when the change happens.
        adapter.setOnPriceChangeListener(position -> {
            if (onPriceChangeListener != null) {
                onPriceChangeListener.changed(helper.getAdapterPosition());
            }
        });
        adapter.setNewData(item.goodsCarItemVoList);
        // Taps on the contacts view reach the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.contacts);
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    public interface OnPriceChangeListener {
        void changed(int position);
    }
}
