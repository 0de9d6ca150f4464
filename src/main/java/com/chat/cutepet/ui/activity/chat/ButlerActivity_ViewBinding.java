/*
 * Finds the service switch and the manager list for ButlerActivity. The switch is also an activity
 * field and gets a debounced listener that passes the view to onViewClicked. unbind clears both
 * fields and the listener and may run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ButlerActivity_ViewBinding implements Unbinder {
  private ButlerActivity target;

  private View serviceView;

  public ButlerActivity_ViewBinding(ButlerActivity target) {
    // The window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public ButlerActivity_ViewBinding(final ButlerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves the service field and its listener; castView then checks it is a
    // SwitchCompat.
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'onViewClicked'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", SwitchCompat.class);
    serviceView = view;
    // The click handler runs after the switch has toggled, which is what the activity relies on
    // when it reads isChecked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is only stored as a field; its clicks are handled by the activity's adapter.
    target.butlerList = Utils.findRequiredViewAsType(source, R.id.butler_list, "field 'butlerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ButlerActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.service = null;
    target.butlerList = null;

    // Removing the listener releases the activity it points to.
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
