/*
 * Connects the goods detail screen's layout to GoodsDetailsActivity. The constructor looks up each
 * required view under a root view, stores it in the activity's fields, and gives the clickable
 * ones debounced listeners that all call the activity's single onViewClicked(View), which must
 * tell the views apart by id. Each view that gets a listener is also kept in a view7f… field of
 * this binding, so unbind() can later remove exactly the listeners it added. unbind() is the
 * teardown step. It may run only once, and afterwards the activity's view fields are null and no
 * listener points back at the activity.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belletor.im.R;
import com.youth.banner.Banner;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind() can reach the activity's fields; unbind() sets it to null, and that is
     * how a second call is detected.
     */
    private GoodsDetailsActivity target;

    /**
     * Each of these holds a view that was given a click listener, whether or not the activity also
     * has a field for it, because unbind() needs every such view to detach its listener.
     */
    private View view7f080136;
    private View view7f0800dd;
    private View view7f0804c6;
    private View view7f080150;
    private View view7f08030d;
    private View view7f080109;
    private View view7f08017f;
    private View view7f080358;
    private View view7f0804ca;
    private View view7f0804cc;
    private View view7f080098;
    private View view7f080195;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set;
     * otherwise every required lookup fails.
     */
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id is searched for under source. If an id is missing, or the view found has a
     * different type, the ButterKnife lookup throws IllegalStateException with the quoted
     * description, and the fields bound before that point stay set on the activity.
     */
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Ids in this constructor come from three R classes: the imported R, butterknife.R and the
        // fully qualified app R. Each lookup simply matches the integer held by the class it
        // names.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // A view that is both stored and clickable goes through findRequiredView and then
        // castView. The untyped view is kept for the listener, and the cast copy goes into the
        // activity field.
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.collection, "field 'collection' and method 'onViewClicked'");
        target.collection = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.collection, "field 'collection'", TextView.class);
        view7f080136 = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still being handled, so a double tap reaches onViewClicked once. The clicked view is
        // passed through unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.back, "field 'back'", ImageView.class);
        view7f0800dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.share, "field 'share'", ImageView.class);
        view7f0804c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layTitle = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
        target.layMyself = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.lay_myself, "field 'layMyself'", LinearLayout.class);
        target.layBuy = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.lay_buy, "field 'layBuy'", LinearLayout.class);
        // The view with id customer is stored in the chat field, so onViewClicked sees this click
        // with id customer and must check for that id.
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.customer, "field 'chat' and method 'onViewClicked'");
        target.chat = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.customer, "field 'chat'", TextView.class);
        view7f080150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The display-only views bound from here get no listener and are held only as activity
        // fields.
        target.banner = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.banner, "field 'banner'", Banner.class);
        target.goodsName = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.goods_name, "field 'goodsName'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.price, "field 'price'", TextView.class);
        target.originalPrice = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.original_price, "field 'originalPrice'", TextView.class);
        target.specs = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.specs, "field 'specs'", TextView.class);
        // The listener sits on the LinearLayout itself, so a tap anywhere in that row calls
        // onViewClicked.
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.lay_specs, "field 'laySpecs' and method 'onViewClicked'");
        target.laySpecs = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.lay_specs, "field 'laySpecs'", LinearLayout.class);
        view7f08030d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.freight = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.freight, "field 'freight'", TextView.class);
        target.shopHeader = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.shop_header, "field 'shopHeader'", ImageView.class);
        target.shopName = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.shop_name, "field 'shopName'", TextView.class);
        target.shopStatus = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.shopStatus, "field 'shopStatus'", TextView.class);
        target.introduceList = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.introduce_list, "field 'introduceList'", RecyclerView.class);
        target.recommendList = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.recommend_list, "field 'recommendList'", RecyclerView.class);
        target.shopCarNum = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.shop_car_num, "field 'shopCarNum'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.address, "field 'address'", TextView.class);
        // These remaining clickable views (buy, edit, manager, shop, shop_car, add_shop_car,
        // enter_shop) have no activity field. The view7f… field is their only reference, and
        // unbind() needs it to clear the listener.
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.buy, "method 'onViewClicked'");
        view7f080109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.edit, "method 'onViewClicked'");
        view7f08017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.manager, "method 'onViewClicked'");
        view7f080358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.shop, "method 'onViewClicked'");
        view7f0804ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.shop_car, "method 'onViewClicked'");
        view7f0804cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.add_shop_car, "method 'onViewClicked'");
        view7f080098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last binding. If any earlier lookup threw, the listeners after that point,
        // including this one, are never attached.
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.enter_shop, "method 'onViewClicked'");
        view7f080195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied into a local before the field is cleared, so the nulling below
        // can still reach it.
        GoodsDetailsActivity target = this.target;
        // A repeated unbind() fails here because the first call already cleared the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the activity no longer holds the views; any later use of
        // them by the activity throws NullPointerException.
        target.scrollView = null;
        target.collection = null;
        target.back = null;
        target.title = null;
        target.share = null;
        target.layTitle = null;
        target.layMyself = null;
        target.layBuy = null;
        target.chat = null;
        target.banner = null;
        target.goodsName = null;
        target.price = null;
        target.originalPrice = null;
        target.specs = null;
        target.laySpecs = null;
        target.freight = null;
        target.shopHeader = null;
        target.shopName = null;
        target.shopStatus = null;
        target.introduceList = null;
        target.recommendList = null;
        target.shopCarNum = null;
        target.content = null;
        target.address = null;

        // Removing each listener breaks the link from the view back to the activity captured by
        // the anonymous listener. Nulling the field afterwards leaves this binding holding no
        // views.
        view7f080136.setOnClickListener(null);
        view7f080136 = null;
        view7f0800dd.setOnClickListener(null);
        view7f0800dd = null;
        view7f0804c6.setOnClickListener(null);
        view7f0804c6 = null;
        view7f080150.setOnClickListener(null);
        view7f080150 = null;
        view7f08030d.setOnClickListener(null);
        view7f08030d = null;
        view7f080109.setOnClickListener(null);
        view7f080109 = null;
        view7f08017f.setOnClickListener(null);
        view7f08017f = null;
        view7f080358.setOnClickListener(null);
        view7f080358 = null;
        view7f0804ca.setOnClickListener(null);
        view7f0804ca = null;
        view7f0804cc.setOnClickListener(null);
        view7f0804cc = null;
        view7f080098.setOnClickListener(null);
        view7f080098 = null;
        view7f080195.setOnClickListener(null);
        view7f080195 = null;
    }
}
