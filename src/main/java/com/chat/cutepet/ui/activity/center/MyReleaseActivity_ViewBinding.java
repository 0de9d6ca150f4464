/*
 * Binds the sale and shelf tabs, the goods list and the refresh layout onto a MyReleaseActivity.
 * Clicks on the sale, shelf and release views go to the activity's onViewClicked. Each clicked
 * view is kept in a field so unbind can remove its listener; unbind may run once, and a second
 * call throws.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to reject a repeat call.
   */
  private MyReleaseActivity target;

  private View saleClickedView;

  private View shelfClickedView;

  private View releaseClickedView;

  /**
   * Looks up views in the activity's decor view, which covers the whole window content.
   */
  public MyReleaseActivity_ViewBinding(MyReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReleaseActivity_ViewBinding(final MyReleaseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw with the quoted description, so
    // layout mismatches fail at bind time.
    view = Utils.findRequiredView(source, R.id.sale, "field 'sale' and method 'onViewClicked'");
    target.sale = Utils.castView(view, R.id.sale, "field 'sale'", TextView.class);
    saleClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shelf, "field 'shelf' and method 'onViewClicked'");
    target.shelf = Utils.castView(view, R.id.shelf, "field 'shelf'", TextView.class);
    shelfClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // release has no field on the activity; it is found only to attach the click listener, and
    // releaseClickedView is its only reference here.
    view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
    releaseClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sale = null;
    target.shelf = null;
    target.goodList = null;
    target.refresh = null;

    // Removing each listener drops the anonymous listener's hold on the activity before the view
    // reference is cleared.
    saleClickedView.setOnClickListener(null);
    saleClickedView = null;
    shelfClickedView.setOnClickListener(null);
    shelfClickedView = null;
    releaseClickedView.setOnClickListener(null);
    releaseClickedView = null;
  }
}
