/*
 * Wires RedPacketDetailsActivity's ten view fields to views found under a root view, and sends
 * debounced clicks on the back and menu views to onViewClicked with the clicked view, which
 * switches on its id. unbind can run only once: it nulls every field and clears both click
 * listeners, and a second call throws IllegalStateException because target is already null.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class RedPacketDetailsActivity_ViewBinding implements Unbinder {
  private RedPacketDetailsActivity target;

  /**
   * Back view, kept only so unbind can remove its listener; it has no field in the activity.
   */
  private View view7f0800dd;

  /**
   * Menu view, kept for the same reason as the back view.
   */
  private View view7f080360;

  public RedPacketDetailsActivity_ViewBinding(RedPacketDetailsActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketDetailsActivity_ViewBinding(final RedPacketDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is of another type, and the quoted
    // field name appears in the message.
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'bottomTip'", TextView.class);
    target.layAmount = Utils.findRequiredViewAsType(source, R.id.lay_amount, "field 'layAmount'", LinearLayout.class);
    target.spell = Utils.findRequiredViewAsType(source, R.id.spell, "field 'spell'", ImageView.class);
    // The back view has no matching field, only a click method, so it is looked up without a type
    // cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the single handler tells back and menu apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
    view7f080360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.title = null;
    target.content = null;
    target.amount = null;
    target.tip = null;
    target.userList = null;
    target.bottomTip = null;
    target.layAmount = null;
    target.spell = null;

    // Clearing both listeners drops the anonymous listeners' references to the activity.
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f080360.setOnClickListener(null);
    view7f080360 = null;
  }
}
