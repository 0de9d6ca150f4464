/*
 * Binds ChoiceForbiddenActivity's search box, member list and side bar from a view tree and
 * releases them on unbind.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.gjiazhe.wavesidebar.WaveSideBar;

public class ChoiceForbiddenActivity_ViewBinding implements Unbinder {
  private ChoiceForbiddenActivity target;

  @UiThread
  public ChoiceForbiddenActivity_ViewBinding(ChoiceForbiddenActivity target) {
    // Roots the lookups at the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceForbiddenActivity_ViewBinding(ChoiceForbiddenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    ChoiceForbiddenActivity target = this.target;
    // Unbinding twice throws rather than passing silently, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;
  }
}
