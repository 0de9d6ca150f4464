/*
 * Binds PointsDetailsActivity's fields to views in its layout and routes clicks on seven views to
 * its onViewClicked. The clicks go through debouncing listeners, which drop repeated taps that
 * come too close together. The two panel containers are bound both as fields and as click targets,
 * so a tap on a panel's background reaches onViewClicked. Each clickable view is also held here so
 * unbind can remove its listener.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsDetailsActivity_ViewBinding implements Unbinder {
  private PointsDetailsActivity target;

  private View viewLayClassify;

  private View viewLayTimeChose;

  private View viewBack;

  private View viewLayTitle;

  private View viewLayTime;

  private View viewYearLast;

  private View viewYearNext;

  public PointsDetailsActivity_ViewBinding(PointsDetailsActivity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PointsDetailsActivity_ViewBinding(final PointsDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when a view is missing or has
    // another type. A layout change that drops one of these ids therefore breaks the screen at
    // bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.year, "field 'year'", TextView.class);
    target.recordList = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.classifyList = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.classify_list, "field 'classifyList'", RecyclerView.class);
    View view;
    // layClassify is looked up once and used both as the field and as a click source. The
    // description string names both uses for error messages.
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.lay_classify, "field 'layClassify' and method 'onViewClicked'");
    target.layClassify = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.lay_classify, "field 'layClassify'", LinearLayout.class);
    viewLayClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeList = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.time_list, "field 'timeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.lay_time_chose, "field 'layTimeChose' and method 'onViewClicked'");
    target.layTimeChose = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.lay_time_chose, "field 'layTimeChose'", LinearLayout.class);
    viewLayTimeChose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.arrow, "field 'arrow'", ImageView.class);
    target.arrowTime = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.arrow_time, "field 'arrowTime'", ImageView.class);
    // back, lay_title, lay_time, year_last and year_next only need clicks, so the activity gets no
    // field for them. Their views are kept here for unbind.
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.lay_title, "method 'onViewClicked'");
    viewLayTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.lay_time, "method 'onViewClicked'");
    viewLayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.year_last, "method 'onViewClicked'");
    viewYearLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.year_next, "method 'onViewClicked'");
    viewYearNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointsDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the activity's view fields to null so the activity no longer holds the view tree. Any
    // later use of them in the activity would hit null.
    target.title = null;
    target.time = null;
    target.year = null;
    target.recordList = null;
    target.classifyList = null;
    target.layClassify = null;
    target.timeList = null;
    target.layTimeChose = null;
    target.refresh = null;
    target.arrow = null;
    target.arrowTime = null;

    // Removes each click listener, since each one holds the activity through target.
    viewLayClassify.setOnClickListener(null);
    viewLayClassify = null;
    viewLayTimeChose.setOnClickListener(null);
    viewLayTimeChose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLayTitle.setOnClickListener(null);
    viewLayTitle = null;
    viewLayTime.setOnClickListener(null);
    viewLayTime = null;
    viewYearLast.setOnClickListener(null);
    viewYearLast = null;
    viewYearNext.setOnClickListener(null);
    viewYearNext = null;
  }
}
