/*
 * Connects ExamineCodeAddActivity's annotated fields to its layout views and routes clicks on
 * join, refuse and back to onViewClicked. The constructor throws if a required view is missing,
 * using the quoted field or method text in the message. The three clickable views are kept here so
 * that unbind can detach their listeners after clearing the activity's fields, and unbind works
 * only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ExamineCodeAddActivity_ViewBinding implements Unbinder {
  private ExamineCodeAddActivity target;

  private View view7f080253;

  private View view7f08044b;

  private View view7f0800dd;

  public ExamineCodeAddActivity_ViewBinding(ExamineCodeAddActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ExamineCodeAddActivity_ViewBinding(final ExamineCodeAddActivity target, View source) {
    this.target = target;

    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    View view;
    // join is both an activity field and a click source, so it is found and then cast, and the
    // same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    view7f080253 = view;
    // Rapid repeat taps are filtered by the debouncing listener, so a double tap does not send
    // auditApply twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
    target.refuse = Utils.castView(view, R.id.refuse, "field 'refuse'", TextView.class);
    view7f08044b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has no activity field; this binding holds the only reference to it so its listener can
    // be removed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamineCodeAddActivity target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.name = null;
    target.index = null;
    target.sex = null;
    target.join = null;
    target.refuse = null;

    // Detaching the listeners stops any later tap from calling onViewClicked on the released
    // activity.
    view7f080253.setOnClickListener(null);
    view7f080253 = null;
    view7f08044b.setOnClickListener(null);
    view7f08044b = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
