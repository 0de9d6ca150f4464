/*
 * Connects SettingPwdActivity to its layout. It finds the password field and the eye icon by id
 * and stores them in the activity's fields. Clicks on the eye icon and the confirm button go to
 * onViewClicked through debouncing listeners. unbind clears the fields and the listeners, and a
 * second call throws IllegalStateException.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;

  private View pwdHideClickView;

  private View sureView;

  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
    this.target = target;

    View view;
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    // The description string names both the field and the method, and appears in the error if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.pwd_hide, "field 'pwdHide' and method 'onViewClicked'");
    target.pwdHide = Utils.castView(view, R.id.pwd_hide, "field 'pwdHide'", ImageView.class);
    // The view is kept so unbind can later detach its click listener.
    pwdHideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the bindings as cleared, which makes any later unbind call throw.
    this.target = null;

    target.pwd = null;
    target.pwdHide = null;

    pwdHideClickView.setOnClickListener(null);
    pwdHideClickView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
