/*
 * Binds MembersSearchActivity's search field, clear button and member list from a source view, the
 * window decor view by default, and sends clicks on clear and back to the activity's
 * onViewClicked. Both clicked views are kept in fields so unbind can remove their listeners after
 * nulling the bound fields. unbind throws if bindings were already cleared.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class MembersSearchActivity_ViewBinding implements Unbinder {
  private MembersSearchActivity target;

  private View view7f0903fa;

  private View view7f090354;

  public MembersSearchActivity_ViewBinding(MembersSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembersSearchActivity_ViewBinding(final MembersSearchActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // clear is found once as a View and then cast, so the same instance backs both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f0903fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    // back gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MembersSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.clear = null;
    target.userList = null;

    view7f0903fa.setOnClickListener(null);
    view7f0903fa = null;
    view7f090354.setOnClickListener(null);
    view7f090354 = null;
  }
}
