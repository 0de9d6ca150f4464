/*
 * Connects ShareCodeDialog's six view fields and its back, save and share buttons to views found
 * under a source view, and undoes this on unbind. The constructor looks up each required view by
 * id and assigns it to the matching field. It keeps the three button views and gives each a
 * debouncing listener that forwards to onViewClicked. unbind clears the fields and listeners and
 * may run only once.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ShareCodeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind nulls it first.
   */
  private ShareCodeDialog target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view7f0800dd;

  private View view7f080477;

  private View view7f0804c6;

  /**
   * Binds against the window's decor view; ShareCodeDialog instead passes its inflated view, which
   * reaches the two-argument constructor.
   */
  public ShareCodeDialog_ViewBinding(ShareCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareCodeDialog_ViewBinding(final ShareCodeDialog target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails with an exception quoting the description
    // string.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'imgCode'", ImageView.class);
    target.layCode = Utils.findRequiredViewAsType(source, R.id.lay_code, "field 'layCode'", LinearLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800dd = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f080477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view7f0804c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareCodeDialog target = this.target;
    // A second unbind throws; ShareCodeDialog avoids this by nulling its unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.id = null;
    target.nickname = null;
    target.imgCode = null;
    target.layCode = null;
    target.sex = null;

    // Removing listeners drops the views' references back to the dialog.
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f080477.setOnClickListener(null);
    view7f080477 = null;
    view7f0804c6.setOnClickListener(null);
    view7f0804c6 = null;
  }
}
