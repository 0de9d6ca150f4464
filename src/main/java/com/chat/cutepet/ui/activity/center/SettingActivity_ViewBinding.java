/*
 * Connects SettingActivity to its layout. It binds no fields; it finds eight required clickable
 * rows under a root view and sends each one's clicks to onViewClicked. unbind removes the
 * listeners and drops every reference once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each row view is kept only so unbind can clear its click listener.
   */
  private View layNoticeView;

  private View layPrivacyView;

  private View layBlacklistView;

  private View layCacheView;

  private View layAboutView;

  private View loginOutView;

  private View layCurrencyView;

  private View layDeleteView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root the activity's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so all eight rows must exist in the layout.
    view = Utils.findRequiredView(source, R.id.lay_notice, "method 'onViewClicked'");
    layNoticeView = view;
    // All rows share one handler; onViewClicked tells them apart by view id, so each id here must
    // also appear in its switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_privacy, "method 'onViewClicked'");
    layPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_blacklist, "method 'onViewClicked'");
    layBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_cache, "method 'onViewClicked'");
    layCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_about, "method 'onViewClicked'");
    layAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_currency, "method 'onViewClicked'");
    layCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_delete, "method 'onViewClicked'");
    layDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a double unbind; after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are nulled, so the rows no longer hold the
    // activity through the listener classes.
    layNoticeView.setOnClickListener(null);
    layNoticeView = null;
    layPrivacyView.setOnClickListener(null);
    layPrivacyView = null;
    layBlacklistView.setOnClickListener(null);
    layBlacklistView = null;
    layCacheView.setOnClickListener(null);
    layCacheView = null;
    layAboutView.setOnClickListener(null);
    layAboutView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    layCurrencyView.setOnClickListener(null);
    layCurrencyView = null;
    layDeleteView.setOnClickListener(null);
    layDeleteView = null;
  }
}
