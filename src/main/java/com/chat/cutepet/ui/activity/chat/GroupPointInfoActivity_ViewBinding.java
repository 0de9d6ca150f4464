/*
 * Binds GroupPointInfoActivity's member list and clears it again on unbind. No clicks are bound
 * here, because row taps are handled through the adapter.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupPointInfoActivity_ViewBinding implements Unbinder {
  private GroupPointInfoActivity target;

  public GroupPointInfoActivity_ViewBinding(GroupPointInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupPointInfoActivity_ViewBinding(GroupPointInfoActivity target, View source) {
    this.target = target;

    target.memberList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'memberList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupPointInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberList = null;
  }
}
