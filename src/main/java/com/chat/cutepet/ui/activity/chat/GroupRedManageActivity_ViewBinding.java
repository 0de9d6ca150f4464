/*
 * Binds GroupRedManageActivity's wait-time, limiter-time and frequency labels and its
 * barred-member list. Taps on the three labels and on the add view go to onViewClicked, which
 * branches on the id of the view passed. Each of these views must exist in the layout, or
 * construction throws. unbind nulls the four fields, detaches all four listeners and throws on a
 * second call.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupRedManageActivity_ViewBinding implements Unbinder {
  private GroupRedManageActivity target;

  /**
   * Each listener's view is kept only so unbind can detach it. addView has no matching field on
   * the activity.
   */
  private View waitTimeView;

  private View limiterTimeView;

  private View limitView;

  private View addView;

  public GroupRedManageActivity_ViewBinding(GroupRedManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupRedManageActivity_ViewBinding(final GroupRedManageActivity target, View source) {
    this.target = target;

    View view;
    // Each label is found once and then cast, serving both as the text field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.wait_time, "field 'waitTime' and method 'onViewClicked'");
    target.waitTime = Utils.castView(view, R.id.wait_time, "field 'waitTime'", TextView.class);
    waitTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.limiter_time, "field 'limiterTime' and method 'onViewClicked'");
    target.limiterTime = Utils.castView(view, R.id.limiter_time, "field 'limiterTime'", TextView.class);
    limiterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.limit, "field 'limit' and method 'onViewClicked'");
    target.limit = Utils.castView(view, R.id.limit, "field 'limit'", TextView.class);
    limitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no click binding; its row clicks are handled through the adapter.
    target.notRedList = Utils.findRequiredViewAsType(source, R.id.not_red_list, "field 'notRedList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    // The add view has no field on the activity, only a listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupRedManageActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitTime = null;
    target.limiterTime = null;
    target.limit = null;
    target.notRedList = null;

    // The listeners, which capture the activity, are detached before the views are dropped.
    waitTimeView.setOnClickListener(null);
    waitTimeView = null;
    limiterTimeView.setOnClickListener(null);
    limiterTimeView = null;
    limitView.setOnClickListener(null);
    limitView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
