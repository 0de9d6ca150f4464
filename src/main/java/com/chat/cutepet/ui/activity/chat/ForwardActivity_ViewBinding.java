/*
 * Fills ForwardActivity's chat, user and group lists, its search box, its clear icon and three
 * text labels from the layout. Taps on the clear icon go to the activity's no-argument
 * onViewClicked. Every lookup is required, so a layout missing any of these ids makes construction
 * throw. unbind nulls all eight fields and detaches the one listener, and a second call throws.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds ForwardActivity's views and routes its clicks; unbind releases them again.
 */
public class ForwardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private ForwardActivity target;

  /**
   * The clear icon is the only clickable binding, so it is the only view kept for unbind.
   */
  private View clearView;

  public ForwardActivity_ViewBinding(ForwardActivity target) {
    // Uses the window's decor view, which holds the activity's whole content, as the root for
    // every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
    this.target = target;

    View view;
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    // The view is cast after a plain lookup so that one object serves both as the field and as the
    // holder of the listener.
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    ForwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatList = null;
    target.userList = null;
    target.groupList = null;
    target.search = null;
    target.clear = null;
    target.tvChat = null;
    target.tvUser = null;
    target.tvGroup = null;

    // Removes the listener, which captured the activity, before dropping the view.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
