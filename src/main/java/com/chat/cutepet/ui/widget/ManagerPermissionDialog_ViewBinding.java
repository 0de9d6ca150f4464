/*
 * Wires the dialog's sure button to its onViewClicked method through ButterKnife and removes that
 * wiring on unbind.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ManagerPermissionDialog_ViewBinding implements Unbinder {
  private ManagerPermissionDialog target;

  private View sureView;

  public ManagerPermissionDialog_ViewBinding(ManagerPermissionDialog target) {
    // Without an explicit root, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ManagerPermissionDialog_ViewBinding(final ManagerPermissionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
