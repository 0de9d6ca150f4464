/*
 * Connects ChoiceRemindActivity's fields to the views in its layout and sends clicks on the sure
 * and all views to its onViewClicked, which tells them apart by id. unbind reverses all of this.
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

public class ChoiceRemindActivity_ViewBinding implements Unbinder {
  private ChoiceRemindActivity target;

  private View sureView;

  private View allView;

  /**
   * Uses the window's decor view as the root in which every id is looked up.
   */
  public ChoiceRemindActivity_ViewBinding(ChoiceRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceRemindActivity_ViewBinding(final ChoiceRemindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    // The DebouncingOnClickListener filters repeated clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    ChoiceRemindActivity target = this.target;
    // Calling unbind a second time fails, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sure = null;
    target.search = null;
    target.all = null;
    target.groupList = null;
    target.wavesidebar = null;

    // Clearing the listeners stops the views from calling back into the activity after unbind.
    sureView.setOnClickListener(null);
    sureView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
