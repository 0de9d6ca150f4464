/*
 * Connects SystemMessageActivity to its layout: it fills the messageList and phone fields and
 * routes clicks on phone, chat, help, back and menu to the activity's onViewClicked. Each clicked
 * view is kept in a field so that unbind can remove its listener and drop the references.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Holds the target only between construction and unbind; unbind sets it to null.
 */
public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  private View view7f0803cc;

  private View view7f080118;

  private View view7f0801fe;

  private View view7f0800dd;

  private View view7f080360;

  /**
   * Uses the window's decor view as the root for every view lookup.
   */
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change breaks binding right away.
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", FrameLayout.class);
    view7f0803cc = view;
    // A DebouncingOnClickListener ignores clicks that follow too soon after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "method 'onViewClicked'");
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    view7f0801fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
    view7f080360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageList = null;
    target.phone = null;

    // Removing each listener stops the views from keeping the activity alive through the click
    // handlers.
    view7f0803cc.setOnClickListener(null);
    view7f0803cc = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f0801fe.setOnClickListener(null);
    view7f0801fe = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f080360.setOnClickListener(null);
    view7f080360 = null;
  }
}
