/*
 * Binds each goods line of an order into a sale-details row, showing its image, name, prices,
 * quantity, an overseas marker and an optional spec label.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class SaleDetailsGoodsAdapter extends BaseQuickAdapter<OrderGoodsListBean, BaseViewHolder> {

    public SaleDetailsGoodsAdapter() {
        super(R.layout.item_sale_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsListBean item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(),item.firstImg,helper.getView(R.id.header));
        // goodsPrice is shown as given, realPrice gets a ¥ prefix and the count gets an x prefix,
        // so a goodsNum of 3 shows as x3.
        helper.setText(R.id.name,item.goodsName)
                .setText(R.id.price,item.goodsPrice)
                .setText(R.id.real_price,"¥"+item.realPrice)
                .setText(R.id.num,"x"+item.goodsNum);
        helper.setGone(R.id.haitao,item.isOversea);
        // The spec view is hidden when specName is null or empty and shown with its text
        // otherwise, so a recycled row never keeps another item's spec.
        if (TextUtils.isEmpty(item.specName)){
            helper.setGone(R.id.specs_name,false);
        }else {
            helper.setGone(R.id.specs_name,true);
            helper.setText(R.id.specs_name,item.specName);
        }
    }
}
