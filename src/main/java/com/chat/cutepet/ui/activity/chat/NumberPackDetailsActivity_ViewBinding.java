/*
 * Binds NumberPackDetailsActivity's fourteen view fields to its layout and sends clicks on back
 * and menu to its onViewClicked. Each field view is looked up under the root and cast to its
 * declared type. The two clickable views are also kept here so that unbind can remove their
 * listeners. unbind nulls all fourteen target fields, and calling it a second time throws.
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

public class NumberPackDetailsActivity_ViewBinding implements Unbinder {
  private NumberPackDetailsActivity target;

  private View view7f0800dd;

  private View view7f080360;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  public NumberPackDetailsActivity_ViewBinding(NumberPackDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NumberPackDetailsActivity_ViewBinding(final NumberPackDetailsActivity target,
                                               View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must contain every one of these views.
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.numberTitle = Utils.findRequiredViewAsType(source, R.id.numberTitle, "field 'numberTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.topTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'topTip'", TextView.class);
    // The field named views is bound to view_list_title, not to a view id of the same name.
    target.views = Utils.findRequiredViewAsType(source, R.id.view_list_title, "field 'views'", TextView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'bottomTip'", TextView.class);
    target.layAmount = Utils.findRequiredViewAsType(source, R.id.lay_amount, "field 'layAmount'", LinearLayout.class);
    target.spell = Utils.findRequiredViewAsType(source, R.id.spell, "field 'spell'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.number_empty, "field 'layoutEmpty'", LinearLayout.class);
    // The menu view has no field on the activity. It is looked up only to attach the listener, so
    // it is held only by this binding.
    view = Utils.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
    view7f080360 = view;
    // Like the back listener, this one holds target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NumberPackDetailsActivity target = this.target;
    // A second unbind call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.title = null;
    target.numberTitle = null;
    target.content = null;
    target.amount = null;
    target.topTip = null;
    target.views = null;
    target.userList = null;
    target.bottomTip = null;
    target.layAmount = null;
    target.spell = null;
    target.back = null;
    target.layoutEmpty = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // captured.
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f080360.setOnClickListener(null);
    view7f080360 = null;
  }
}
