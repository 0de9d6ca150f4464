/*
 * Wires CodePopWindow's views for ButterKnife: the four digit boxes, the resend button and the
 * keypad. Both the resend and close views get debounced handlers that call onViewClicked. unbind
 * removes the handlers and sets the popup's bound fields to null.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class CodePopWindow_ViewBinding implements Unbinder {
  private CodePopWindow target;

  private View view7f08009e;

  private View view7f080129;

  /**
   * Only this two-argument form exists, matching the popup's bind call with its inflated layout.
   */
  public CodePopWindow_ViewBinding(final CodePopWindow target, View source) {
    this.target = target;

    View view;
    target.code1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'code1'", TextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'code2'", TextView.class);
    target.code3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'code3'", TextView.class);
    target.code4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'code4'", TextView.class);
    // "again" is looked up once as a plain View and then cast. It is both a field and a click
    // target, so the same view serves both roles.
    view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'onViewClicked'");
    target.again = Utils.castView(view, R.id.again, "field 'again'", TextView.class);
    view7f08009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.keyView = Utils.findRequiredViewAsType(source, R.id.keyView, "field 'keyView'", CustomNumKeyView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f080129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CodePopWindow target = this.target;
    // Once target is cleared, any later unbind throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code1 = null;
    target.code2 = null;
    target.code3 = null;
    target.code4 = null;
    target.again = null;
    target.keyView = null;

    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
    view7f080129.setOnClickListener(null);
    view7f080129 = null;
  }
}
