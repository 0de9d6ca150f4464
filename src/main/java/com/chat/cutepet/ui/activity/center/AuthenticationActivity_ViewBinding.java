/*
 * Connects AuthenticationActivity to its layout through ButterKnife. The constructor looks up the
 * three display fields and the auth view by id, stores them in the activity and hooks auth's click
 * to the activity's no-argument onViewClicked. unbind reverses all of it and may run only once per
 * binding.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds AuthenticationActivity's views and routes the auth click to onViewClicked.
 */
public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View authView;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
    // Fails with IllegalStateException, quoting this description, if the layout has no auth view.
    view = Utils.findRequiredView(source, R.id.auth, "field 'auth' and method 'onViewClicked'");
    target.auth = Utils.castView(view, R.id.auth, "field 'auth'", TextView.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.realName = null;
    target.idcard = null;
    target.auth = null;

    authView.setOnClickListener(null);
    authView = null;
  }
}
