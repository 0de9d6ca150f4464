/*
 * Wires ForgetPwdActivity to its layout with ButterKnife: phone, code, pwd and tvPhone are only
 * looked up, pwdHide and sendCode are looked up and made clickable, and sure is only made
 * clickable. All three clicks go to onViewClicked with the clicked view. unbind clears the six
 * fields and the three listeners, and may run only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds ForgetPwdActivity's views and routes its clicks; unbind releases them again.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View pwdHideView;

  private View sendCodeView;

  private View sureView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the decor view, so the activity must have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id here throws IllegalStateException naming field 'phone'.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    // pwdHide is fetched as a plain view first so the same object can be cast into the field, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.pwd_hide, "field 'pwdHide' and method 'onViewClicked'");
    target.pwdHide = Utils.castView(view, R.id.pwd_hide, "field 'pwdHide'", ImageView.class);
    pwdHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // sure needs a listener only, so the activity gets no field for it.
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
    ForgetPwdActivity target = this.target;
    // Clearing twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.pwd = null;
    target.pwdHide = null;
    target.sendCode = null;
    target.tvPhone = null;

    // Detaching the listeners lets the views drop their hold on the activity.
    pwdHideView.setOnClickListener(null);
    pwdHideView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
