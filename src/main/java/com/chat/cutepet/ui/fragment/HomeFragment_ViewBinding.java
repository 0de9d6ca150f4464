/*
 * Connects HomeFragment to its layout. The constructor looks up the four annotated views, fails if
 * any is absent, and stores them in the fragment's fields. It also gives each of the four
 * clickable views a debouncing listener that forwards to onViewClicked. Those clickable views are
 * kept so that unbind can detach their listeners. unbind nulls the fragment's view fields and may
 * run only once, because a second call throws.
 */
package com.chat.cutepet.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Held only so that unbind can remove the click listeners set in the constructor.
     */
    private View laySearchView;
    private View shoppingCartView;
    private View scanView;
    private View loadMoreView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
        target.status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'status_bar'");
        view = Utils.findRequiredView(source, R.id.lay_search, "method 'onViewClicked'");
        laySearchView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopping_cart, "method 'onViewClicked'");
        shoppingCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loadMore, "method 'onViewClicked'");
        loadMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so any later call finds null and throws instead of unbinding
        // twice.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsList = null;
        target.refresh = null;
        target.layTitle = null;
        target.status_bar = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // fragment.
        laySearchView.setOnClickListener(null);
        laySearchView = null;
        shoppingCartView.setOnClickListener(null);
        shoppingCartView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        loadMoreView.setOnClickListener(null);
        loadMoreView = null;
    }
}
