/*
 * Connects MineFragment to its inflated layout. The constructor finds six views and stores them in
 * the fragment's fields. It also finds fourteen clickable views and gives each a debouncing click
 * listener that calls the fragment's onViewClicked. unbind reverses this: it clears the fragment
 * fields, removes every listener and drops its own references. Because target is nulled, a second
 * unbind call throws. The class keeps no other state.
 */
package com.chat.cutepet.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used by unbind to detect a repeated call.
   */
  private MineFragment target;

  /**
   * These clickable views are held only so that unbind can remove their listeners later.
   */
  private View layInfo;

  private View wallet;

  private View securitySetting;

  private View layCollection;

  private View code;

  private View layAuthentication;

  private View release;

  private View sell;

  private View buy;

  private View layHelp;

  private View layCustomer;

  private View layMoreSetting;

  private View layFeedback;

  private View layLoginout;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source or has the
   * wrong type. The description string names the field or method in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    // status_bar is looked up as a plain View, so no type cast is checked for it.
    target.status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'status_bar'");
    // One local is reused for each clickable lookup before it is copied into that view's field.
    View view;
    view = Utils.findRequiredView(source, R.id.lay_info, "method 'onViewClicked'");
    layInfo = view;
    // DebouncingOnClickListener drops further clicks until its queued re-enable runs, so a quick
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked chooses its action by view.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "method 'onViewClicked'");
    wallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_setting, "method 'onViewClicked'");
    securitySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_collection, "method 'onViewClicked'");
    layCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "method 'onViewClicked'");
    code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_authentication, "method 'onViewClicked'");
    layAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
    release = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sell, "method 'onViewClicked'");
    sell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
    buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_help, "method 'onViewClicked'");
    layHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_customer, "method 'onViewClicked'");
    layCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_more_setting, "method 'onViewClicked'");
    layMoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_feedback, "method 'onViewClicked'");
    layFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_loginout, "method 'onViewClicked'");
    layLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so even a partly finished unbind counts as done.
    this.target = null;

    target.header = null;
    target.nickname = null;
    target.account = null;
    target.id = null;
    target.layTitle = null;
    target.status_bar = null;

    // Removing each listener drops the anonymous object that captures the fragment, so a view that
    // outlives the fragment no longer keeps it reachable.
    layInfo.setOnClickListener(null);
    layInfo = null;
    wallet.setOnClickListener(null);
    wallet = null;
    securitySetting.setOnClickListener(null);
    securitySetting = null;
    layCollection.setOnClickListener(null);
    layCollection = null;
    code.setOnClickListener(null);
    code = null;
    layAuthentication.setOnClickListener(null);
    layAuthentication = null;
    release.setOnClickListener(null);
    release = null;
    sell.setOnClickListener(null);
    sell = null;
    buy.setOnClickListener(null);
    buy = null;
    layHelp.setOnClickListener(null);
    layHelp = null;
    layCustomer.setOnClickListener(null);
    layCustomer = null;
    layMoreSetting.setOnClickListener(null);
    layMoreSetting = null;
    layFeedback.setOnClickListener(null);
    layFeedback = null;
    layLoginout.setOnClickListener(null);
    layLoginout = null;
  }
}
