/*
 * Binds ChoiceCardActivity's search box, list and side bar from a view tree and clears them again
 * on unbind.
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

public class ChoiceCardActivity_ViewBinding implements Unbinder {
  private ChoiceCardActivity target;

  @UiThread
  public ChoiceCardActivity_ViewBinding(ChoiceCardActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceCardActivity_ViewBinding(ChoiceCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    ChoiceCardActivity target = this.target;
    // A second unbind throws instead of clearing again, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;
  }
}
