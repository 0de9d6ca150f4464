/*
 * Connects PwdPopDialog's annotated view fields and its click handler to the views under a root
 * view, and undoes that in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. It also attaches debouncing click listeners to lay_balance, close and
 * forget, and all three forward to onViewClicked. References to those three views are kept so
 * unbind can detach their listeners after clearing the dialog's fields. A binding can be unbound
 * only once.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class PwdPopDialog_ViewBinding implements Unbinder {
  private PwdPopDialog target;

  private View layBalanceView;

  private View closeView;

  private View forgetView;

  /**
   * This variant uses the dialog window's decor view as the root. PwdPopDialog instead calls
   * ButterKnife.bind(this, view), which selects the two-argument constructor with the inflated
   * layout.
   */
  public PwdPopDialog_ViewBinding(PwdPopDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwdPopDialog_ViewBinding(final PwdPopDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type, and the description
    // string names the field in that error.
    target.code1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'code1'", TextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'code2'", TextView.class);
    target.code3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'code3'", TextView.class);
    target.code4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'code4'", TextView.class);
    target.code5 = Utils.findRequiredViewAsType(source, R.id.code5, "field 'code5'", TextView.class);
    target.code6 = Utils.findRequiredViewAsType(source, R.id.code6, "field 'code6'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.amountTip = Utils.findRequiredViewAsType(source, R.id.amount_tip, "field 'amountTip'", TextView.class);
    target.keyView = Utils.findRequiredViewAsType(source, R.id.keyView, "field 'keyView'", CustomNumKeyView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // lay_balance is both a field and a click target, so it is looked up once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.lay_balance, "field 'layBalance' and method 'onViewClicked'");
    target.layBalance = Utils.castView(view, R.id.lay_balance, "field 'layBalance'", RelativeLayout.class);
    layBalanceView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's reset has
    // run, which keeps a double tap from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "method 'onViewClicked'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwdPopDialog target = this.target;
    // A second call throws here. PwdPopDialog.dismiss nulls its unbinder after the first call for
    // this reason.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code1 = null;
    target.code2 = null;
    target.code3 = null;
    target.code4 = null;
    target.code5 = null;
    target.code6 = null;
    target.amount = null;
    target.amountTip = null;
    target.keyView = null;
    target.balance = null;
    target.layBalance = null;

    // Removing the listeners drops their references to the dialog through the captured target.
    layBalanceView.setOnClickListener(null);
    layBalanceView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
