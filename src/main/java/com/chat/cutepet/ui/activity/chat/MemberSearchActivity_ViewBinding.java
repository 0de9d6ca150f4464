/*
 * Binds MemberSearchActivity's record list and refresh layout from a source view, the window decor
 * view by default, and nulls both fields on unbind. A missing view with either id makes the lookup
 * throw, and unbind throws if bindings were already cleared.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberSearchActivity_ViewBinding implements Unbinder {
  private MemberSearchActivity target;

  public MemberSearchActivity_ViewBinding(MemberSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberSearchActivity_ViewBinding(MemberSearchActivity target, View source) {
    this.target = target;

    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MemberSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordList = null;
    target.refresh = null;
  }
}
