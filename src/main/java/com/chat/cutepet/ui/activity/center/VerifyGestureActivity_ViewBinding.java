/*
 * Finds the tip text view and the pattern lock view in the given root and assigns them into the
 * activity's fields. There are no click handlers, so unbind only clears these two fields and the
 * target.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.TextView;
import com.github.ihsg.patternlocker.PatternLockerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds VerifyGestureActivity's views; unbind releases them again.
 */
public class VerifyGestureActivity_ViewBinding implements Unbinder {
  private VerifyGestureActivity target;

  public VerifyGestureActivity_ViewBinding(VerifyGestureActivity target) {
    // The decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyGestureActivity_ViewBinding(final VerifyGestureActivity target, View source) {
    this.target = target;

    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", PatternLockerView.class);
  }

  @Override
  public void unbind() {
    VerifyGestureActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    // With both fields nulled, the activity no longer holds these views.
    target.lockView = null;

  }
}
