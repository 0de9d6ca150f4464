/*
 * ButterKnife binding for SettingForbiddenActivity. The constructor assigns five ImageViews and
 * one TextView into the activity's fields. It then attaches a debounced listener to six clickable
 * views: lay_one, lay_other, lay_two, lay_four, lay_there and sure. All six call the same
 * onViewClicked with the tapped view. The one-argument constructor looks views up in the window's
 * decor view, so it must run after the layout is set.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds SettingForbiddenActivity's views and routes its clicks; unbind releases them again.
 */
public class SettingForbiddenActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind. A null here means the bindings are gone, and a second unbind throws.
   */
  private SettingForbiddenActivity target;

  /**
   * The six click views are held only so unbind can remove their listeners and drop the
   * references.
   */
  private View layOneView;

  private View layOtherView;

  private View layTwoView;

  private View layFourView;

  private View layThereView;

  private View sureView;

  public SettingForbiddenActivity_ViewBinding(SettingForbiddenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingForbiddenActivity_ViewBinding(final SettingForbiddenActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. The field assignment after each lookup keeps the
    // reference beyond this constructor.
    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has a different type.
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
    target.imgThere = Utils.findRequiredViewAsType(source, R.id.img_there, "field 'imgThere'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
    target.imgOther = Utils.findRequiredViewAsType(source, R.id.img_other, "field 'imgOther'", ImageView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_one, "method 'onViewClicked'");
    layOneView = view;
    // DebouncingOnClickListener passes a tap to doClick only when no other debounced click is
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_other, "method 'onViewClicked'");
    layOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_two, "method 'onViewClicked'");
    layTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_four, "method 'onViewClicked'");
    layFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_there, "method 'onViewClicked'");
    layThereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingForbiddenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOne = null;
    target.imgTwo = null;
    target.imgThere = null;
    target.imgFour = null;
    target.imgOther = null;
    target.tvOther = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners that capture target.
    layOneView.setOnClickListener(null);
    layOneView = null;
    layOtherView.setOnClickListener(null);
    layOtherView = null;
    layTwoView.setOnClickListener(null);
    layTwoView = null;
    layFourView.setOnClickListener(null);
    layFourView = null;
    layThereView.setOnClickListener(null);
    layThereView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
