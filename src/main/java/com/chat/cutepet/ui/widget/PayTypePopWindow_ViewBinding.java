/*
 * Wires the picker popup's views and clicks for ButterKnife. The constructor looks up each
 * required id in the source view and casts it into the target's fields. Six views get click
 * listeners that forward to onViewClicked, and close gets a listener but no field. unbind nulls
 * the fields and removes the listeners, and it may run only once per binding; the popup's dismiss
 * sets its unbinder to null so it never calls unbind twice.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class PayTypePopWindow_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks a binding that has already
   * been released.
   */
  private PayTypePopWindow target;

  /**
   * Kept only so unbind can remove the listeners; the close view has no field in the target.
   */
  private View layBalanceView;
  private View layBankView;
  private View layAddView;
  private View layAliPayView;
  private View layWechatView;
  private View closeView;

  public PayTypePopWindow_ViewBinding(final PayTypePopWindow target, View source) {
    this.target = target;
    // A required lookup fails with an exception if the id is missing from the layout. The quoted
    // string names the field in that message.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    View lay_balance = Utils.findRequiredView(source, R.id.lay_balance, "field 'layBalance' and method 'onViewClicked'");
    target.layBalance = Utils.castView(lay_balance, R.id.lay_balance, "field 'layBalance'", RelativeLayout.class);
    layBalanceView = lay_balance;
    // The debouncing listener drops rapid repeat taps, so one tap cannot trigger onViewClicked,
    // and with it dismiss and the callback, twice.
    lay_balance.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View lay_bank = Utils.findRequiredView(source, R.id.lay_bank, "field 'layBank' and method 'onViewClicked'");
    target.layBank = Utils.castView(lay_bank, R.id.lay_bank, "field 'layBank'", RelativeLayout.class);
    layBankView = lay_bank;
    lay_bank.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankList = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'bankList'", RecyclerView.class);
    target.notBalance = Utils.findRequiredViewAsType(source, R.id.not_balance, "field 'notBalance'", TextView.class);
    target.layNotBalance = Utils.findRequiredViewAsType(source, R.id.lay_not_balance, "field 'layNotBalance'", RelativeLayout.class);
    View lay_add = Utils.findRequiredView(source, R.id.lay_add, "field 'layAdd' and method 'onViewClicked'");
    target.layAdd = Utils.castView(lay_add, R.id.lay_add, "field 'layAdd'", RelativeLayout.class);
    layAddView = lay_add;
    lay_add.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View lay_aliPay = Utils.findRequiredView(source, R.id.lay_aliPay, "field 'layAliPay' and method 'onViewClicked'");
    target.layAliPay = Utils.castView(lay_aliPay, R.id.lay_aliPay, "field 'layAliPay'", RelativeLayout.class);
    layAliPayView = lay_aliPay;
    lay_aliPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View lay_wechat = Utils.findRequiredView(source, R.id.lay_wechat, "field 'layWechat' and method 'onViewClicked'");
    target.layWechat = Utils.castView(lay_wechat, R.id.lay_wechat, "field 'layWechat'", RelativeLayout.class);
    layWechatView = lay_wechat;
    lay_wechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // close is bound only for its click, which is why the message names just the method.
    View close = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = close;
    close.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayTypePopWindow target = this.target;
    // A second unbind on the same binding throws. This is why the popup sets its unbinder to null
    // after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's view fields are null until a new binding is made. The popup's show
    // checks for this and binds again.
    target.tip = null;
    target.balance = null;
    target.layBalance = null;
    target.layBank = null;
    target.bankList = null;
    target.notBalance = null;
    target.layNotBalance = null;
    target.layAdd = null;
    target.layAliPay = null;
    target.layWechat = null;

    // The listeners hold the target, so removing them drops the view-to-popup references along
    // with the fields.
    layBalanceView.setOnClickListener(null);
    layBalanceView = null;
    layBankView.setOnClickListener(null);
    layBankView = null;
    layAddView.setOnClickListener(null);
    layAddView = null;
    layAliPayView.setOnClickListener(null);
    layAliPayView = null;
    layWechatView.setOnClickListener(null);
    layWechatView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
