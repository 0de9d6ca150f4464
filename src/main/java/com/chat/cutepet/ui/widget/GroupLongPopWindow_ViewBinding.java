/*
 * Links GroupLongPopWindow to its inflated layout. For each of the four items it looks up the
 * required view, casts it to TextView into the popup's field and keeps the view. It then installs
 * a ButterKnife DebouncingOnClickListener that forwards the clicked view to onViewClicked, which
 * tells the items apart by id. unbind reverses this and may run only once.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupLongPopWindow_ViewBinding implements Unbinder {
  private GroupLongPopWindow target;

  private View choiceView;
  private View redView;
  private View limitView;
  private View deleteView;

  public GroupLongPopWindow_ViewBinding(GroupLongPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the message string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.choice, "field 'choice' and method 'onViewClicked'");
    target.choice = Utils.castView(view, R.id.choice, "field 'choice'", TextView.class);
    choiceView = view;
    // The debouncing listener collapses a quick burst of clicks into one dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.red, "field 'red' and method 'onViewClicked'");
    target.red = Utils.castView(view, R.id.red, "field 'red'", TextView.class);
    redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.limit, "field 'limit' and method 'onViewClicked'");
    target.limit = Utils.castView(view, R.id.limit, "field 'limit'", TextView.class);
    limitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupLongPopWindow target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choice = null;
    target.red = null;
    target.limit = null;
    target.delete = null;

    // Listeners are detached before the references are dropped, so the item views no longer point
    // back at the popup.
    choiceView.setOnClickListener(null);
    choiceView = null;
    redView.setOnClickListener(null);
    redView = null;
    limitView.setOnClickListener(null);
    limitView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
