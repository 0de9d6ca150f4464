/*
 * Connects WebViewActivity to its layout. The constructor finds each required view by ID inside
 * the source view, stores it in the activity's fields, and routes clicks on the menu, again and
 * back views to onViewClicked. It keeps its own references to the three clickable views so that
 * unbind can detach their listeners and clear every bound field. Binding must happen before the
 * activity touches its views, and unbind may run only once.
 */
package com.chat.cutepet.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View menuClickable;
  private View againClickable;
  private View backClickable;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the ID is missing from the layout or
    // the view has a different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    // The menu view is both stored as a field and wired to the click handler, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
    menuClickable = view;
    // DebouncingOnClickListener drops further clicks until the current one is handled, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.again, "method 'onViewClicked'");
    againClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progress = null;
    target.img = null;
    target.tip = null;
    target.tvTitle = null;
    target.layEmpty = null;
    target.menu = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    menuClickable.setOnClickListener(null);
    menuClickable = null;
    againClickable.setOnClickListener(null);
    againClickable = null;
    backClickable.setOnClickListener(null);
    backClickable = null;
  }
}
