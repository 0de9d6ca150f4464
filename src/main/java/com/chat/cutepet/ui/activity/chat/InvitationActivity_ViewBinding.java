/*
 * Binds the invitation RecyclerView into an InvitationActivity. It attaches no click handlers, so
 * unbind() only clears the field, and it throws if called a second time.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
    this.target = target;

    target.invitationList = Utils.findRequiredViewAsType(source, R.id.invitation_list, "field 'invitationList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitationList = null;
  }
}
