/*
 * Connects ForbiddenActivity to its layout. The mute-all switch and the member list go into the
 * activity's fields, and taps on the switch and on the add view go to onViewClicked, which
 * branches on the view id. unbind clears the fields, detaches both listeners and throws if it is
 * called twice.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ForbiddenActivity_ViewBinding implements Unbinder {
  private ForbiddenActivity target;

  private View allForbiddenView;

  private View addView;

  public ForbiddenActivity_ViewBinding(ForbiddenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForbiddenActivity_ViewBinding(final ForbiddenActivity target, View source) {
    this.target = target;

    View view;
    // The switch is both a field and a click target, so it is found once and then cast. A wrong
    // widget type fails the cast with the field name in the message.
    view = Utils.findRequiredView(source, R.id.all_forbidden, "field 'allForbidden' and method 'onViewClicked'");
    target.allForbidden = Utils.castView(view, R.id.all_forbidden, "field 'allForbidden'", SwitchCompat.class);
    allForbiddenView = view;
    // This is a click listener, not a checked-change listener, so only user taps reach the
    // activity, never its own setChecked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forbiddenList = Utils.findRequiredViewAsType(source, R.id.forbidden_list, "field 'forbiddenList'", RecyclerView.class);
    // The add view has no field; addView exists only so unbind can remove its listener.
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
    ForbiddenActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allForbidden = null;
    target.forbiddenList = null;

    allForbiddenView.setOnClickListener(null);
    allForbiddenView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
