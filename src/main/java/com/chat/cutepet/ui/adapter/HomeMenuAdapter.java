/*
 * Shows home menu entries as an icon and a label, reusing the advert bean: imgUrl is loaded into
 * the header view and name into the text view.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeEntity.HomeAdBean, BaseViewHolder> {

    public HomeMenuAdapter() {
        super(R.layout.item_home_menu);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeEntity.HomeAdBean item) {
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), item.imgUrl, holder.getView(R.id.header));
        holder.setText(R.id.name,item.name);
    }
}
