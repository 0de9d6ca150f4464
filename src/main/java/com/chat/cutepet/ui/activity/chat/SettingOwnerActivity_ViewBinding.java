/*
 * ButterKnife binding for SettingOwnerActivity. It fills memberList from the layout and nulls it
 * again in unbind. The one-argument constructor looks the view up in the window's decor view.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SettingOwnerActivity_ViewBinding implements Unbinder {
  private SettingOwnerActivity target;

  public SettingOwnerActivity_ViewBinding(SettingOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingOwnerActivity_ViewBinding(SettingOwnerActivity target, View source) {
    this.target = target;

    target.memberList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'memberList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingOwnerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberList = null;
  }
}
