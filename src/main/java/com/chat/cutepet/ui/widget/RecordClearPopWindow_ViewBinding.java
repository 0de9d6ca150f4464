/*
 * Attaches a debouncing click listener to each of the five option views in RecordClearPopWindow's
 * layout, and each listener forwards to onViewClicked. The window declares no bound view fields,
 * so the only state is the target and the five views kept so unbind can detach their listeners.
 * Any missing id makes construction throw. Unbind is allowed once.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class RecordClearPopWindow_ViewBinding implements Unbinder {
  private RecordClearPopWindow target;

  private View threeDayView;

  private View sevenDayView;

  private View oneMouthView;

  private View threeMouthView;

  private View cancelView;

  /**
   * Only the two-argument form exists, because a PopupWindow has no window of its own to supply a
   * root; RecordClearPopWindow passes its inflated content view.
   */
  public RecordClearPopWindow_ViewBinding(final RecordClearPopWindow target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.three_day, "method 'onViewClicked'");
    threeDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_day, "method 'onViewClicked'");
    sevenDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_mouth, "method 'onViewClicked'");
    oneMouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_mouth, "method 'onViewClicked'");
    threeMouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, so callers must drop their unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the captured reference back to the popup window.
    threeDayView.setOnClickListener(null);
    threeDayView = null;
    sevenDayView.setOnClickListener(null);
    sevenDayView = null;
    oneMouthView.setOnClickListener(null);
    oneMouthView = null;
    threeMouthView.setOnClickListener(null);
    threeMouthView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
