/*
 * Binds the two tab buttons and the member list into a GroupWithdrawActivity. Clicks on either tab
 * go to the activity's onViewClicked(View), which decides what to do from the view id. Both tab
 * views are kept here so that unbind() can detach their listeners after clearing the activity's
 * fields. Calling unbind() a second time throws.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupWithdrawActivity_ViewBinding implements Unbinder {
  private GroupWithdrawActivity target;

  private View activeView;

  private View passiveView;

  @UiThread
  public GroupWithdrawActivity_ViewBinding(GroupWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupWithdrawActivity_ViewBinding(final GroupWithdrawActivity target, View source) {
    this.target = target;

    // The same view object fills the field and receives the listener, so the castView check and
    // the click target always refer to one widget.
    View view = Utils.findRequiredView(source, R.id.active, "field 'active' and method 'onViewClicked'");
    target.active = Utils.castView(view, R.id.active, "field 'active'", TextView.class);
    activeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passive, "field 'passive' and method 'onViewClicked'");
    target.passive = Utils.castView(view, R.id.passive, "field 'passive'", TextView.class);
    passiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupWithdrawActivity target = this.target;
    // Clearing target first means any later unbind() fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.active = null;
    target.passive = null;
    target.userList = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity.
    activeView.setOnClickListener(null);
    activeView = null;
    passiveView.setOnClickListener(null);
    passiveView = null;
  }
}
