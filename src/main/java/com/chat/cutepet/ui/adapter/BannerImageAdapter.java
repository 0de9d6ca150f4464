/*
 * Feeds a banner carousel from HomeAdBean items. Each page is a full-size ImageView built in code,
 * and binding loads only the item's imgUrl through ImageLoaderUtil.loadLocalImage; the bean's
 * other fields are not used here.
 */
package com.chat.cutepet.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<HomeEntity.HomeAdBean, BannerImageAdapter.BannerViewHolder> {

    public BannerImageAdapter(List<HomeEntity.HomeAdBean> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The ImageView is the whole page: it matches the parent and crops with CENTER_CROP.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeEntity.HomeAdBean data, int position, int size) {
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(),data.imgUrl, holder.imageView);
    }

    /**
     * Keeps the page's ImageView so onBindView can load into it directly.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
