/*
 * Finds the search EditText and gives the sure view a debounced listener that calls the
 * no-argument onViewClicked, the same method the keyboard search action uses. unbind clears the
 * field and the listener and may run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View viewSure;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // The window's decor view is the root in which both ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    viewSure = view;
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
    AddFriendActivity target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;

    // Removing the listener releases its reference to the activity.
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
