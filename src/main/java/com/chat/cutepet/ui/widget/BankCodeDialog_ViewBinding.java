/*
 * Connects a BankCodeDialog to its inflated views. The constructor looks up each required view
 * under source and stores it in a field of the dialog; the again and close views also get
 * debounced click listeners that pass the clicked view to target.onViewClicked. Those two views
 * are kept here as well, so that unbind can detach their listeners. unbind clears everything once,
 * and a second call throws.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds BankCodeDialog's views and routes clicks on close and again to onViewClicked.
 */
public class BankCodeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private BankCodeDialog target;

  /**
   * Kept only so unbind can remove the listener from the again view.
   */
  private View againView;

  private View closeView;

  public BankCodeDialog_ViewBinding(final BankCodeDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw with the quoted description when the id is absent under
    // source, so the layout must contain every id used here.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.code1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'code1'", TextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'code2'", TextView.class);
    target.code3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'code3'", TextView.class);
    target.code4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'code4'", TextView.class);
    target.code5 = Utils.findRequiredViewAsType(source, R.id.code5, "field 'code5'", TextView.class);
    target.code6 = Utils.findRequiredViewAsType(source, R.id.code6, "field 'code6'", TextView.class);
    target.keyView = Utils.findRequiredViewAsType(source, R.id.keyView, "field 'keyView'", CustomNumKeyView.class);
    // again is both a field and a click target, so it is found once as a plain View. That same
    // view is then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'onViewClicked'");
    target.again = Utils.castView(view, R.id.again, "field 'again'", TextView.class);
    againView = view;
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // fast double tap reaches onViewClicked a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // close has no field on the dialog; only its listener is set.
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
    BankCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.tip = null;
    target.code1 = null;
    target.code2 = null;
    target.code3 = null;
    target.code4 = null;
    target.code5 = null;
    target.code6 = null;
    target.keyView = null;
    target.again = null;

    // Removing the listeners drops their reference to the old target.
    againView.setOnClickListener(null);
    againView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
