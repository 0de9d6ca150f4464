/*
 * Connects FindPayPwdActivity's annotated fields and click handler to its layout, in the form
 * ButterKnife generates. The constructor looks up each view by id in the given root, casts it to
 * the field's type and assigns it. The four clickable views get listeners that all forward to
 * onViewClicked, and their references are kept so unbind can detach them later. unbind clears
 * every field and listener once and fails if called again.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class FindPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private FindPayPwdActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view.
   */
  private View pwdHideView;

  private View confirmPwdHideView;

  private View sendCodeView;

  private View sureView;

  public FindPayPwdActivity_ViewBinding(FindPayPwdActivity target) {
    // With an activity alone, lookup starts from the window's decor view, so the layout must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public FindPayPwdActivity_ViewBinding(final FindPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type, so a layout change surfaces at bind time rather than as a later null.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.safeCode = Utils.findRequiredViewAsType(source, R.id.safe_code, "field 'safeCode'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.confirm_pwd, "field 'confirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_hide, "field 'pwdHide' and method 'onViewClicked'");
    target.pwdHide = Utils.castView(view, R.id.pwd_hide, "field 'pwdHide'", ImageView.class);
    pwdHideView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts has run, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pwd_hide, "field 'confirmPwdHide' and method 'onViewClicked'");
    target.confirmPwdHide = Utils.castView(view, R.id.confirm_pwd_hide, "field 'confirmPwdHide'", ImageView.class);
    confirmPwdHideView = view;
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
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phoneLl, "field 'phoneLl'", LinearLayout.class);
    target.safeLl = Utils.findRequiredViewAsType(source, R.id.safeLl, "field 'safeLl'", LinearLayout.class);
    target.confirmLL = Utils.findRequiredViewAsType(source, R.id.confirmLL, "field 'confirmLL'", LinearLayout.class);
    target.codeLl = Utils.findRequiredViewAsType(source, R.id.codeLl, "field 'codeLl'", LinearLayout.class);
    // The confirm button has no field, only a listener, so just the view is kept for unbind.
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
    FindPayPwdActivity target = this.target;
    // A second unbind is rejected instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.safeCode = null;
    target.pwd = null;
    target.confirmPwd = null;
    target.pwdHide = null;
    target.confirmPwdHide = null;
    target.sendCode = null;
    target.phoneLl = null;
    target.safeLl = null;
    target.confirmLL = null;
    target.codeLl = null;

    // Listeners are removed as well as fields, since each listener captures the activity and would
    // otherwise keep it reachable from the views.
    pwdHideView.setOnClickListener(null);
    pwdHideView = null;
    confirmPwdHideView.setOnClickListener(null);
    confirmPwdHideView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
