/*
 * Built by ButterKnife.bind with the popup and its inflated view. It finds each of the five menu
 * rows by id, gives each a debouncing listener that calls onViewClicked with the tapped view, and
 * keeps the rows in fields. unbind removes those listeners and drops the target; it may be called
 * only once.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Routes WebViewPopWindow's menu rows to onViewClicked.
 */
public class WebViewPopWindow_ViewBinding implements Unbinder {
  private WebViewPopWindow target;

  private View openOutsideView;

  private View refreshView;

  private View copyView;

  private View shareView;

  private View cancelView;

  public WebViewPopWindow_ViewBinding(final WebViewPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the bound
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.open_outside, "method 'onViewClicked'");
    openOutsideView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its reset, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the row's reference to the popup through the anonymous class.
    openOutsideView.setOnClickListener(null);
    openOutsideView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
