/*
 * Binds ShopCarActivity's view fields to the views in its layout by id. It routes clicks on the
 * edit, select-all, settle, delete and back views to onViewClicked through debouncing listeners.
 * The one-argument constructor looks views up from the window's decor view, so the activity's
 * content must already be set. unbind clears the fields and listeners and may be called only once.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  /**
   * Views that received click listeners, kept so that unbind can detach them.
   */
  private View editClickView;
  private View allChoiceClickView;
  private View settlementClickView;
  private View deleteClickView;
  private View backClickView;

  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopCarList = Utils.findRequiredViewAsType(source, R.id.shop_car_list, "field 'shopCarList'", RecyclerView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.price, "field 'amount'", TextView.class);
    target.laySettlement = Utils.findRequiredViewAsType(source, R.id.lay_settlement, "field 'laySettlement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all_choice, "field 'allChoice' and method 'onViewClicked'");
    target.allChoice = Utils.castView(view, R.id.all_choice, "field 'allChoice'", CheckBox.class);
    allChoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement, "field 'settlement' and method 'onViewClicked'");
    target.settlement = Utils.castView(view, R.id.settlement, "field 'settlement'", TextView.class);
    settlementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.freeTip = Utils.findRequiredViewAsType(source, R.id.free_tip, "field 'freeTip'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The back view gets only a click listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.edit = null;
    target.shopCarList = null;
    target.amount = null;
    target.laySettlement = null;
    target.allChoice = null;
    target.settlement = null;
    target.delete = null;
    target.freeTip = null;
    target.refresh = null;

    // Removing each listener drops its reference to the activity.
    editClickView.setOnClickListener(null);
    editClickView = null;
    allChoiceClickView.setOnClickListener(null);
    allChoiceClickView = null;
    settlementClickView.setOnClickListener(null);
    settlementClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
