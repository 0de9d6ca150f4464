/*
 * Finds the header image, name, member count and join views for AddGroupActivity. The join view is
 * also an activity field and gets a debounced listener that calls the activity's no-argument
 * onViewClicked. unbind clears all four fields and that listener and may run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  private View viewJoin;

  public AddGroupActivity_ViewBinding(AddGroupActivity target) {
    // The window's decor view is the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.memberNum = Utils.findRequiredViewAsType(source, R.id.member_num, "field 'memberNum'", TextView.class);
    // One lookup serves both the join field and its click listener; the message names both uses if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddGroupActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.name = null;
    target.memberNum = null;
    target.join = null;

    // Removing the listener drops its hold on the activity before the stored view is released.
    viewJoin.setOnClickListener(null);
    viewJoin = null;
  }
}
