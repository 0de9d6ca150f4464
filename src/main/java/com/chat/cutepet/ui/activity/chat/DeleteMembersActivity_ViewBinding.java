/*
 * Connects a DeleteMembersActivity to the views in its layout. The constructor looks up each
 * required view by id, stores it in the matching activity field and routes clicks on the sure view
 * to onViewClicked; unbind reverses all of this. The constructor must run before the activity
 * reads those fields, and unbind may be called only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.gjiazhe.wavesidebar.WaveSideBar;

/**
 * Keeps the bound activity and the one clickable view, so that unbind can clear the fields and
 * detach the listener.
 */
public class DeleteMembersActivity_ViewBinding implements Unbinder {
  private DeleteMembersActivity target;

  private View sureView;

  /**
   * Searches the whole window's decor view, so the content view must already be set; any missing
   * id makes the lookup throw.
   */
  public DeleteMembersActivity_ViewBinding(DeleteMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteMembersActivity_ViewBinding(DeleteMembersActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked only once.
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
  public void unbind() {
    DeleteMembersActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first unbind sets target to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.count = null;
    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view can
    // no longer call into it.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
