/*
 * Connects the shop activity's fields and click handlers to views in a layout. The constructor
 * looks up each view by id in source, stores it in the matching activity field, and gives six
 * clickable views a debouncing listener that forwards to onViewClicked. The clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners after it clears the
 * activity fields. A lookup for an id that the layout lacks fails with the description string
 * passed to it.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there makes a second unbind throw.
   */
  private ShopDetailsActivity target;

  /**
   * Each of these six fields holds one clickable view only so that unbind can remove its listener;
   * the names are kept as they stand.
   */
  private View view7f0902a0;

  private View view7f0904b8;

  private View view7f0904e7;

  private View view7f0904e9;

  private View view7f0904ea;

  private View view7f090637;

  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // contacts is both a field and a click target, so it is found once, then cast into the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.contacts, "field 'contacts' and method 'onViewClicked'");
    target.contacts = Utils.castView(view, R.id.contacts, "field 'contacts'", TextView.class);
    view7f0904b8 = view;
    // The debouncing listener suppresses a click that follows another in quick succession, so a
    // double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    // The dividers are declared as plain View, so they need no type check or cast.
    target.dividerAll = Utils.findRequiredView(source, R.id.divider_all, "field 'dividerAll'");
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    target.dividerHot = Utils.findRequiredView(source, R.id.divider_hot, "field 'dividerHot'");
    target.newGoods = Utils.findRequiredViewAsType(source, R.id.new_goods, "field 'newGoods'", TextView.class);
    target.dividerNewGoods = Utils.findRequiredView(source, R.id.divider_new_goods, "field 'dividerNewGoods'");
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    target.enterprise = Utils.findRequiredViewAsType(source, R.id.enterprise, "field 'enterprise'", TextView.class);
    // back, lay_all, lay_hot, lay_new_goods and shopping_cart have no activity field; they are
    // kept only here, for their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_all, "method 'onViewClicked'");
    view7f0904e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_hot, "method 'onViewClicked'");
    view7f0904e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_new_goods, "method 'onViewClicked'");
    view7f0904ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart, "method 'onViewClicked'");
    view7f090637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and then cleared before the activity fields are nulled, so a
    // repeated call fails at the check instead of running again.
    ShopDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contacts = null;
    target.header = null;
    target.name = null;
    target.address = null;
    target.goodsList = null;
    target.refresh = null;
    target.all = null;
    target.dividerAll = null;
    target.hot = null;
    target.dividerHot = null;
    target.newGoods = null;
    target.dividerNewGoods = null;
    target.layTitle = null;
    target.realName = null;
    target.enterprise = null;

    // Detaching through the stored views still works after the activity fields above have been
    // nulled.
    view7f0904b8.setOnClickListener(null);
    view7f0904b8 = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f0904ea.setOnClickListener(null);
    view7f0904ea = null;
    view7f090637.setOnClickListener(null);
    view7f090637 = null;
  }
}
