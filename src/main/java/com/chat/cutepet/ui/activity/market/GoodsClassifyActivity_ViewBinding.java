/*
 * Sets GoodsClassifyActivity's two category RecyclerViews from a view tree and later clears them,
 * so the activity keeps no views after unbind(); a second unbind() throws, since the first one
 * drops the target.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds GoodsClassifyActivity's two category lists.
 */
public class GoodsClassifyActivity_ViewBinding implements Unbinder {
  private GoodsClassifyActivity target;

  public GoodsClassifyActivity_ViewBinding(GoodsClassifyActivity target) {
    // Looks both lists up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsClassifyActivity_ViewBinding(final GoodsClassifyActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or isn't a RecyclerView.
    target.firstList = Utils.findRequiredViewAsType(source, R.id.first_list, "field 'firstList'", RecyclerView.class);
    target.secondList = Utils.findRequiredViewAsType(source, R.id.second_list, "field 'secondList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstList = null;
    target.secondList = null;
  }
}
