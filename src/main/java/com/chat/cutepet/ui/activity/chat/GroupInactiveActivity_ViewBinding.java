/*
 * Binds GroupInactiveActivity's view fields to the views found by id under a source view, and
 * sends clicks on back, cancel, edit and the three select-all views to the activity's
 * onViewClicked. Each click listener is a DebouncingOnClickListener, and the clickable views are
 * kept in fields so unbind can detach their listeners. unbind nulls the activity's bound fields
 * and those listeners, and works only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupInactiveActivity_ViewBinding implements Unbinder {
  private GroupInactiveActivity target;

  private View view2131230941;

  private View view2131230986;

  private View view2131231103;

  private View view2131231058;

  private View view2131232178;

  private View view2131231598;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set or
   * the lookups fail.
   */
  public GroupInactiveActivity_ViewBinding(GroupInactiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupInactiveActivity_ViewBinding(final GroupInactiveActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field and the handler when the id is not under
    // source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230941 = view;
    // Every clickable view gets its own listener, and each one calls the same onViewClicked, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_choice, "field 'dayChoice' and method 'onViewClicked'");
    target.dayChoice = Utils.castView(view, R.id.day_choice, "field 'dayChoice'", TextView.class);
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept here, as they
    // have no listener to remove.
    target.dayList = Utils.findRequiredViewAsType(source, R.id.day_list, "field 'dayList'", RecyclerView.class);
    target.layDay = Utils.findRequiredViewAsType(source, R.id.lay_day, "field 'layDay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.week_choice, "field 'weekChoice' and method 'onViewClicked'");
    target.weekChoice = Utils.castView(view, R.id.week_choice, "field 'weekChoice'", TextView.class);
    view2131232178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.weekList = Utils.findRequiredViewAsType(source, R.id.week_list, "field 'weekList'", RecyclerView.class);
    target.layWeek = Utils.findRequiredViewAsType(source, R.id.lay_week, "field 'layWeek'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.month_choice, "field 'monthChoice' and method 'onViewClicked'");
    target.monthChoice = Utils.castView(view, R.id.month_choice, "field 'monthChoice'", TextView.class);
    view2131231598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.monthList = Utils.findRequiredViewAsType(source, R.id.month_list, "field 'monthList'", RecyclerView.class);
    target.monthDay = Utils.findRequiredViewAsType(source, R.id.month_day, "field 'monthDay'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupInactiveActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views once unbound.
    target.back = null;
    target.cancel = null;
    target.edit = null;
    target.dayChoice = null;
    target.dayList = null;
    target.layDay = null;
    target.weekChoice = null;
    target.weekList = null;
    target.layWeek = null;
    target.monthChoice = null;
    target.monthList = null;
    target.monthDay = null;
    target.img = null;
    target.tip = null;
    target.layoutEmpty = null;

    // Detaching the listeners stops the kept views from calling back into an activity that has
    // been unbound.
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131232178.setOnClickListener(null);
    view2131232178 = null;
    view2131231598.setOnClickListener(null);
    view2131231598 = null;
  }
}
