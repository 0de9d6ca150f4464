/*
 * Finds ten clickable views and gives each a debounced listener that forwards the clicked view to
 * WalletActivity.onViewClicked, which must tell them apart by view id. Only cash, recharge and
 * layRedDetails are also activity fields; the other seven are held only by this binding. balance,
 * payPwd and layTitle are fields with no listener. unbind nulls the fields, then removes every
 * listener, and works only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds WalletActivity's views and routes its clicks; unbind releases them again.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is what makes a second unbind throw.
   */
  private WalletActivity target;

  /**
   * Each private View here keeps a clickable view so unbind can remove its listener, even for
   * views the activity holds no field for.
   */
  private View cashView;

  private View rechargeView;

  private View layRedDetailsView;

  private View backView;

  private View laySetpayView;

  private View layAuthView;

  private View layAlipayView;

  private View layBankView;

  private View layAffirmView;

  private View layChangeDetailsView;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // The window's decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    // A single lookup serves both the field and the listener; the description string names both so
    // a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
    // castView checks the view found above is a TextView before storing it in the activity field.
    target.cash = Utils.castView(view, R.id.cash, "field 'cash'", TextView.class);
    cashView = view;
    // Rapid repeat taps are filtered by the debouncing listener, so a double tap on cash reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // payPwd is only stored as a field; no listener is attached to it here.
    target.payPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'payPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_red_details, "field 'layRedDetails' and method 'onViewClicked'");
    target.layRedDetails = Utils.castView(view, R.id.lay_red_details, "field 'layRedDetails'", RelativeLayout.class);
    layRedDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layTitle is only stored as a field, with no click handling.
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    // back has no activity field, so backView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like back, lay_setpay and the four layouts after it are reached only through onViewClicked
    // and their private View fields.
    view = Utils.findRequiredView(source, R.id.lay_setpay, "method 'onViewClicked'");
    laySetpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_auth, "method 'onViewClicked'");
    layAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_alipay, "method 'onViewClicked'");
    layAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_bank, "method 'onViewClicked'");
    layBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_affirm, "method 'onViewClicked'");
    layAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_change_details, "method 'onViewClicked'");
    layChangeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Guard against a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six activity fields are cleared so the activity drops its view references.
    target.balance = null;
    target.cash = null;
    target.recharge = null;
    target.payPwd = null;
    target.layRedDetails = null;
    target.layTitle = null;

    // Every one of the ten listeners is removed and its reference nulled, including those on views
    // the activity never held.
    cashView.setOnClickListener(null);
    cashView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    layRedDetailsView.setOnClickListener(null);
    layRedDetailsView = null;
    backView.setOnClickListener(null);
    backView = null;
    laySetpayView.setOnClickListener(null);
    laySetpayView = null;
    layAuthView.setOnClickListener(null);
    layAuthView = null;
    layAlipayView.setOnClickListener(null);
    layAlipayView = null;
    layBankView.setOnClickListener(null);
    layBankView = null;
    layAffirmView.setOnClickListener(null);
    layAffirmView = null;
    layChangeDetailsView.setOnClickListener(null);
    layChangeDetailsView = null;
  }
}
