/*
 * Binds InvitationGroupActivity's view fields from a root view and routes taps on the join and
 * back views to onViewClicked. The one-argument constructor uses the window's decor view as the
 * root. Every lookup is required, so a missing view or a view of the wrong type throws while
 * binding. unbind clears the fields and detaches both listeners.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class InvitationGroupActivity_ViewBinding implements Unbinder {
  private InvitationGroupActivity target;

  /**
   * Holds the join view so that unbind can remove its click listener.
   */
  private View view7f080253;

  /**
   * Holds the back view for the same reason. The activity has no field for back; it is bound only
   * for its click.
   */
  private View view7f0800dd;

  @UiThread
  public InvitationGroupActivity_ViewBinding(InvitationGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationGroupActivity_ViewBinding(final InvitationGroupActivity target, View source) {
    this.target = target;

    View view;
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    view7f080253 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationGroupActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.name = null;
    target.num = null;
    target.tip = null;
    target.join = null;

    // Removing the listeners drops the references the views hold back to the activity.
    view7f080253.setOnClickListener(null);
    view7f080253 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
