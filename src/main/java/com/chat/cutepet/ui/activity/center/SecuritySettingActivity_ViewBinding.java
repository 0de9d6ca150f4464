/*
 * Connects SecuritySettingActivity to its layout. It finds each required view under a root view,
 * stores it in the activity's fields, and sends clicks on the switch and on the four rows to
 * onViewClicked. unbind undoes all of this exactly once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
  private SecuritySettingActivity target;

  /**
   * View references kept only so unbind can remove the click listeners it set.
   */
  private View isFreePwdView;

  private View layPwdView;

  private View layPayPwdView;

  private View layUnlockView;

  private View layCancellationView;

  public SecuritySettingActivity_ViewBinding(SecuritySettingActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SecuritySettingActivity_ViewBinding(final SecuritySettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, so a layout
    // change that drops a view fails here rather than later.
    target.layPwdSetting = Utils.findRequiredViewAsType(source, R.id.lay_pwd_setting, "field 'layPwdSetting'", LinearLayout.class);
    target.payPwd = Utils.findRequiredViewAsType(source, R.id.pay_pwd, "field 'payPwd'", TextView.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", TextView.class);
    // The switch is both a bound field and a click target, so it is looked up once, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.isFreePwd, "field 'isFreePwd' and method 'onViewClicked'");
    target.isFreePwd = Utils.castView(view, R.id.isFreePwd, "field 'isFreePwd'", SwitchCompat.class);
    isFreePwdView = view;
    // The debouncing listener suppresses a rapid repeat click before onViewClicked runs its own
    // repeat check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unlock = Utils.findRequiredViewAsType(source, R.id.unlock, "field 'unlock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_pwd, "method 'onViewClicked'");
    layPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_pay_pwd, "method 'onViewClicked'");
    layPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_unlock, "method 'onViewClicked'");
    layUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_cancellation, "method 'onViewClicked'");
    layCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecuritySettingActivity target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layPwdSetting = null;
    target.payPwd = null;
    target.pwd = null;
    target.isFreePwd = null;
    target.unlock = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    isFreePwdView.setOnClickListener(null);
    isFreePwdView = null;
    layPwdView.setOnClickListener(null);
    layPwdView = null;
    layPayPwdView.setOnClickListener(null);
    layPayPwdView = null;
    layUnlockView.setOnClickListener(null);
    layUnlockView = null;
    layCancellationView.setOnClickListener(null);
    layCancellationView = null;
  }
}
