/*
 * Wires LogisticsActivity to its layout with ButterKnife. Four display views are looked up into
 * the activity's fields, and update is both stored and made clickable, calling the no-argument
 * onViewClicked. unbind clears the five fields and the listener and may run only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds LogisticsActivity's views and routes the update click to onViewClicked.
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View updateView;

  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // Searches the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.logisticsNo = Utils.findRequiredViewAsType(source, R.id.logistics_no, "field 'logisticsNo'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.logisticsList = Utils.findRequiredViewAsType(source, R.id.logistics_list, "field 'logisticsList'", RecyclerView.class);
    // Fetched as a plain view first so one lookup serves the field, the kept reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LogisticsActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.logisticsNo = null;
    target.status = null;
    target.logisticsList = null;
    target.update = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
