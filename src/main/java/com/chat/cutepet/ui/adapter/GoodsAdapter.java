/*
 * Binds goods search results in the single-column item_goods_search layout. Each row shows the
 * image, name, price and struck-through original price, plus badges for a coupon, self-pickup and
 * free shipping.
 */
package com.chat.cutepet.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class GoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public GoodsAdapter() {
        super(R.layout.item_goods_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, (ImageView) helper.getView(R.id.image));
        // The original price is drawn struck through. setFlags replaces all paint flags with
        // strike-through plus anti-aliasing.
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.price, "¥" + item.goodsPrice)
                .setText(R.id.original_price, "¥" + item.originalPrice);
        ((TextView) helper.getView(R.id.original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setGone(R.id.coupons, item.hasCoupon);
        // deliveryType must be non-null here. A value of "self" shows the pickup badge, and "free"
        // shows the free-shipping badge.
        helper.setGone(R.id.self, item.deliveryType.equals("self"));
        helper.setGone(R.id.shipping, item.deliveryType.equals("free"));
        // An empty originalPrice hides the field, so the bare "¥" set above is never seen.
        helper.setGone(R.id.original_price, !TextUtils.isEmpty(item.originalPrice));

    }
}
