/*
 * Binds SendFriendApplyActivity's fields to views under a root view and routes the clear and send
 * clicks to its onViewClicked, reversing both on unbind. The clear view is both a field and a
 * click target, so it is looked up once, cast to ImageView and kept for removing its listener.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SendFriendApplyActivity_ViewBinding implements Unbinder {
  private SendFriendApplyActivity target;

  private View view7f080125;

  private View view7f080498;

  public SendFriendApplyActivity_ViewBinding(SendFriendApplyActivity target) {
    // With no explicit root the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SendFriendApplyActivity_ViewBinding(final SendFriendApplyActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.editMark = Utils.findRequiredViewAsType(source, R.id.edit_mark, "field 'editMark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    // castView type-checks the view already found, avoiding a second lookup of the same id.
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f080125 = view;
    // After an accepted click, clicks on any debounced view are ignored until a runnable posted by
    // that click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    view7f080498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendFriendApplyActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.num = null;
    target.editMark = null;
    target.clear = null;

    // Listeners are detached before the references are dropped, so the views stop pointing back at
    // the activity.
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f080498.setOnClickListener(null);
    view7f080498 = null;
  }
}
