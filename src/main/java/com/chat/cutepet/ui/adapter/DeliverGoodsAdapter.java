/*
 * Shows the thumbnails of an order's goods from the item_deliver_goods layout, with a "共N件商品" (N
 * items in total) overlay on the fourth thumbnail only.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class DeliverGoodsAdapter extends BaseQuickAdapter<OrderGoodsListBean, BaseViewHolder> {
    /**
     * This is the count shown on the overlay. setTotal does not refresh the list, so it must be
     * called before the rows are bound.
     */
    private int total = 0;

    public DeliverGoodsAdapter() {
        super(R.layout.item_deliver_goods);
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsListBean item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, (ImageView) helper.getView(R.id.image));
        // Only position 3, the fourth row, shows the total. Every other row hides the overlay,
        // which also clears it from recycled views.
        if (helper.getAdapterPosition() == 3) {
            helper.setText(R.id.total, "共" + total + "件商品");
            helper.setGone(R.id.lay_total, true);
        } else {
            helper.setGone(R.id.lay_total, false);
        }
    }
}
