/*
 * Connects a DetailedInfoActivity to its layout. The constructor finds each required view by id
 * and assigns it to the matching activity field. Clicks on seven views (header, lay_mark, send,
 * more, lay_type, lay_source and back) all go to the single onViewClicked, which branches on the
 * clicked view's id. Those clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears every field and may be called only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class DetailedInfoActivity_ViewBinding implements Unbinder {
  private DetailedInfoActivity target;

  /**
   * Each of these View fields mirrors a view that has a click listener; they are held only so
   * unbind can remove those listeners.
   */
  private View headerView;

  private View layMarkView;

  private View sendView;

  private View moreView;

  private View layTypeView;

  private View laySourceView;

  private View backView;

  /**
   * Searches the whole window's decor view, so setContentView must already have run; any missing
   * id makes the lookup throw.
   */
  public DetailedInfoActivity_ViewBinding(DetailedInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailedInfoActivity_ViewBinding(DetailedInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // and casts the found view to the given class.
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.header, "field 'header' and method 'onViewClicked'");
    target.header = Utils.castView(view, R.id.header, "field 'header'", ImageView.class);
    headerView = view;
    // Passes the clicked view through so onViewClicked can branch on its id. The debouncing drops
    // further taps until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.headerTop = Utils.findRequiredViewAsType(source, R.id.header_top, "field 'headerTop'", LinearLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.layId = Utils.findRequiredViewAsType(source, R.id.lay_id, "field 'layId'", RelativeLayout.class);
    target.blacklist = Utils.findRequiredViewAsType(source, R.id.blacklist, "field 'blacklist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_mark, "field 'layMark' and method 'onViewClicked'");
    target.layMark = Utils.castView(view, R.id.lay_mark, "field 'layMark'", RelativeLayout.class);
    layMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_type, "field 'layType' and method 'onViewClicked'");
    target.layType = Utils.castView(view, R.id.lay_type, "field 'layType'", RelativeLayout.class);
    layTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layNickname = Utils.findRequiredViewAsType(source, R.id.lay_nickname, "field 'layNickname'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_source, "field 'laySource' and method 'onViewClicked'");
    target.laySource = Utils.castView(view, R.id.lay_source, "field 'laySource'", RelativeLayout.class);
    laySourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.recommendName = Utils.findRequiredViewAsType(source, R.id.recommend_name, "field 'recommendName'", TextView.class);
    // back has no field in the activity, so it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailedInfoActivity target = this.target;
    // Guards against a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means any later use of the views in the activity fails visibly, instead
    // of touching a layout that is being torn down.
    target.layTitle = null;
    target.header = null;
    target.mark = null;
    target.headerTop = null;
    target.sex = null;
    target.name = null;
    target.nickname = null;
    target.id = null;
    target.layId = null;
    target.blacklist = null;
    target.layMark = null;
    target.send = null;
    target.more = null;
    target.type = null;
    target.layType = null;
    target.layNickname = null;
    target.laySource = null;
    target.source = null;
    target.recommendName = null;

    // Removing each listener drops the anonymous class's reference to the activity, so no view
    // keeps it reachable after unbind.
    headerView.setOnClickListener(null);
    headerView = null;
    layMarkView.setOnClickListener(null);
    layMarkView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    layTypeView.setOnClickListener(null);
    layTypeView = null;
    laySourceView.setOnClickListener(null);
    laySourceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
