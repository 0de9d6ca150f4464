/*
 * Binds recommended goods in the item_goods_recommend layout, showing the image, name and price.
 * Unlike the search adapters, no "¥" prefix is added; the price is shown exactly as goodsPrice
 * holds it.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class GoodsRecommendAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {


    public GoodsRecommendAdapter() {
        super(R.layout.item_goods_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, (ImageView) helper.getView(R.id.image));
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.price, item.goodsPrice);

    }

}
