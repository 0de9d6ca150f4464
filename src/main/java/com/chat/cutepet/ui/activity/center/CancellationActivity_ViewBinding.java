/*
 * Binds CancellationActivity's agreement check box and sends clicks on the sure view to its
 * onViewClicked through a debouncing listener, and unbind undoes both. The one-argument
 * constructor searches the window's decor view. unbind may run only once, because a second call
 * finds target already null and throws.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  private View sureClick;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.agreement = null;

    // Removing the listener drops the anonymous class, which holds the final target reference, so
    // the view no longer keeps the activity reachable.
    sureClick.setOnClickListener(null);
    sureClick = null;
  }
}
