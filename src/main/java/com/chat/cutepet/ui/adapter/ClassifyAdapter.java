/*
 * Binds each goods category to a cell from the item_classify layout, showing the category's logo
 * and its name. The logo value is passed to ImageLoaderUtil.loadLocalImage as it stands, and no
 * child views are registered for clicks.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ClassifyAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {


    public ClassifyAdapter() {
        super(R.layout.item_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassifyEntity item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.logo, (ImageView) helper.getView(R.id.img));
        helper.setText(R.id.name, item.name);

    }

}
