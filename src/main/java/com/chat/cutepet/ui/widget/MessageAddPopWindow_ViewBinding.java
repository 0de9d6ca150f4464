/*
 * Routes clicks on the add_friend, group and sweep views to MessageAddPopWindow.onViewClicked,
 * passing the clicked view so the popup can switch on its id. unbind clears those listeners.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class MessageAddPopWindow_ViewBinding implements Unbinder {
  private MessageAddPopWindow target;

  private View addFriendView;

  private View groupView;

  private View sweepView;

  public MessageAddPopWindow_ViewBinding(final MessageAddPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the method if the inflated layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.add_friend, "method 'onViewClicked'");
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "method 'onViewClicked'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sweep, "method 'onViewClicked'");
    sweepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws; after the first call target and all three views are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops a late click from reaching a popup that has been dismissed.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    sweepView.setOnClickListener(null);
    sweepView = null;
  }
}
