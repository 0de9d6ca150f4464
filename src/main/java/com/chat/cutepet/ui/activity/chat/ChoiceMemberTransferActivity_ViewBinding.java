/*
 * Attaches ChoiceMemberTransferActivity's search box, member list and side bar to the views with
 * matching ids. A missing or mistyped view makes binding fail. unbind sets those fields back to
 * null and may be called only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.gjiazhe.wavesidebar.WaveSideBar;

public class ChoiceMemberTransferActivity_ViewBinding implements Unbinder {
  private ChoiceMemberTransferActivity target;

  public ChoiceMemberTransferActivity_ViewBinding(ChoiceMemberTransferActivity target) {
    // This overload looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceMemberTransferActivity_ViewBinding(ChoiceMemberTransferActivity target,
      View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    ChoiceMemberTransferActivity target = this.target;
    // Guards against a second unbind: the first call cleared target, so another call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;
  }
}
