/*
 * Assigns SettingPwdDialog's six digit slots, title, tip and keypad fields from a view tree, and
 * sends close-button clicks to onViewClicked. unbind() nulls those fields and detaches the
 * listener. The dialog keeps the Unbinder returned by binding and calls unbind() from its
 * dismiss().
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SettingPwdDialog_ViewBinding implements Unbinder {
  private SettingPwdDialog target;

  private View view7f080129;

  public SettingPwdDialog_ViewBinding(SettingPwdDialog target) {
    // Searches from the decor view. SettingPwdDialog instead binds its inflated content view,
    // which reaches the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPwdDialog_ViewBinding(final SettingPwdDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the field description, when the id is
    // absent or the view has another type, so a layout missing any slot fails during construction.
    target.code1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'code1'", TextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'code2'", TextView.class);
    target.code3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'code3'", TextView.class);
    target.code4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'code4'", TextView.class);
    target.code5 = Utils.findRequiredViewAsType(source, R.id.code5, "field 'code5'", TextView.class);
    target.code6 = Utils.findRequiredViewAsType(source, R.id.code6, "field 'code6'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.keyView = Utils.findRequiredViewAsType(source, R.id.keyView, "field 'keyView'", CustomNumKeyView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f080129 = view;
    // Debounced, so close taps that follow each other too quickly reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPwdDialog target = this.target;
    // Clearing target first makes any later unbind() throw instead of nulling the fields and
    // detaching the listener again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code1 = null;
    target.code2 = null;
    target.code3 = null;
    target.code4 = null;
    target.code5 = null;
    target.code6 = null;
    target.title = null;
    target.tip = null;
    target.keyView = null;

    view7f080129.setOnClickListener(null);
    view7f080129 = null;
  }
}
