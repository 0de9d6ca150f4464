/*
 * Wires an ApplySaleActivity to its layout. The constructor looks up each view by ID and stores it
 * in the activity's field. For type, reason, clear and apply_sale it also installs a
 * DebouncingOnClickListener that calls onViewClicked(View) with the tapped view. Those four views
 * are kept here so unbind can remove their listeners, since apply_sale has no field on the
 * activity.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds ApplySaleActivity's views and routes its clicks; unbind releases them again.
 */
public class ApplySaleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a repeated call.
   */
  private ApplySaleActivity target;

  private View typeView;

  private View reasonView;

  private View clearView;

  private View applySaleView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public ApplySaleActivity_ViewBinding(ApplySaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplySaleActivity_ViewBinding(final ApplySaleActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an IllegalStateException naming the field when the layout
    // lacks the ID, so a missing view fails at bind time.
    target.haitao = Utils.findRequiredViewAsType(source, R.id.haitao, "field 'haitao'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.specsName = Utils.findRequiredViewAsType(source, R.id.specs_name, "field 'specsName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeView = view;
    // All four clicks share onViewClicked, which tells them apart by the view's ID; the debouncing
    // wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reason, "field 'reason' and method 'onViewClicked'");
    target.reason = Utils.castView(view, R.id.reason, "field 'reason'", TextView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'contentNum'", TextView.class);
    // apply_sale gets only a click listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.apply_sale, "method 'onViewClicked'");
    applySaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplySaleActivity target = this.target;
    // Clearing target first makes a second unbind fail at once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.haitao = null;
    target.header = null;
    target.name = null;
    target.specsName = null;
    target.price = null;
    target.realPrice = null;
    target.num = null;
    target.type = null;
    target.reason = null;
    target.amount = null;
    target.clear = null;
    target.content = null;
    target.contentNum = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // them.
    typeView.setOnClickListener(null);
    typeView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    applySaleView.setOnClickListener(null);
    applySaleView = null;
  }
}
