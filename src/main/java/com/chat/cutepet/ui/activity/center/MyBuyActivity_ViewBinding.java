/*
 * Finds the order list and its refresh layout in the activity's view tree and stores them in the
 * activity's fields. `unbind` sets both fields to null, and a second call throws
 * `IllegalStateException`.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBuyActivity_ViewBinding implements Unbinder {
  private MyBuyActivity target;

  @UiThread
  public MyBuyActivity_ViewBinding(MyBuyActivity target) {
    // The decor view is used as the root, so both views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBuyActivity_ViewBinding(MyBuyActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodList = null;
    target.refresh = null;
  }
}
