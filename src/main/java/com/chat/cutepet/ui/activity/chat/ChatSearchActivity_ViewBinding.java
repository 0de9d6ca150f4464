/*
 * Connects ChatSearchActivity's view fields and click handler to its layout. The constructor looks
 * up each required view and assigns it to the matching activity field. It routes clicks on clear,
 * the find row and back to onViewClicked through debouncing listeners. The three clickable views
 * are kept in fields so unbind can remove their listeners; unbind then nulls every bound field and
 * may succeed only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ChatSearchActivity_ViewBinding implements Unbinder {
  private ChatSearchActivity target;

  private View view7f080125;

  private View view7f0802a3;

  private View view7f0800dd;

  public ChatSearchActivity_ViewBinding(ChatSearchActivity target) {
    // Binds against the activity's decor view, so the activity's layout must already be in place
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChatSearchActivity_ViewBinding(final ChatSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent or the view has the wrong type, naming
    // the field in its message.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // Clear is both a field and a click source, so it is found once, cast for the field, and kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tvFind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_find, "field 'layFind' and method 'onViewClicked'");
    target.layFind = Utils.castView(view, R.id.lay_find, "field 'layFind'", LinearLayout.class);
    view7f0802a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Back is bound only for clicks, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChatSearchActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.clear = null;
    target.tvUser = null;
    target.userList = null;
    target.tvGroup = null;
    target.groupList = null;
    target.tvFind = null;
    target.layFind = null;

    // Removing the listeners drops the references they hold to the activity.
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f0802a3.setOnClickListener(null);
    view7f0802a3 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
