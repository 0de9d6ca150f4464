/*
 * Binds six views of NewFriendActivity's layout onto its fields: the two application lists, the
 * older-section container, and the empty-state image, text and container. The single-argument
 * constructor searches the window's decor view, and a missing id or wrong view type fails at bind
 * time. unbind nulls each field and throws if called again.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
  private NewFriendActivity target;

  public NewFriendActivity_ViewBinding(NewFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
    this.target = target;

    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.userBeforeList = Utils.findRequiredViewAsType(source, R.id.user_before_list, "field 'userBeforeList'", RecyclerView.class);
    target.layBefore = Utils.findRequiredViewAsType(source, R.id.lay_before, "field 'layBefore'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userList = null;
    target.userBeforeList = null;
    target.layBefore = null;
    target.img = null;
    target.tip = null;
    target.layoutEmpty = null;
  }
}
