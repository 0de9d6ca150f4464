/*
 * Wires CollectionLongPopWindow's forward and delete buttons for ButterKnife. Each gets a
 * debounced click handler that calls onViewClicked. No fields are bound, so unbind only detaches
 * the two handlers.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class CollectionLongPopWindow_ViewBinding implements Unbinder {
  private CollectionLongPopWindow target;

  private View view7f0801cf;

  private View view7f080157;

  public CollectionLongPopWindow_ViewBinding(final CollectionLongPopWindow target, View source) {
    this.target = target;

    View view;
    // A missing forward or delete view makes binding throw at once.
    view = Utils.findRequiredView(source, R.id.forward, "method 'onViewClicked'");
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    view7f080157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
  }
}
