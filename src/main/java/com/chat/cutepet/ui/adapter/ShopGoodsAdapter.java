/*
 * Binds a goods listing row with image, name, price, a struck-through original price, location
 * text and markers for coupons, delivery type and overseas goods.
 */
package com.chat.cutepet.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ShopGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public ShopGoodsAdapter() {
        super(R.layout.item_shop_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, helper.getView(R.id.image));
        // Null or empty parts become empty strings, so an empty provinceName with cityName "A"
        // gives "A", and with both missing the address is empty.
        String area = (TextUtils.isEmpty(item.provinceName) ? "" : item.provinceName) +
                (TextUtils.isEmpty(item.cityName) ? "" : item.cityName);
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.price, item.goodsPrice)
                .setText(R.id.original_price, "¥" + item.originalPrice)
                .setText(R.id.address, area);
        helper.setGone(R.id.coupons, item.hasCoupon);
        // deliveryType "self" and "free" each show their own marker; any other value shows
        // neither.
        helper.setGone(R.id.self, item.deliveryType.equals("self"));
        helper.setGone(R.id.shipping, item.deliveryType.equals("free"));
        helper.setGone(R.id.haitao,item.isOversea);

        TextView t4 = helper.getView(R.id.original_price);
        // setFlags replaces the paint flags, keeping anti-aliasing and adding the strike-through
        // line.
        t4.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is hidden when it is null or empty.
        helper.setGone(R.id.original_price, !TextUtils.isEmpty(item.originalPrice));
    }
}
