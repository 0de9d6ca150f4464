/*
 * Looks up RechargeActivity's views by resource id and stores them in the activity's fields. It
 * also sends clicks from the pay button, the two payment checkboxes and the two payment rows to
 * the activity's single onViewClicked handler. The constructor does all the lookups at once.
 * unbind later clears the activity's fields and detaches each listener, and can run only once. The
 * five View fields keep the clickable views so unbind can still reach them after the activity's
 * references are cleared.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.widget.StateButton;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view7f0803c2;

  private View view7f0800a3;

  private View view7f0800e1;

  private View view7f08027a;

  private View view7f080272;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's content.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if its id is missing, so a layout that drops one of these
   * ids fails here at bind time rather than later. The string arguments only name the field or
   * method in that error.
   */
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.amountList = Utils.findRequiredViewAsType(source, R.id.amount_list, "field 'amountList'", RecyclerView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    // The pay view is found once and used both as a field and as a click source. It is also kept
    // in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", StateButton.class);
    view7f0803c2 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alipay_checkbox, "field 'alipayCheckbox' and method 'onViewClicked'");
    target.alipayCheckbox = Utils.castView(view, R.id.alipay_checkbox, "field 'alipayCheckbox'", CheckBox.class);
    view7f0800a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_checkbox, "field 'banckCheckbox' and method 'onViewClicked'");
    target.banckCheckbox = Utils.castView(view, R.id.bank_checkbox, "field 'banckCheckbox'", CheckBox.class);
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bank row gets only a click binding and no field, so the activity never holds a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.lay_bank, "method 'onViewClicked'");
    view7f08027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_alipay, "method 'onViewClicked'");
    view7f080272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.amountList = null;
    target.bank = null;
    target.pay = null;
    target.img = null;
    target.tip = null;
    target.alipayCheckbox = null;
    target.banckCheckbox = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would keep the activity reachable from these views.
    view7f0803c2.setOnClickListener(null);
    view7f0803c2 = null;
    view7f0800a3.setOnClickListener(null);
    view7f0800a3 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
    view7f080272.setOnClickListener(null);
    view7f080272 = null;
  }
}
