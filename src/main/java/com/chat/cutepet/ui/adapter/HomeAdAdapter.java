/*
 * Shows one image per home advert entry, loading its imgUrl into the row's image view through the
 * shared image loader; no text or click targets are bound here.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class HomeAdAdapter extends BaseQuickAdapter<HomeEntity.HomeAdBean, BaseViewHolder> {

    public HomeAdAdapter() {
        super(R.layout.item_home_ad);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.HomeAdBean item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.imgUrl, helper.getView(R.id.image));
    }
}
