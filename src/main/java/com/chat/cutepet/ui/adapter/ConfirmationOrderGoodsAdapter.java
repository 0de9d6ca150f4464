/*
 * Binds the goods lines inside one seller's group and lets the user change each quantity with add
 * and reduce buttons or by typing. Every accepted change writes the new count straight into the
 * item's goodsNum and then notifies OnPriceChangeListener with the row position. Counts are kept
 * between 1 and storeNum. The TextWatcher is stored in the EditText's tag, so a recycled view can
 * drop the previous item's watcher before it is rebound.
 */
package com.chat.cutepet.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ConfirmationOrderGoodsAdapter extends BaseQuickAdapter<ConfirmorderEntity.ListBean.GoodsCarItemVoListBean, BaseViewHolder> {
    private OnPriceChangeListener onPriceChangeListener;

    public ConfirmationOrderGoodsAdapter() {
        super(R.layout.item_confirmation_order_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmorderEntity.ListBean.GoodsCarItemVoListBean item) {
        EditText numView = (EditText) helper.getView(R.id.num);
        // A recycled view still carries the watcher of the item it showed before. Without removing
        // it, setting this item's count below would fire that watcher and write into the old item.
        Object oldWatcher = numView.getTag(R.id.num);
        if (oldWatcher instanceof TextWatcher) {
            numView.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, (ImageView) helper.getView(R.id.image));
        // The self-pickup label shows when deliveryType is "self", the spec line only when
        // specName is non-empty, and the overseas tag when isOversea is true.
        helper.setGone(R.id.label, TextUtils.equals(item.deliveryType, "self"))
                .setGone(R.id.specs_name, !TextUtils.isEmpty(item.specName))
                .setGone(R.id.haitao, item.isOversea)
                .setText(R.id.name, item.goodsName)
                .setText(R.id.num, "" + item.goodsNum)
                .setText(R.id.specs_name, item.specName)
                .setText(R.id.price, "¥" + item.goodsPrice);
        // Taps on the cart view reach the adapter's item-child-click listener.
        helper.addOnClickListener(R.id.shop_car);
        helper.getView(R.id.add).setOnClickListener(view -> {
            // For example, with storeNum 5 and goodsNum 5 the tap only shows the out-of-stock
            // toast ("库存不足"), and the count stays at 5.
            if (item.goodsNum >= item.storeNum) {
                Toast.makeText(MApplication.context, "库存不足", Toast.LENGTH_SHORT).show();
                return;
            }
            item.goodsNum += 1;
            helper.setText(R.id.num, "" + item.goodsNum);
            if (onPriceChangeListener != null) {
                onPriceChangeListener.changed(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.reduce).setOnClickListener(view -> {
            // This button never takes the count below 1; at 1 it only shows a toast.
            if (item.goodsNum <= 1) {
                Toast.makeText(MApplication.context, "商品数量不能小于1", Toast.LENGTH_SHORT).show();
                return;
            }
            item.goodsNum -= 1;
            helper.setText(R.id.num, "" + item.goodsNum);
            if (onPriceChangeListener != null) {
                onPriceChangeListener.changed(helper.getAdapterPosition());
            }
        });
        // A new watcher is created on each bind, so it closes over this row's item and holder.
        TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is ignored, so clearing the field leaves goodsNum and the price
                // unchanged.
                if (!TextUtils.isEmpty(editable.toString())){
                    int num = Integer.parseInt(editable.toString());
                    // Out-of-range input, such as 0 or 9 when storeNum is 5, shows the matching
                    // toast and restores the last valid count.
                    if (num < 1 || num > item.storeNum) {
                        Toast.makeText(MApplication.context, num < 1 ? "商品数量不能小于1" : "库存不足", Toast.LENGTH_SHORT).show();
                        helper.setText(R.id.num, "" + item.goodsNum);
                        return;
                    }
                    item.goodsNum = num;
                    if (onPriceChangeListener != null) {
                        onPriceChangeListener.changed(helper.getAdapterPosition());
                    }
                }
            }
        };
        // The watcher is attached only after the count text was set above, so binding a row does
        // not by itself report a price change.
        numView.addTextChangedListener(numWatcher);
        // It is kept under the R.id.num key so the next bind of this view can find and remove it.
        numView.setTag(R.id.num, numWatcher);

    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    public interface OnPriceChangeListener {
        void changed(int position);
    }
}
