/*
 * Connects ScanActivity to its layout. The constructor looks up the scanner and light views into
 * the activity's fields and attaches a debouncing click listener to the light, back, album and
 * my_code views, each forwarding to onViewClicked. The view references are kept so that unbind can
 * detach those listeners and null out the activity's fields; a second unbind throws
 * IllegalStateException.
 */
package com.chat.cutepet.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.cqlihaotech.anzhuoshe.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view7f080332;

  private View view7f0800dd;

  private View view7f0800a1;

  private View view7f080376;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    // The required-view lookups throw with the quoted description when an id is missing from the
    // layout, so the failure shows up at binding rather than later.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    View view;
    // light is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.light, "field 'light' and method 'onViewClicked'");
    target.light = Utils.castView(view, R.id.light, "field 'light'", ImageView.class);
    view7f080332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.album, "method 'onViewClicked'");
    view7f0800a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_code, "method 'onViewClicked'");
    view7f080376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above.
    this.target = null;

    target.mZXingView = null;
    target.light = null;

    // Detaching each listener drops its captured reference to the activity.
    view7f080332.setOnClickListener(null);
    view7f080332 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f0800a1.setOnClickListener(null);
    view7f0800a1 = null;
    view7f080376.setOnClickListener(null);
    view7f080376 = null;
  }
}
