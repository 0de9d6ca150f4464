/*
 * Lookups fail with an IllegalStateException when an ID is missing from the layout, so binding
 * fails at once rather than later. unbind nulls the four view fields and removes the submit
 * listener, and a second call throws because target is already null.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds ApplyUnsealActivity's views and routes the submit click to onViewClicked.
 */
public class ApplyUnsealActivity_ViewBinding implements Unbinder {
  private ApplyUnsealActivity target;

  /**
   * Held so unbind can remove the listener, since submit has no field on the activity.
   */
  private View submitView;

  public ApplyUnsealActivity_ViewBinding(ApplyUnsealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyUnsealActivity_ViewBinding(final ApplyUnsealActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyUnsealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.num = null;
    target.phone = null;
    target.imageList = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
