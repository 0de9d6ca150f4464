/*
 * Links GroupButyDialog to its layout. It fills dutyList from duty_list and routes clicks on close
 * to onViewClicked through ButterKnife's debouncing listener. It keeps the close view so that
 * unbind can detach it.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupButyDialog_ViewBinding implements Unbinder {
  private GroupButyDialog target;

  private View closeView;

  public GroupButyDialog_ViewBinding(GroupButyDialog target) {
    // A Dialog is bound through its decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GroupButyDialog_ViewBinding(final GroupButyDialog target, View source) {
    this.target = target;

    target.dutyList = Utils.findRequiredViewAsType(source, R.id.duty_list, "field 'dutyList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupButyDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dutyList = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
