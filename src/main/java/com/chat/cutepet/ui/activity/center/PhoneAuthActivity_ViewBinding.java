/*
 * Binds the phone verification screen's tip, number text, confirm button and agreement checkbox
 * into the activity. Debounced taps on the button go to the no-argument onViewClicked(). unbind()
 * nulls those four fields, detaches the listener and throws if called a second time. Each id must
 * be present in the layout, or the constructor throws at that lookup.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.widget.StateButton;

public class PhoneAuthActivity_ViewBinding implements Unbinder {
  private PhoneAuthActivity target;

  /**
   * Kept so unbind() can remove the confirm button's listener after the activity's field is
   * cleared.
   */
  private View sureClickView;

  public PhoneAuthActivity_ViewBinding(PhoneAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneAuthActivity_ViewBinding(final PhoneAuthActivity target, View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    // The cast requires the view with id sure to be a StateButton, or binding throws.
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", StateButton.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after the binding has released its
    // reference.
    PhoneAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.mobile = null;
    target.sure = null;
    target.agreement = null;

    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
