/*
 * Binds ChoiceUserActivity's view fields to views in its layout and sends taps on the sure view to
 * the activity's onViewClicked; unbind later undoes both. Each lookup throws when its id is
 * missing from the source view, so this binding must be created after the activity has set its
 * content.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.gjiazhe.wavesidebar.WaveSideBar;

public class ChoiceUserActivity_ViewBinding implements Unbinder {
  private ChoiceUserActivity target;

  private View sureView;

  public ChoiceUserActivity_ViewBinding(ChoiceUserActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceUserActivity_ViewBinding(final ChoiceUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    // Kept here so unbind can still detach the listener after target.sure has been set to null.
    sureView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on one it has just
    // accepted, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    ChoiceUserActivity target = this.target;
    // The binding is single-use: a second unbind throws. Clearing the fields and the listener
    // stops the views and the activity from holding each other.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.count = null;
    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
