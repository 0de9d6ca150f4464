/*
 * Wires ServiceAgreementDialog's agreement field and its two buttons to the inflated views,
 * sending both clicks to onViewClicked. unbind() undoes this and can succeed only once.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ServiceAgreementDialog_ViewBinding implements Unbinder {
  private ServiceAgreementDialog target;

  private View view7f080502;

  private View view7f08010a;

  public ServiceAgreementDialog_ViewBinding(ServiceAgreementDialog target) {
    // The search starts at the dialog's decor view, so the layout must already be set, as it is
    // when onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceAgreementDialog_ViewBinding(final ServiceAgreementDialog target, View source) {
    this.target = target;

    View view;
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view7f080502 = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f08010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceAgreementDialog target = this.target;
    // Because target is cleared on the first call, a second unbind() throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreement = null;

    view7f080502.setOnClickListener(null);
    view7f080502 = null;
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
  }
}
