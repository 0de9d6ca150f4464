/*
 * Binds GoodsSearchActivity's annotated fields and its click handler to views found under a given
 * root, and releases them in unbind. The constructor looks up each required view by id and assigns
 * it to the target. For the seven clickable ids it routes clicks to target.onViewClicked and keeps
 * each clickable view so unbind can detach its listener. unbind can run only once, and a second
 * call throws.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.donkingliang.labels.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as spent.
   */
  private GoodsSearchActivity target;

  /**
   * Clickable views are held here only so that unbind can remove their listeners.
   */
  private View viewClear;

  private View viewBack;

  private View viewDelete;

  private View viewLayAll;

  private View viewSort;

  private View viewShoppingCart;

  private View viewLayPrice;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the root or has a different view
    // type.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // clear is both a field and a click target, so the view is found once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    viewClear = view;
    // DebouncingOnClickListener collapses repeated rapid clicks before passing one to the shared
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.layHistory = Utils.findRequiredViewAsType(source, R.id.lay_history, "field 'layHistory'", LinearLayout.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.imgAll = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'imgAll'", ImageView.class);
    target.desPrice = Utils.findRequiredViewAsType(source, R.id.des_price, "field 'desPrice'", ImageView.class);
    target.classifyList = Utils.findRequiredViewAsType(source, R.id.classify_list, "field 'classifyList'", RecyclerView.class);
    target.layClassify = Utils.findRequiredViewAsType(source, R.id.lay_classify, "field 'layClassify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onViewClicked'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", ImageView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back, delete, lay_all, lay_price and shopping_cart are click targets only, so no field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_all, "method 'onViewClicked'");
    viewLayAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_price, "method 'onViewClicked'");
    viewLayPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart, "method 'onViewClicked'");
    viewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // The target is checked and then set to null before any other clearing, so a repeated unbind
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no view references after unbinding.
    target.search = null;
    target.clear = null;
    target.goodsList = null;
    target.refresh = null;
    target.labels = null;
    target.layHistory = null;
    target.layTitle = null;
    target.tvAll = null;
    target.imgAll = null;
    target.desPrice = null;
    target.classifyList = null;
    target.layClassify = null;
    target.sort = null;

    // Each listener is removed before its view reference is dropped.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewLayAll.setOnClickListener(null);
    viewLayAll = null;
    viewLayPrice.setOnClickListener(null);
    viewLayPrice = null;
    viewShoppingCart.setOnClickListener(null);
    viewShoppingCart = null;
  }
}
