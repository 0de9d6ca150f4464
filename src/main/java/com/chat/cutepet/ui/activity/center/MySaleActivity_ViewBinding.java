/*
 * Binds the goods list and the refresh layout of a MySaleActivity by id, failing at bind time if
 * either is absent. No click listeners are attached, so unbind only nulls the two fields. A second
 * unbind throws because target is already null.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySaleActivity_ViewBinding implements Unbinder {
  private MySaleActivity target;

  public MySaleActivity_ViewBinding(MySaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MySaleActivity_ViewBinding(MySaleActivity target, View source) {
    this.target = target;

    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MySaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodList = null;
    target.refresh = null;
  }
}
