/*
 * Binds goods the user has listed for sale. Each row shows image, stock, sales, price, delivery
 * text and an overseas badge, and its delete, edit and shelf buttons are reported through the base
 * adapter's child click listener.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class MyReleaseAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public MyReleaseAdapter() {
        super(R.layout.item_release_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        helper.addOnClickListener(R.id.delete, R.id.edit, R.id.shelf);

        ImageView imageView = (ImageView) helper.getView(R.id.header);
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, imageView);

        String deliveryTypeS = "";
        // The delivery text depends on deliveryType, and "noFree" appends logisticsPrice, so 8
        // gives "邮费8". Any other value leaves the text empty.
        switch (item.deliveryType) {
            case "self":
                deliveryTypeS = "自取";
                break;
            case "free":
                deliveryTypeS = "包邮";
                break;
            case "noFree":
                deliveryTypeS = "邮费" + item.logisticsPrice;
                break;
        }

        helper.setGone(R.id.haitao, item.isOversea);//海淘
        // When goodsStatus is "down", the shelf button reads "上架" and delete is shown. Any other
        // status shows "下架" and hides delete. goodsStatus must be non-null because equals is
        // called on it.
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.stock, "库存" + item.totalStoreNum)
                .setText(R.id.freight, deliveryTypeS)
                .setText(R.id.sell_num, "销量" + item.sellNum)
                .setText(R.id.price, item.goodsPrice)
                .setText(R.id.shelf, item.goodsStatus.equals("down") ? "上架" : "下架")
                .setGone(R.id.delete, item.goodsStatus.equals("down"));
    }


}
