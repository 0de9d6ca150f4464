/*
 * Connects UnfinishedRedPacketActivity's refresh layout, red-packet list and two text buttons to
 * the views in its layout. Taps on batch and grab both go to the activity's single onViewClicked
 * handler, which must tell them apart by the view passed in. The constructor fills the activity's
 * fields; unbind clears them and detaches the listeners, and may run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnfinishedRedPacketActivity_ViewBinding implements Unbinder {
  private UnfinishedRedPacketActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still detach the listener after that
   * field has been nulled.
   */
  private View batchView;

  private View grabView;

  public UnfinishedRedPacketActivity_ViewBinding(UnfinishedRedPacketActivity target) {
    // The window's decor view is used as the root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public UnfinishedRedPacketActivity_ViewBinding(final UnfinishedRedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.redList = Utils.findRequiredViewAsType(source, R.id.red_list, "field 'redList'", RecyclerView.class);
    // findRequiredView throws if the id is absent, naming the field and the method in its message;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.batch, "field 'batch' and method 'onViewClicked'");
    target.batch = Utils.castView(view, R.id.batch, "field 'batch'", TextView.class);
    batchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grab, "field 'grab' and method 'onViewClicked'");
    target.grab = Utils.castView(view, R.id.grab, "field 'grab'", TextView.class);
    grabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnfinishedRedPacketActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.redList = null;
    target.batch = null;
    target.grab = null;

    batchView.setOnClickListener(null);
    batchView = null;
    grabView.setOnClickListener(null);
    grabView = null;
  }
}
