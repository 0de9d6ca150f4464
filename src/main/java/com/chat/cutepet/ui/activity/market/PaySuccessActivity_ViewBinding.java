/*
 * Wires PaySuccessActivity's view fields to views found by id under a source view, and sends
 * clicks on return_market and details to onViewClicked through DebouncingOnClickListener. The
 * constructor binds everything at once. unbind clears the fields and detaches both listeners, and
 * a second call throws.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that are already cleared.
   */
  private PaySuccessActivity target;

  /**
   * Kept so that unbind can remove this view's listener after the activity's fields are nulled.
   */
  private View view2131231832;

  private View view2131231075;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has the wrong type; the quoted string
    // names the field in that error.
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Looked up once and reused both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.return_market, "field 'returnMarket' and method 'onViewClicked'");
    target.returnMarket = Utils.castView(view, R.id.return_market, "field 'returnMarket'", TextView.class);
    view2131231832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onViewClicked'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPrice = null;
    target.type = null;
    target.orderNo = null;
    target.time = null;
    target.returnMarket = null;
    target.icon = null;
    target.tip = null;
    target.details = null;

    // Removing the listeners leaves the views without a path back to the activity.
    view2131231832.setOnClickListener(null);
    view2131231832 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
  }
}
