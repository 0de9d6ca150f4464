/*
 * Binds MarkActivity's three EditText fields, its counter TextView and its clear ImageView from a
 * source view, and sends clicks on the clear and save views to the activity's one onViewClicked
 * handler. The one-argument constructor uses the window decor view as the source. Both clicked
 * views are kept in fields so unbind can remove their listeners, and a second unbind throws.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class MarkActivity_ViewBinding implements Unbinder {
  private MarkActivity target;

  private View view7f0903fa;

  private View view7f0902ce;

  public MarkActivity_ViewBinding(MarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarkActivity_ViewBinding(final MarkActivity target, View source) {
    this.target = target;

    View view;
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // clear is both a field and a click target, so it is looked up once as a plain View, cast for
    // the field, then given the debouncing listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f0903fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // save has no field on the activity; it is kept here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mark = null;
    target.phone = null;
    target.des = null;
    target.num = null;
    target.clear = null;

    view7f0903fa.setOnClickListener(null);
    view7f0903fa = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
  }
}
