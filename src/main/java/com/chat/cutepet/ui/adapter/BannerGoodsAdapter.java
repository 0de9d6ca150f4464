/*
 * Feeds a banner carousel from a list of image path strings. Each page is a plain ImageView
 * created in code, and binding passes that page's string to ImageLoaderUtil.loadLocalImage.
 */
package com.chat.cutepet.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerGoodsAdapter extends BannerAdapter<String, BannerGoodsAdapter.BannerViewHolder> {

    public BannerGoodsAdapter(List<String> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // No layout is inflated; the ImageView itself is the page and fills the banner, and
        // CENTER_CROP crops images whose shape differs from it.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), data, holder.imageView);
    }

    /**
     * Keeps the page's ImageView so binding can reach it without a lookup.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
