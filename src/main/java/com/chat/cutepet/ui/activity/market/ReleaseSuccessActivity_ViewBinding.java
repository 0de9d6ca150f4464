/*
 * Wires ReleaseSuccessActivity's image, name, price and return_market views to its fields by id.
 * Clicks on return_market, back and details go to onViewClicked through DebouncingOnClickListener.
 * unbind clears the four fields and detaches all three listeners, and it throws if called a second
 * time.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ReleaseSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been released.
   */
  private ReleaseSuccessActivity target;

  private View view2131231832;

  private View view2131230941;

  private View view2131231075;

  public ReleaseSuccessActivity_ViewBinding(ReleaseSuccessActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseSuccessActivity_ViewBinding(final ReleaseSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is absent or the view has
    // the wrong type.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_market, "field 'returnMarket' and method 'onViewClicked'");
    target.returnMarket = Utils.castView(view, R.id.return_market, "field 'returnMarket'", TextView.class);
    view2131231832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and details have no activity field; they are looked up only so that their clicks reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details, "method 'onViewClicked'");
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
    ReleaseSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodsName = null;
    target.price = null;
    target.returnMarket = null;

    // All three stored views drop their listeners so that they no longer reach the activity.
    view2131231832.setOnClickListener(null);
    view2131231832 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
  }
}
