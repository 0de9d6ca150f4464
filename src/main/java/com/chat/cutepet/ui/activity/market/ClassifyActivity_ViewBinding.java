/*
 * Looks up first_list and second_list under the given root and stores them in ClassifyActivity's
 * fields; unbind nulls them and rejects a second call.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds ClassifyActivity's two category lists.
 */
public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // The decor view covers the whole window, so the ids are found wherever they sit in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
    this.target = target;

    target.firstList = Utils.findRequiredViewAsType(source, R.id.first_list, "field 'firstList'", RecyclerView.class);
    target.secondList = Utils.findRequiredViewAsType(source, R.id.second_list, "field 'secondList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyActivity target = this.target;
    // target is cleared just below, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstList = null;
    target.secondList = null;
  }
}
