/*
 * Connects the members screen's list, title and top layout to GroupMembersActivity and sends
 * clicks on five buttons to its onViewClicked. All lookups happen once in the constructor. unbind
 * clears the fields and listeners and may be called only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupMembersActivity_ViewBinding implements Unbinder {
  private GroupMembersActivity target;

  /**
   * Kept only so unbind can detach the listeners; the activity has no fields for these buttons.
   */
  private View searchClickView;
  private View inactiveClickView;
  private View outClickView;
  private View addClickView;
  private View redueClickView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups fail.
   */
  public GroupMembersActivity_ViewBinding(GroupMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or wrongly typed view throws IllegalStateException here, naming the field or method
   * in the message. target is final so the listeners can capture it.
   */
  public GroupMembersActivity_ViewBinding(final GroupMembersActivity target, View source) {
    this.target = target;

    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.layTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'layTop'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchClickView = view;
    // The debouncing listener drops a click while a previous one is still being handled; the
    // shared handler picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inactive, "method 'onViewClicked'");
    inactiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out, "method 'onViewClicked'");
    outClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from com.belletor.im.R, not the app's R. The layout and the switch in
    // onViewClicked must use the same one.
    view = Utils.findRequiredView(source, com.belletor.im.R.id.add, "method 'onViewClicked'");
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redue, "method 'onViewClicked'");
    redueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupMembersActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userList = null;
    target.toolbarTitle = null;
    target.layTop = null;

    // Removes each listener so the views stop holding the captured activity, then drops this
    // binder's references to them.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    inactiveClickView.setOnClickListener(null);
    inactiveClickView = null;
    outClickView.setOnClickListener(null);
    outClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    redueClickView.setOnClickListener(null);
    redueClickView = null;
  }
}
