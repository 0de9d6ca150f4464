/*
 * Wires UpdatePwdActivity's three password fields with ButterKnife and routes debounced sure
 * clicks to the no-argument onViewClicked; unbind clears the fields and the listener, once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds UpdatePwdActivity's fields and routes the sure click to onViewClicked.
 */
public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View sureView;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Looks up views from the decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming its field if the id is missing or is not an
    // EditText.
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", EditText.class);
    target.confirmPwd = Utils.findRequiredViewAsType(source, R.id.confirm_pwd, "field 'confirmPwd'", EditText.class);
    // sure is listened to only and gets no field.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwd = null;
    target.newPwd = null;
    target.confirmPwd = null;

    // Removing the listener releases the activity held by the anonymous class.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
