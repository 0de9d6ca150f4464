/*
 * Binds goods in the two-column item_goods_search_double layout, with the same fields and badge
 * rules as the single-column goods adapter. These are image, name, price, a struck-through
 * original price, and badges for a coupon, self-pickup and free shipping.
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

public class GoodsDoubleAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {


    public GoodsDoubleAdapter() {
        super(R.layout.item_goods_search_double);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, (ImageView) helper.getView(R.id.image));
        // setFlags on the original price replaces all paint flags with strike-through plus
        // anti-aliasing.
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.price, "¥" + item.goodsPrice)
                .setText(R.id.original_price, "¥" + item.originalPrice);
        ((TextView) helper.getView(R.id.original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setGone(R.id.coupons, item.hasCoupon);
        // deliveryType must be non-null. "self" shows the pickup badge, and "free" shows the
        // shipping badge.
        helper.setGone(R.id.self, item.deliveryType.equals("self"));
        helper.setGone(R.id.shipping, item.deliveryType.equals("free"));
        // An empty originalPrice hides the field, so the bare "¥" prefix set above never shows.
        helper.setGone(R.id.original_price, !TextUtils.isEmpty(item.originalPrice));

    }

}
