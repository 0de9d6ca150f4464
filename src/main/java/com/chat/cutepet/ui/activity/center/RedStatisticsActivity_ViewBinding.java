/*
 * Binds RedStatisticsActivity's header, labels, record list and refresh layout by id, and sends
 * clicks on the received and sent tabs to onViewClicked. All lookups happen in the constructor.
 * unbind clears the fields, removes both tab listeners, and may be called only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedStatisticsActivity_ViewBinding implements Unbinder {
  private RedStatisticsActivity target;

  private View view7f080436;

  private View view7f080498;

  public RedStatisticsActivity_ViewBinding(RedStatisticsActivity target) {
    // Searches from the window's decor view, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RedStatisticsActivity_ViewBinding(final RedStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    // title uses an id from butterknife's own R class, matching the activity's annotation, while
    // the other ids come from the app's R class.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    // Each tab is both a field and a click source, so its view is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.receive, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = Utils.castView(view, R.id.receive, "field 'tvReceive'", TextView.class);
    view7f080436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.send, "field 'tvSend'", TextView.class);
    view7f080498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RedStatisticsActivity target = this.target;
    // Throws on a second call, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.title = null;
    target.amount = null;
    target.num = null;
    target.tvReceive = null;
    target.tvSend = null;
    target.recordList = null;
    target.refresh = null;

    // Detaches the listeners so the target they capture is no longer reachable from the tab views.
    view7f080436.setOnClickListener(null);
    view7f080436 = null;
    view7f080498.setOnClickListener(null);
    view7f080498 = null;
  }
}
