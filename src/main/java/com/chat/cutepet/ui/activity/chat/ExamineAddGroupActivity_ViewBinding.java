/*
 * Connects ExamineAddGroupActivity's annotated fields to views in its layout and routes clicks on
 * join, refuse, back and lay_info to onViewClicked. The constructor looks up each required view,
 * casts it to its field's type and keeps the clickable views in its own fields. unbind later
 * clears the activity's fields and those listeners, and it can run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ExamineAddGroupActivity_ViewBinding implements Unbinder {
  private ExamineAddGroupActivity target;

  private View view7f080253;

  private View view7f08044b;

  private View view7f0800dd;

  private View view7f0802c0;

  public ExamineAddGroupActivity_ViewBinding(ExamineAddGroupActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamineAddGroupActivity_ViewBinding(final ExamineAddGroupActivity target, View source) {
    this.target = target;

    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    View view;
    // join and refuse are both stored on the activity and given a listener, so they are found
    // first and cast afterwards instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    view7f080253 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on join does not
    // send auditApply twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
    target.refuse = Utils.castView(view, R.id.refuse, "field 'refuse'", TextView.class);
    view7f08044b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    // back and lay_info have no field on the activity; only this binding keeps them, so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_info, "method 'onViewClicked'");
    view7f0802c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamineAddGroupActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.name = null;
    target.index = null;
    target.sex = null;
    target.tip = null;
    target.join = null;
    target.refuse = null;
    target.userList = null;

    // Removing the listeners keeps later clicks from reaching the released activity.
    view7f080253.setOnClickListener(null);
    view7f080253 = null;
    view7f08044b.setOnClickListener(null);
    view7f08044b = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f0802c0.setOnClickListener(null);
    view7f0802c0 = null;
  }
}
