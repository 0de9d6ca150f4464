/*
 * Binds CancellationFailActivity's group and goods text views and sends clicks on both to its
 * single onViewClicked, which tells them apart by id. Each view is found once, cast to TextView
 * and stored twice: in the activity field for display and in a local field so unbind can detach
 * its listener. unbind nulls the activity fields and listeners, and a second call throws.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class CancellationFailActivity_ViewBinding implements Unbinder {
  private CancellationFailActivity target;

  private View groupClick;

  private View goodsClick;

  public CancellationFailActivity_ViewBinding(CancellationFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancellationFailActivity_ViewBinding(final CancellationFailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a missing or
    // renamed id shows up at bind time and not later as a null field.
    view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onViewClicked'");
    target.group = Utils.castView(view, R.id.group, "field 'group'", TextView.class);
    groupClick = view;
    // Each click goes through DebouncingOnClickListener, so a quick second tap is dropped before
    // it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods, "field 'goods' and method 'onViewClicked'");
    target.goods = Utils.castView(view, R.id.goods, "field 'goods'", TextView.class);
    goodsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;
    target.group = null;
    target.goods = null;

    // Detaching the listeners releases the anonymous classes, which hold the activity.
    groupClick.setOnClickListener(null);
    groupClick = null;
    goodsClick.setOnClickListener(null);
    goodsClick = null;
  }
}
