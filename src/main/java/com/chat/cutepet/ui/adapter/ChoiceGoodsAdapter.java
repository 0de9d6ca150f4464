/*
 * Binds selectable goods rows with image, name and price, and reports each check change to a
 * listener by adapter position. A tap on the checkbox and a tap on the whole row both end in the
 * same callback with the box's new state. Taps on the update view go through the adapter's
 * child-click handling.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.CheckBox;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ChoiceGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    /**
     * Optional; while null, taps still toggle the box but nothing is reported.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    public ChoiceGoodsAdapter() {
        super(R.layout.item_choice_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, helper.getView(R.id.goods_header));
        helper.setText(R.id.goods_name, item.goodsName)
                .setText(R.id.goods_price, "¥" + item.goodsPrice);
        helper.addOnClickListener(R.id.update);
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // The box is restored from item.isCheck on each bind and the adapter never writes isCheck,
        // so the listener must store the new state or a rebind brings back the old one.
        checkBox.setChecked(item.isCheck);
        // A CheckBox has already toggled itself when its click listener runs, so isChecked is the
        // new state.
        checkBox.setOnClickListener(v -> {
            if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckClick(helper.getAdapterPosition(), checkBox.isChecked());
        });
        // A row tap flips the box by hand first, so the callback receives the new state just as
        // with a direct box tap.
        helper.itemView.setOnClickListener(v -> {
            checkBox.setChecked(!checkBox.isChecked());
            if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckClick(helper.getAdapterPosition(), checkBox.isChecked());
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckClick(int adapterPosition, boolean check);
    }

}
