// Stand-in for PhotoViewer: shows the given pictures full screen in a dialog, one swipeable page each,
// starting at the current page; each ImageView is filled by the app's loader callback; a tap closes it.
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    public interface ShowImageViewInterface {
        void show(ImageView imageView, String url);
    }

    private List<String> data = new ArrayList<>();
    private int currentPage;
    private ShowImageViewInterface loader;

    /**
     * The view is ignored here; the library animates the picture open from it.
     */
    public PhotoViewer setClickSingleImg(String url, View view) {
        data = Collections.singletonList(url);
        currentPage = 0;
        return this;
    }

    public PhotoViewer setData(List<String> data) {
        this.data = new ArrayList<>(data);
        return this;
    }

    public PhotoViewer setCurrentPage(int page) {
        currentPage = page;
        return this;
    }

    /** The list the pictures were tapped in (the original animates from it); not needed here. */
    public PhotoViewer setImgContainer(View container) {
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface loader) {
        this.loader = loader;
        return this;
    }

    public void start(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        List<String> urls = data;
        ShowImageViewInterface show = loader;
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView, so pages here cannot be zoomed, unlike the library's
                // PhotoView-based pages.
                ImageView iv = new ImageView(activity);
                iv.setOnClickListener(v -> dialog.dismiss());
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (show != null) show.show(iv, urls.get(position));
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(currentPage);
        dialog.setContentView(pager);
        dialog.show();
    }
}
