/*
 * Binds SexPickerDialog's wheel field and sends cancel and sure clicks to onViewClicked.
 * ButterKnife.bind(this) in onCreate reaches the one-argument constructor, which searches the
 * dialog's decor view. unbind() clears the field and both listeners.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.contrarywind.view.WheelView;

public class SexPickerDialog_ViewBinding implements Unbinder {
  private SexPickerDialog target;

  private View view7f08010a;

  private View view7f080502;

  public SexPickerDialog_ViewBinding(SexPickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SexPickerDialog_ViewBinding(final SexPickerDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the layout has no WheelView under this id.
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f08010a = view;
    // Debounced, so taps that follow each other too quickly run onViewClicked only once.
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
    SexPickerDialog target = this.target;
    // A second unbind() throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sex = null;

    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
    view7f080502.setOnClickListener(null);
    view7f080502 = null;
  }
}
