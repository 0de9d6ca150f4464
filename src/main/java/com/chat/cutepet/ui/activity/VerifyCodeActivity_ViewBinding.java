/*
 * Connects VerifyCodeActivity's fields to views in its layout and routes clicks on the resend and
 * back views to onViewClicked. Every lookup is required, so the layout must already contain each
 * id when the constructor runs; unbind reverses every assignment and listener.
 */
package com.chat.cutepet.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.jyn.vcview.VerificationCodeView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View againView;

  private View backView;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Uses the window's decor view as the search root, so it covers the whole content set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeTv'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'onViewClicked'");
    target.again = Utils.castView(view, R.id.again, "field 'again'", TextView.class);
    // Kept so unbind can detach this listener later.
    againView = view;
    // The debouncing listener ignores rapid repeat clicks, e.g. a quick double tap on resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.codeTv = null;
    target.again = null;
    target.layTitle = null;

    againView.setOnClickListener(null);
    againView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
