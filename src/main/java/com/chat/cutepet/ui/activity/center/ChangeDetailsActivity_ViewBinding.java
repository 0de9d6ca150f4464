/*
 * Connects ChangeDetailsActivity's annotated fields to views in a layout and routes clicks on
 * seven views to its onViewClicked. The constructor looks up each view under the given root, casts
 * it to the field's type and stores it on the target. For clickable views it also keeps a private
 * reference so that unbind can detach the listener later. unbind nulls the target's fields and
 * these references, and a second call throws.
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

public class ChangeDetailsActivity_ViewBinding implements Unbinder {
  private ChangeDetailsActivity target;

  private View layClassifyView;

  private View layTimeChoseView;

  private View backView;

  private View layTitleView;

  private View layTimeView;

  private View yearLastView;

  private View yearNextView;

  /**
   * Uses the activity window's decor view as the root, so ids are searched across the whole
   * window.
   */
  public ChangeDetailsActivity_ViewBinding(ChangeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDetailsActivity_ViewBinding(final ChangeDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    // Each required lookup throws with the field's description if the id is missing from the
    // layout or the view has the wrong type, so the layout must contain every bound id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.year, "field 'year'", TextView.class);
    target.recordList = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.classifyList = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.classify_list, "field 'classifyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.lay_classify, "field 'layClassify' and method 'onViewClicked'");
    target.layClassify = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.lay_classify, "field 'layClassify'", LinearLayout.class);
    layClassifyView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeList = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.time_list, "field 'timeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.lay_time_chose, "field 'layTimeChose' and method 'onViewClicked'");
    target.layTimeChose = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.lay_time_chose, "field 'layTimeChose'", LinearLayout.class);
    layTimeChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.arrow, "field 'arrow'", ImageView.class);
    target.arrowTime = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.arrow_time, "field 'arrowTime'", ImageView.class);
    // The back view has no field, only the click handler, so only the private reference is kept
    // for unbinding.
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.lay_title, "method 'onViewClicked'");
    layTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.lay_time, "method 'onViewClicked'");
    layTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.year_last, "method 'onViewClicked'");
    yearLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.year_next, "method 'onViewClicked'");
    yearNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field first, so a second unbind finds null and
    // throws.
    ChangeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaches each listener so the views no longer hold the anonymous listeners that reference
    // the activity.
    layClassifyView.setOnClickListener(null);
    layClassifyView = null;
    layTimeChoseView.setOnClickListener(null);
    layTimeChoseView = null;
    backView.setOnClickListener(null);
    backView = null;
    layTitleView.setOnClickListener(null);
    layTitleView = null;
    layTimeView.setOnClickListener(null);
    layTimeView = null;
    yearLastView.setOnClickListener(null);
    yearLastView = null;
    yearNextView.setOnClickListener(null);
    yearNextView = null;
  }
}
