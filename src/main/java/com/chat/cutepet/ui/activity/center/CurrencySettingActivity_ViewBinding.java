/*
 * Attaches a debouncing click listener to each of the three settings rows of
 * CurrencySettingActivity, all routing to onViewClicked with the clicked view so its switch can
 * tell them apart by id. The views are kept in fields only so unbind can remove those listeners;
 * unbind clears target first and throws if called again.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class CurrencySettingActivity_ViewBinding implements Unbinder {
  private CurrencySettingActivity target;

  private View view7f0802a5;

  private View view7f080289;

  private View view7f08031a;

  public CurrencySettingActivity_ViewBinding(CurrencySettingActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CurrencySettingActivity_ViewBinding(final CurrencySettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lay_font_size, "method 'onViewClicked'");
    view7f0802a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked switch on the clicked row's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chat_record, "method 'onViewClicked'");
    view7f080289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_transaction_records, "method 'onViewClicked'");
    view7f08031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0802a5.setOnClickListener(null);
    view7f0802a5 = null;
    view7f080289.setOnClickListener(null);
    view7f080289 = null;
    view7f08031a.setOnClickListener(null);
    view7f08031a = null;
  }
}
