/*
 * Connects ShareGoodsDialog's four view fields and its cancel and sure buttons to views found
 * under a source view, and undoes this on unbind. Each required view is looked up by id and
 * assigned. Both buttons get debouncing listeners that forward to onViewClicked. unbind clears
 * everything and throws if called twice.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ShareGoodsDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind nulls it first.
   */
  private ShareGoodsDialog target;

  /**
   * Kept so unbind can detach the cancel button's listener.
   */
  private View view7f08010a;

  private View view7f080502;

  /**
   * This is the path taken by ShareGoodsDialog's ButterKnife.bind(this), which uses the decor view
   * as source.
   */
  public ShareGoodsDialog_ViewBinding(ShareGoodsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareGoodsDialog_ViewBinding(final ShareGoodsDialog target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type fails with an exception quoting the description
    // string.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f08010a = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view7f080502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareGoodsDialog target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.name = null;
    target.content = null;
    target.text = null;

    // Listeners are removed so the buttons no longer reference the dialog.
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
    view7f080502.setOnClickListener(null);
    view7f080502 = null;
  }
}
