/*
 * Connects ChoiceMemberSearchActivity's search box, member list and side bar to the views with the
 * matching ids. Binding fails if a view is missing or has the wrong type. unbind clears those
 * fields again and may run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.gjiazhe.wavesidebar.WaveSideBar;

public class ChoiceMemberSearchActivity_ViewBinding implements Unbinder {
  private ChoiceMemberSearchActivity target;

  public ChoiceMemberSearchActivity_ViewBinding(ChoiceMemberSearchActivity target) {
    // With no view given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceMemberSearchActivity_ViewBinding(ChoiceMemberSearchActivity target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    ChoiceMemberSearchActivity target = this.target;
    // A second unbind call throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;
  }
}
