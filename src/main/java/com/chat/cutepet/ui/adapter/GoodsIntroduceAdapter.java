/*
 * Shows the product's detail images one per row, each loaded by Glide from a full URL built from
 * the item string.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class GoodsIntroduceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsIntroduceAdapter() {
        super(R.layout.item_goods_introduce);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String url;
        // Relative paths get the configured imageDomain prefix, so "a/b.jpg" becomes imageDomain +
        // "a/b.jpg". Strings containing "http", and empty or null items, are passed on unchanged.
        if (!TextUtils.isEmpty(item) && !item.contains("http")) {
            url = LocalConfig.getInstance().getAppConfig().imageDomain + item;
        } else {
            url = item;
        }
        // SIZE_ORIGINAL loads the image at its own resolution rather than the view's size, and
        // dontAnimate skips Glide's fade-in.
        Glide.with(helper.itemView.getContext())
                .asBitmap()
                .load(url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .placeholder(ImageLoaderUtil.placeholderImg)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.image));
    }
}
