/*
 * Binds InvitedMembersActivity's sure, count, search, list and side bar fields from a root view
 * and sends taps on sure to the no-argument onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. A missing view or one of the wrong type throws while binding.
 * unbind clears every field and detaches the sure listener.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.gjiazhe.wavesidebar.WaveSideBar;

public class InvitedMembersActivity_ViewBinding implements Unbinder {
  private InvitedMembersActivity target;

  /**
   * Holds the sure view only so that unbind can detach its listener.
   */
  private View view7f080502;

  @UiThread
  public InvitedMembersActivity_ViewBinding(InvitedMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitedMembersActivity_ViewBinding(final InvitedMembersActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view7f080502 = view;
    // Debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedMembersActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.count = null;
    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;

    view7f080502.setOnClickListener(null);
    view7f080502 = null;
  }
}
