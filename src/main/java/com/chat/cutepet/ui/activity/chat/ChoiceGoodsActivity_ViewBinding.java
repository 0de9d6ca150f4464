/*
 * Links ChoiceGoodsActivity's annotated fields to views found under a root view and routes clicks
 * on the sure button to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the window's decor view as that root. unbind nulls those fields and removes the listener,
 * and it may run only once: a second call throws IllegalStateException.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceGoodsActivity_ViewBinding implements Unbinder {
  private ChoiceGoodsActivity target;

  /**
   * The sure button, kept so unbind can detach the click listener from the same view.
   */
  private View view7f080502;

  public ChoiceGoodsActivity_ViewBinding(ChoiceGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceGoodsActivity_ViewBinding(final ChoiceGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view7f080502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsList = null;
    target.refresh = null;

    view7f080502.setOnClickListener(null);
    view7f080502 = null;
  }
}
