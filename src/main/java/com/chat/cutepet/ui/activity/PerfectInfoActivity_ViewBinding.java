/*
 * Binds PerfectInfoActivity's form views to its fields and routes taps on four views to
 * onViewClicked, keeping references to those four so unbind can detach them. header and clear
 * serve as both fields and click targets, so each is looked up once, cast for the field, and given
 * a listener. finish and authorization are click targets only. unbind nulls the fields and
 * listeners, and throws if it is called a second time.
 */
package com.chat.cutepet.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  private View boundHeader;

  private View boundClear;

  private View boundFinish;

  private View boundAuthorization;

  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then checks the type for the
    // field.
    view = Utils.findRequiredView(source, R.id.header, "field 'header' and method 'onViewClicked'");
    target.header = Utils.castView(view, R.id.header, "field 'header'", ImageView.class);
    boundHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    boundClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    // finish has no field in the activity, so only boundFinish lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    boundFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorization, "method 'onViewClicked'");
    boundAuthorization = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled bound views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.nickname = null;
    target.clear = null;
    target.radioGroup = null;
    target.layTitle = null;

    // The listeners capture target, so clearing them releases the views' hold on the activity.
    boundHeader.setOnClickListener(null);
    boundHeader = null;
    boundClear.setOnClickListener(null);
    boundClear = null;
    boundFinish.setOnClickListener(null);
    boundFinish = null;
    boundAuthorization.setOnClickListener(null);
    boundAuthorization = null;
  }
}
