/*
 * Connects LoginActivity's fields to the views in its layout and routes every clickable control to
 * target.onViewClicked. The constructor looks up each id in source, stores the view in the
 * target's field, and for twelve ids also keeps the view in a holder field and attaches a
 * debounced click listener. unbind reverses this by clearing the target's fields and detaching
 * each listener. It must be called at most once per instance.
 */
package com.chat.cutepet.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.widget.StateButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners attached to them.
   */
  private View clearView;
  private View pwdClearView;
  private View loginView;
  private View layTitleSmsView;
  private View layTitlePwdView;
  private View typeView;
  private View forgetView;
  private View registerView;
  private View pwdHideView;
  private View wechatView;
  private View oneKeyView;
  private View codeView;

  /**
   * Binds against the activity's whole decor view, so any id in its content layout can be found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error quoting the description string if the id is
    // missing or the view has another type. The binding therefore breaks if the layout and the
    // fields drift apart.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
    // Views that need both a field and a click handler are fetched once as a plain View, cast for
    // the field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat taps. Every handler forwards
    // to the same onViewClicked, which must tell the controls apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laySms = Utils.findRequiredViewAsType(source, R.id.lay_sms, "field 'laySms'", LinearLayout.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitationCode, "field 'invitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_clear, "field 'pwdClear' and method 'onViewClicked'");
    target.pwdClear = Utils.castView(view, R.id.pwd_clear, "field 'pwdClear'", ImageView.class);
    pwdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdPhone = Utils.findRequiredViewAsType(source, R.id.pwd_phone, "field 'pwdPhone'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.layPwd = Utils.findRequiredViewAsType(source, R.id.lay_pwd, "field 'layPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", StateButton.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginSms = Utils.findRequiredViewAsType(source, R.id.login_sms, "field 'loginSms'", TextView.class);
    // The dividers are stored as plain View, so no cast is needed.
    target.dividerSms = Utils.findRequiredView(source, R.id.divider_sms, "field 'dividerSms'");
    target.dividerPwd = Utils.findRequiredView(source, R.id.divider_pwd, "field 'dividerPwd'");
    view = Utils.findRequiredView(source, R.id.lay_title_sms, "field 'layTitleSms' and method 'onViewClicked'");
    target.layTitleSms = Utils.castView(view, R.id.lay_title_sms, "field 'layTitleSms'", RelativeLayout.class);
    layTitleSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layInvitationCode = Utils.findRequiredViewAsType(source, R.id.lay_invitationCode, "field 'layInvitationCode'", RelativeLayout.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_title_pwd, "field 'layTitlePwd' and method 'onViewClicked'");
    target.layTitlePwd = Utils.castView(view, R.id.lay_title_pwd, "field 'layTitlePwd'", RelativeLayout.class);
    layTitlePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_hide, "field 'pwdHide' and method 'onViewClicked'");
    target.pwdHide = Utils.castView(view, R.id.pwd_hide, "field 'pwdHide'", ImageView.class);
    pwdHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    // wechat, one_key and code have no field in LoginActivity. They are bound only for clicks, so
    // the holder field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_key, "method 'onViewClicked'");
    oneKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "method 'onViewClicked'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity's references to its views and detaches the listeners, so views and
   * listeners no longer point at the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws rather than dereferencing the already-nulled holder fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state reads as unbound even if a later step throws.
    this.target = null;

    target.phone = null;
    target.agreement = null;
    target.clear = null;
    target.laySms = null;
    target.invitationCode = null;
    target.pwdClear = null;
    target.pwdPhone = null;
    target.pwd = null;
    target.layPwd = null;
    target.login = null;
    target.loginSms = null;
    target.dividerSms = null;
    target.dividerPwd = null;
    target.layTitleSms = null;
    target.layInvitationCode = null;
    target.loginPwd = null;
    target.layTitlePwd = null;
    target.type = null;
    target.forget = null;
    target.register = null;
    target.pwdHide = null;
    target.layTitle = null;

    // Each listener is removed before its holder is nulled. This covers the wechat, one_key and
    // code views as well, which have no target field.
    clearView.setOnClickListener(null);
    clearView = null;
    pwdClearView.setOnClickListener(null);
    pwdClearView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    layTitleSmsView.setOnClickListener(null);
    layTitleSmsView = null;
    layTitlePwdView.setOnClickListener(null);
    layTitlePwdView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    pwdHideView.setOnClickListener(null);
    pwdHideView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    oneKeyView.setOnClickListener(null);
    oneKeyView = null;
    codeView.setOnClickListener(null);
    codeView = null;
  }
}
