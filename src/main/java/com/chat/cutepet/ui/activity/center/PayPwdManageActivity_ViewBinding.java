/*
 * Attaches debounced click listeners to the update and find rows of the payment password screen,
 * and both forward the tapped view to onViewClicked(View). No view is stored in the activity's
 * fields, so unbind() only clears the listeners and its own references. unbind() may be called
 * only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class PayPwdManageActivity_ViewBinding implements Unbinder {
  private PayPwdManageActivity target;

  /**
   * Kept only so unbind() can detach the update row's listener.
   */
  private View updateView;

  private View findView;

  public PayPwdManageActivity_ViewBinding(PayPwdManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayPwdManageActivity_ViewBinding(final PayPwdManageActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if lay_update is missing from the layout, naming the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.lay_update, "method 'onViewClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_find, "method 'onViewClicked'");
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target serves as the bound flag, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    updateView.setOnClickListener(null);
    updateView = null;
    findView.setOnClickListener(null);
    findView = null;
  }
}
