/*
 * Binds saved favourites to rows. Type 0 holds goods JSON, type 1 text and type 2 an image path;
 * each is shown in its own view while the other two are hidden. A shared showCheckBox flag toggles
 * a selection checkbox on every row, and each row's checked state is written back to its record's
 * isCheck.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.MyCollectionEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;

public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionEntity.RecordsBean, BaseViewHolder> {

    public MyCollectionAdapter() {
        super(R.layout.item_collection);
    }

    /**
     * Changing this through the setter rebinds all rows, so every checkbox shows or hides at once.
     */
    private boolean showCheckBox = false;

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        notifyDataSetChanged();
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionEntity.RecordsBean item) {
        helper.setGone(R.id.checkbox,showCheckBox);
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not fire the previous item's listener and write to the wrong record. It is set again at
        // the end of convert.
        helper.setOnCheckedChangeListener(R.id.checkbox, null);
        helper.setChecked(R.id.checkbox,item.isCheck);
        helper.setText(R.id.source_name, item.name).setText(R.id.time, item.createTime);

        // A type other than 0, 1 or 2 sets no content and leaves the visibility of the three views
        // unchanged.
        switch (item.type) {
            case 0: {
                // For type 0, context is parsed with a new Gson instance into a GoodsEntity, whose
                // first image, name and price fill the goods block.
                GoodsEntity goodsEntity = new Gson().fromJson(item.context, GoodsEntity.class);
                ImageView imageView = (ImageView) helper.getView(R.id.header);
                ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), goodsEntity.firstImg, imageView);

                helper.setText(R.id.name, goodsEntity.goodsName)
                        .setText(R.id.price, "¥" + goodsEntity.goodsPrice);

                helper.setGone(R.id.lay_goods, true);
                helper.setGone(R.id.text, false);
                helper.setGone(R.id.image, false);
                break;
            }
            case 1: {
                helper.setText(R.id.text, item.context);

                helper.setGone(R.id.lay_goods, false);
                helper.setGone(R.id.text, true);
                helper.setGone(R.id.image, false);
                break;
            }
            case 2: {
                ImageView imageView = (ImageView) helper.getView(R.id.image);

                ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.context, imageView);

                helper.setGone(R.id.lay_goods, false);
                helper.setGone(R.id.text, false);
                helper.setGone(R.id.image, true);
                break;
            }
        }

        // Writing to item.isCheck keeps the selection on the data itself. It therefore survives
        // scrolling, and the screen can read it back from the adapter's data.
        helper.setOnCheckedChangeListener(R.id.checkbox, (buttonView, isChecked) -> {
            item.isCheck = isChecked;
        });
    }
}
