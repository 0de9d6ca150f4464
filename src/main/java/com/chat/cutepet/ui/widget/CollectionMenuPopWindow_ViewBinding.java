/*
 * Connects CollectionMenuPopWindow to its inflated layout. The constructor finds the divider and
 * save views and stores them in the target's fields. It also attaches a debouncing click listener
 * to the save, send, delete and cancel views, which forwards each tap to onViewClicked. Each
 * clickable view is kept in a field so unbind can later detach its listener and clear the target's
 * fields.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class CollectionMenuPopWindow_ViewBinding implements Unbinder {
  private CollectionMenuPopWindow target;

  private View view7f080477;

  private View view7f080498;

  private View view7f080157;

  private View view7f08010a;

  public CollectionMenuPopWindow_ViewBinding(CollectionMenuPopWindow target, View source) {
    this.target = target;

    View view;
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // findRequiredView throws if the view is missing from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view7f080477 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap does not run
    // the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    view7f080498 = view;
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
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f08010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionMenuPopWindow target = this.target;
    // target is cleared first, so a second call to unbind fails with this exception instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.save = null;

    // The forwarding listeners capture the popup. Detaching them stops the views from keeping it
    // reachable.
    view7f080477.setOnClickListener(null);
    view7f080477 = null;
    view7f080498.setOnClickListener(null);
    view7f080498 = null;
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
  }
}
