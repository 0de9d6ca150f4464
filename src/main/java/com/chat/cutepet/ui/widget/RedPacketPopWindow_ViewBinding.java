/*
 * Connects a RedPacketPopWindow to its inflated views. The constructor looks up six fields by id,
 * each required to exist with the right type. It routes clicks on open, details and close to the
 * target's single onViewClicked, which tells them apart by the view passed in. The three clicked
 * views are kept so unbind() can detach their listeners. unbind() may run only once; a second call
 * throws.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds RedPacketPopWindow's views and routes its clicks; unbind releases them again.
 */
public class RedPacketPopWindow_ViewBinding implements Unbinder {
  private RedPacketPopWindow target;

  /**
   * Held only so unbind() can clear its click listener; detailsView and closeView serve the same
   * purpose.
   */
  private View openView;

  private View detailsView;

  private View closeView;

  public RedPacketPopWindow_ViewBinding(final RedPacketPopWindow target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // open is both a field and a click source, so it is found once as a plain View, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", ImageView.class);
    openView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // run again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onViewClicked'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // close has no field on the target, only the click handler.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketPopWindow target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.nickname = null;
    target.content = null;
    target.open = null;
    target.bottom = null;
    target.details = null;

    openView.setOnClickListener(null);
    openView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
