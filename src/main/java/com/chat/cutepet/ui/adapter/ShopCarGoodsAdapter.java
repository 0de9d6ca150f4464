/*
 * Binds one seller's cart goods with plus and minus buttons, an editable quantity field, a
 * checkbox, the price and status markers. Every quantity change, from the buttons or from typed
 * text, is kept between 1 and storeNum and written into the item's goodsNum. It is also reported
 * through OnUpdateGoodsNumListener and, only when the item is checked, through
 * OnPriceChangeListener as a price difference with a direction flag. Each bind replaces the
 * TextWatcher held in a view tag on the recycled quantity field, so only the current item's
 * watcher runs.
 */
package com.chat.cutepet.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.ShopCarEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ShopCarGoodsAdapter extends BaseQuickAdapter<ShopCarEntity.GoodsCarItemVoListBean, BaseViewHolder> {

    /**
     * Delete mode; when true, off-shelf goods or goods with a deleted spec stay selectable.
     */
    private boolean isDelete = false;
    private OnUpdateGoodsNumListener onUpdateGoodsNumListener;
    private OnPriceChangeListener onPriceChangeListener;

    public ShopCarGoodsAdapter() {
        super(R.layout.item_shop_car_goods);
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarEntity.GoodsCarItemVoListBean item) {
        EditText editText = helper.getView(R.id.num);
        // The previous bind's watcher is kept in a tag keyed by R.id.num; removing it before the
        // setText below stops the old item's watcher from reacting to the new item's quantity.
        Object oldWatcher = editText.getTag(R.id.num);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, helper.getView(R.id.image));
        // The label view appears only for goods whose deliveryType is "self".
        helper.setGone(R.id.label, TextUtils.equals(item.deliveryType, "self"));
        helper.setChecked(R.id.checkbox, item.isCheck);
        helper.setGone(R.id.specs_name, !TextUtils.isEmpty(item.specName));
        helper.setGone(R.id.haitao,item.isOversea);
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.num, item.goodsNum + "")
                .setText(R.id.specs_name, item.specName)
                .setText(R.id.price, "¥" + item.goodsPrice);
        helper.addOnClickListener(R.id.shop_car);
        helper.getView(R.id.add).setOnClickListener(v -> {
            // Blocks going past stock: with goodsNum 5 and storeNum 5 a toast is shown and nothing
            // changes.
            if (item.goodsNum >= item.storeNum) {
                Toast.makeText(MApplication.context, "库存不足", Toast.LENGTH_SHORT).show();
                return;
            }
            item.goodsNum += 1;
            // This setText fires the watcher, which finds num equal to the already incremented
            // goodsNum and returns, so the change is reported only once.
            helper.setText(R.id.num, item.goodsNum + "");
            if (onUpdateGoodsNumListener != null) {
                onUpdateGoodsNumListener.updateGoodsNum(item, item.goodsNum);
            }
            // For a single step the price difference is the unit price itself, and it is reported
            // only for checked items.
            if (onPriceChangeListener != null && item.isCheck) {
                onPriceChangeListener.changed(item.goodsPrice, true);
            }
        });
        helper.getView(R.id.reduce).setOnClickListener(v -> {
            // The quantity never goes below 1; at 1 the minus button only shows a toast.
            if (item.goodsNum <= 1) {
                Toast.makeText(MApplication.context, "商品数量不能小于1", Toast.LENGTH_SHORT).show();
                return;
            }
            item.goodsNum -= 1;
            helper.setText(R.id.num, item.goodsNum + "");
            if (onUpdateGoodsNumListener != null) {
                onUpdateGoodsNumListener.updateGoodsNum(item, item.goodsNum);
            }
            if (onPriceChangeListener != null && item.isCheck) {
                onPriceChangeListener.changed(item.goodsPrice, false);
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable etv) {
                // Empty text, as while the user clears the field, is ignored and goodsNum keeps
                // its last value.
                if (!TextUtils.isEmpty(etv.toString())) {
                    int num = Integer.parseInt(etv.toString());
                    // An equal value comes from this adapter's own setText calls, so it is skipped
                    // to avoid reporting twice.
                    if (num == item.goodsNum) {
                        return;
                    }
                    // Out-of-range input is rejected and the field is reset to goodsNum, which
                    // re-enters this method and returns at the equality check.
                    if (num < 1 || num > item.storeNum) {
                        Toast.makeText(MApplication.context, num < 1 ? "商品数量不能小于1" : "库存不足", Toast.LENGTH_SHORT).show();
                        helper.setText(R.id.num, item.goodsNum + "");
                        return;
                    }
                    if (onUpdateGoodsNumListener != null) {
                        onUpdateGoodsNumListener.updateGoodsNum(item, num);
                    }
                    if (onPriceChangeListener != null && item.isCheck) {
                        // Uses the old goodsNum before it is overwritten below: typing 5 over 3
                        // with goodsPrice "10.5" gives 2 × 10.5 = 21.0 with isAdd true.
                        double price = Math.abs(num - item.goodsNum) * Double.parseDouble(item.goodsPrice);
                        onPriceChangeListener.changed(String.valueOf(price), num - item.goodsNum > 0);
                    }
                    // Stored only after both listeners have run, so they still see the old
                    // quantity on the item.
                    item.goodsNum = num;
                }
            }
        };
        // Added only after the setText calls above, so binding itself never triggers it.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.num, watcher);
        CheckBox cb = helper.getView(R.id.checkbox);
        // The drawable is reset on every bind because a recycled view may still carry the disabled
        // drawable set below.
        cb.setButtonDrawable(R.drawable.check_box);
        // Off-shelf goods (goodsStatus "down") and goods whose spec was deleted lose the quantity
        // controls and show the down marker.
        if (TextUtils.equals(item.goodsStatus,"down") || item.specIsDelete){
            helper.setGone(R.id.lay_add,false);
            helper.setGone(R.id.down,true);
            // Outside delete mode they get the disabled drawable and no click registration, so
            // they can't be ticked; in delete mode they stay clickable so they can be picked for
            // removal.
            if (!isDelete){
                CheckBox cb1 = helper.getView(R.id.checkbox);
                cb1.setButtonDrawable(R.mipmap.ic_checked_not);
            }else {
                helper.addOnClickListener(R.id.checkbox,R.id.lay_check);
            }
        }else {
            helper.setGone(R.id.lay_add,true);
            helper.setGone(R.id.down,false);
            // For normal goods, clicks on the checkbox and its layout are registered as child
            // clicks and handled by the parent ShopCarAdapter.
            helper.addOnClickListener(R.id.checkbox,R.id.lay_check);
        }
    }

    public void setOnUpdateGoodsNumListener(OnUpdateGoodsNumListener onUpdateGoodsNumListener) {
        this.onUpdateGoodsNumListener = onUpdateGoodsNumListener;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    public interface OnUpdateGoodsNumListener {
        void updateGoodsNum(ShopCarEntity.GoodsCarItemVoListBean entity, int num);
    }

    /**
     * price is a decimal amount as a string, and isAdd is true when the quantity went up.
     */
    public interface OnPriceChangeListener {
        void changed(String price, boolean isAdd);
    }
}
