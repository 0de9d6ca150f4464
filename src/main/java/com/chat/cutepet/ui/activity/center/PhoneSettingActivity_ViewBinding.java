/*
 * Wires PhoneSettingActivity to its layout with ButterKnife. It looks up the two input fields and
 * the send button, and routes clicks on the send and confirm buttons to onViewClicked through
 * debouncing listeners, which drop repeated taps. The clickable views are held in fields so unbind
 * can later detach their listeners and null out the activity's view fields.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class PhoneSettingActivity_ViewBinding implements Unbinder {
  private PhoneSettingActivity target;

  private View viewSendCode;

  private View viewSure;

  public PhoneSettingActivity_ViewBinding(PhoneSettingActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneSettingActivity_ViewBinding(final PhoneSettingActivity target, View source) {
    this.target = target;

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneSettingActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.code = null;
    target.sendCode = null;

    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
