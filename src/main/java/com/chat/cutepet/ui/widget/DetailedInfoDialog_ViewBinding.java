/*
 * Connects the views of a DetailedInfoDialog to its fields and click handler with ButterKnife
 * helpers, and undoes that on unbind. The two-argument constructor looks up six views under a root
 * view. It stores three of them as TextView fields on the dialog, and it gives all six a listener
 * that forwards to target.onViewClicked. It keeps its own reference to each clicked view so that
 * unbind can later remove the listeners. unbind works once; a second call throws.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class DetailedInfoDialog_ViewBinding implements Unbinder {
  private DetailedInfoDialog target;

  private View view7f0800f5;

  private View view7f080334;

  private View view7f0801ea;

  private View view7f080499;

  private View view7f080157;

  private View view7f08010a;

  /**
   * Uses the dialog window's decor view as the root, so every view in the dialog's window can be
   * found.
   */
  public DetailedInfoDialog_ViewBinding(DetailedInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailedInfoDialog_ViewBinding(final DetailedInfoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.blacklist, "field 'blacklist' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here rather than later.
    target.blacklist = Utils.castView(view, R.id.blacklist, "field 'blacklist'", TextView.class);
    view7f0800f5 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the click on to the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.limit_red, "field 'limit_red' and method 'onViewClicked'");
    target.limit_red = Utils.castView(view, R.id.limit_red, "field 'limit_red'", TextView.class);
    view7f080334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_delete, "field 'group_delete' and method 'onViewClicked'");
    target.group_delete = Utils.castView(view, R.id.group_delete, "field 'group_delete'", TextView.class);
    view7f0801ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views only need click handling, so no dialog field is set for them.
    view = Utils.findRequiredView(source, R.id.send_card, "method 'onViewClicked'");
    view7f080499 = view;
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
    // Reading target into a local and then nulling the field marks the binding as cleared; any
    // further unbind call hits the exception.
    DetailedInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dialog from holding these views after unbind.
    target.blacklist = null;
    target.limit_red = null;
    target.group_delete = null;

    // Removing each listener releases the anonymous classes that capture target.
    view7f0800f5.setOnClickListener(null);
    view7f0800f5 = null;
    view7f080334.setOnClickListener(null);
    view7f080334 = null;
    view7f0801ea.setOnClickListener(null);
    view7f0801ea = null;
    view7f080499.setOnClickListener(null);
    view7f080499 = null;
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
  }
}
