/*
 * Binds the group_list RecyclerView into MyPointDetailActivity's groupList field and nulls it on
 * unbind. The single-argument constructor searches the window's decor view, and a second unbind
 * throws.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class MyPointDetailActivity_ViewBinding implements Unbinder {
  private MyPointDetailActivity target;

  public MyPointDetailActivity_ViewBinding(MyPointDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPointDetailActivity_ViewBinding(MyPointDetailActivity target, View source) {
    this.target = target;

    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyPointDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupList = null;
  }
}
