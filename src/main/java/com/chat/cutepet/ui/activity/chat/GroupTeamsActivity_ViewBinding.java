/*
 * Binds the group-teams screen's views to a GroupTeamsActivity and routes clicks on its two
 * buttons to the activity's onViewClicked(View). The constructor looks up each required view,
 * stores it in the activity's field and keeps the clear and add buttons in its own fields.
 * unbind() uses those fields to detach the listeners, and it can run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupTeamsActivity_ViewBinding implements Unbinder {
  private GroupTeamsActivity target;

  private View clearView;

  private View teamAddView;

  @UiThread
  public GroupTeamsActivity_ViewBinding(GroupTeamsActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupTeamsActivity_ViewBinding(final GroupTeamsActivity target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    // Both buttons call the same onViewClicked(View), so the activity must tell them apart by the
    // view's id. The debouncing listener drops a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from the com.belletor.im resource class, not the app's R, so the layout must use
    // that id.
    view = Utils.findRequiredView(source, com.belletor.im.R.id.add, "field 'teamAdd' and method 'onViewClicked'");
    target.teamAdd = Utils.castView(view, com.belletor.im.R.id.add, "field 'teamAdd'", TextView.class);
    teamAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupTeamsActivity target = this.target;
    // A second unbind() fails here rather than working on a target that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.clear = null;
    target.teamAdd = null;
    target.groupList = null;

    // Clearing the listeners breaks the reference from each view back to the activity through the
    // anonymous listener.
    clearView.setOnClickListener(null);
    clearView = null;
    teamAddView.setOnClickListener(null);
    teamAddView = null;
  }
}
