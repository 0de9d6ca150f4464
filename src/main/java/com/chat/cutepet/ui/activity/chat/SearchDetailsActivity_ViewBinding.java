/*
 * Wires SearchDetailsActivity's annotated fields and click handler to views under a root view, and
 * undoes that on unbind. The one-argument constructor uses the window's decor view as the root.
 * Each lookup fails if the view is missing or of the wrong type, and both clickable views forward
 * to the activity's one onViewClicked, which switches on the view id.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SearchDetailsActivity_ViewBinding implements Unbinder {
  private SearchDetailsActivity target;

  /**
   * Held only so unbind can detach the send listener; view7f0800dd does the same for back.
   */
  private View view7f080498;

  private View view7f0800dd;

  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDetailsActivity_ViewBinding(final SearchDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    view7f080498 = view;
    // After an accepted click, clicks on any debounced view are ignored until a runnable posted by
    // that click has run, which filters out rapid repeat taps.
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
  public void unbind() {
    SearchDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.name = null;
    target.index = null;
    target.sex = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view7f080498.setOnClickListener(null);
    view7f080498 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
