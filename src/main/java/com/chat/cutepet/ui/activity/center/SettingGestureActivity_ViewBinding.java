/*
 * Fills SettingGestureActivity's three view fields from its layout and clears them again on
 * unbind. No click listeners are set.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;

public class SettingGestureActivity_ViewBinding implements Unbinder {
  private SettingGestureActivity target;

  public SettingGestureActivity_ViewBinding(SettingGestureActivity target) {
    // Without an explicit root the decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingGestureActivity_ViewBinding(SettingGestureActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", PatternLockerView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", PatternIndicatorView.class);
  }

  @Override
  public void unbind() {
    SettingGestureActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.lockView = null;
    target.indicatorView = null;
  }
}
