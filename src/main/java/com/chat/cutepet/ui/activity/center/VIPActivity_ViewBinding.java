/*
 * Connects VIPActivity to its layout with ButterKnife. The constructor finds the current-grade
 * text view and gives both the vip and svip views a debounced listener. Both listeners call the
 * same onViewClicked with the clicked view, so the activity tells them apart by view id. unbind
 * undoes this once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  private View vipView;

  private View svipView;

  public VIPActivity_ViewBinding(VIPActivity target) {
    // The window's decor view serves as the root in which every id below is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not a
    // TextView.
    target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip, "method 'onViewClicked'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.svip, "method 'onViewClicked'");
    svipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPActivity target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.current = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    vipView.setOnClickListener(null);
    vipView = null;
    svipView.setOnClickListener(null);
    svipView = null;
  }
}
