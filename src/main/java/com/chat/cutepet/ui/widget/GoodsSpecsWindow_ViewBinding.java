/*
 * Connects GoodsSpecsWindow's view fields to views found by id in the popup's content view, and
 * routes clicks on the reduce, increase, add-to-cart and buy views to onViewClicked. Each lookup
 * throws if the id is missing or the view has the wrong type, so the layout must contain all of
 * these views. The four clicked views are kept so that unbind can detach their listeners and
 * release every reference.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.donkingliang.labels.LabelsView;

public class GoodsSpecsWindow_ViewBinding implements Unbinder {
  private GoodsSpecsWindow target;

  /**
   * These are held only so that unbind can remove the click listeners.
   */
  private View addShopCarView;
  private View buyView;
  private View reduceView;
  private View addView;

  public GoodsSpecsWindow_ViewBinding(final GoodsSpecsWindow target, View source) {
    this.target = target;

    View view;
    target.goodsHeader = Utils.findRequiredViewAsType(source, R.id.goods_header, "field 'goodsHeader'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    // Field 'add' is the add-to-cart button. The view with id com.belletor.im.R.id.add is the
    // quantity increment button bound further down.
    view = Utils.findRequiredView(source, R.id.add_shop_car, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add_shop_car, "field 'add'", TextView.class);
    addShopCarView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked, which then
    // decides by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onViewClicked'");
    target.buy = Utils.castView(view, R.id.buy, "field 'buy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
    target.specsName = Utils.findRequiredViewAsType(source, R.id.specs_name, "field 'specsName'", TextView.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reduce, "method 'onViewClicked'");
    reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.belletor.im.R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSpecsWindow target = this.target;
    // Unbinding twice throws here. The window avoids this by nulling its unbinder after the single
    // unbind in dismiss.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsHeader = null;
    target.price = null;
    target.stock = null;
    target.add = null;
    target.buy = null;
    target.labels = null;
    target.num = null;
    target.specsName = null;
    target.layBottom = null;

    // Listeners are detached as well as fields cleared, so the views stop holding the window
    // through the anonymous listeners.
    addShopCarView.setOnClickListener(null);
    addShopCarView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    reduceView.setOnClickListener(null);
    reduceView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
