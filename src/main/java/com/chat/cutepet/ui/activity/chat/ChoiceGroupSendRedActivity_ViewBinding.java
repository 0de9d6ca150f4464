/*
 * Links ChoiceGroupSendRedActivity's search field, clear button and group list to views found
 * under a root view, and sends debounced clicks on the clear button to onViewClicked. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls the three
 * fields and removes the click listener; calling it again throws IllegalStateException.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ChoiceGroupSendRedActivity_ViewBinding implements Unbinder {
  private ChoiceGroupSendRedActivity target;

  /**
   * The clear button, kept so unbind can remove its click listener.
   */
  private View view7f080125;

  public ChoiceGroupSendRedActivity_ViewBinding(ChoiceGroupSendRedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceGroupSendRedActivity_ViewBinding(final ChoiceGroupSendRedActivity target,
      View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // The clear view is looked up once and used both as the field, after the cast to ImageView,
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoiceGroupSendRedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.clear = null;
    target.groupList = null;

    view7f080125.setOnClickListener(null);
    view7f080125 = null;
  }
}
