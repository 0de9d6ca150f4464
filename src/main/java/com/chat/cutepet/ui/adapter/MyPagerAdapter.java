/*
 * Pages through a list of image URLs or paths. Each page is shown in a zoomable PhotoView, loaded
 * with Glide using ImageLoaderUtil's placeholder and error images. Taps and long presses go to an
 * optional callback, which is read at click time and so can be set after pages exist.
 */
package com.chat.cutepet.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> data;

    public MyPagerAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void setCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replacing the list and notifying works together with getItemPosition returning
     * POSITION_NONE: ViewPager then destroys and recreates every page instead of keeping old
     * images.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list from the constructor or setData is read directly, so it must not be null.
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is created for each page, and the view itself is returned as the page object.
        // That is why isViewFromObject compares by identity and destroyItem removes the object as
        // a view.
        PhotoView imageView = new PhotoView(context);
        Glide.with(context).load(data.get(position))
                .placeholder(ImageLoaderUtil.placeholderImg)
                .error(ImageLoaderUtil.errorImg)
                .centerInside().into(imageView);
        container.addView(imageView);

        imageView.setOnClickListener(v -> {
            if (callBack != null) callBack.onItemClick();
        });
        imageView.setOnLongClickListener(v -> {
            // A long press reports the page position captured when the page was created. Returning
            // true consumes the press, so no click follows it.
            if (callBack != null) callBack.onItemLongClick(position);
            return true;
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface onCallBack {

        void onItemClick();

        void onItemLongClick(int position);
    }

    private onCallBack callBack;
}
