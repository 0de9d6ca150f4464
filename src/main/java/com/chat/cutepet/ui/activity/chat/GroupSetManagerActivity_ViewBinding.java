/*
 * ButterKnife binding for GroupSetManagerActivity. The constructor fills managerList and routes
 * debounced clicks on the add view to onViewClicked, and unbind clears both. The one-argument
 * constructor looks views up in the window's decor view, so the layout must already be set.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupSetManagerActivity_ViewBinding implements Unbinder {
  private GroupSetManagerActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View addView;

  public GroupSetManagerActivity_ViewBinding(GroupSetManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupSetManagerActivity_ViewBinding(final GroupSetManagerActivity target, View source) {
    this.target = target;

    View view;
    target.managerList = Utils.findRequiredViewAsType(source, R.id.manager_list, "field 'managerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupSetManagerActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.managerList = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
