/*
 * Connects AboutActivity's fields and click handler to the views in its layout. The constructor
 * looks up each view by id, fills version, phone and layCustomer, and gives five rows a debounced
 * listener that forwards to onViewClicked. It keeps each clicked view in a field so that unbind
 * can detach them. unbind must run once after binding; a second call throws.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View layCustomerView;

  private View layPrivacyView;

  private View layAgreementView;

  private View layUpdateView;

  private View layErrorView;

  /**
   * Binds against the activity's decor view, so the content view must already be set when this
   * runs.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_customer, "field 'layCustomer' and method 'onViewClicked'");
    target.layCustomer = Utils.castView(view, R.id.lay_customer, "field 'layCustomer'", RelativeLayout.class);
    layCustomerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has no field in the activity, so only its listener is set, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.lay_privacy, "method 'onViewClicked'");
    layPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_agreement, "method 'onViewClicked'");
    layAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_update, "method 'onViewClicked'");
    layUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_error, "method 'onViewClicked'");
    layErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target doubles as the bound flag. It is nulled right away, so a second unbind hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.phone = null;
    target.layCustomer = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reference it.
    layCustomerView.setOnClickListener(null);
    layCustomerView = null;
    layPrivacyView.setOnClickListener(null);
    layPrivacyView = null;
    layAgreementView.setOnClickListener(null);
    layAgreementView = null;
    layUpdateView.setOnClickListener(null);
    layUpdateView = null;
    layErrorView.setOnClickListener(null);
    layErrorView = null;
  }
}
