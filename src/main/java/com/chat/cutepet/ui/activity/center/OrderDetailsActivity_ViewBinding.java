/*
 * Wires the order details screen's views into the activity's fields and routes taps on six of them
 * to the activity's single onViewClicked(View) handler. The constructor looks up each view by id
 * under the given root and casts it to the field's type. For each clickable view it also keeps a
 * private reference and attaches a debouncing listener. unbind() undoes all of this and may be
 * called only once; afterwards the activity's view fields are null and the six views no longer
 * call back.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind() sets this to null, which is also how a second
   * unbind() call is detected.
   */
  private OrderDetailsActivity target;

  /**
   * Each *ClickView field holds a view that was given a click listener, so unbind() can detach
   * that listener later; the activity's own field for the same view is cleared separately.
   */
  private View delayClickView;

  private View sureClickView;

  private View refundClickView;

  private View deliverClickView;

  private View layLogisticsClickView;

  private View contactClickView;

  /**
   * Searches from the window's decor view, so every id below must exist somewhere in the
   * activity's inflated layout, and that layout must already be set when this runs.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field or method if its id is absent, and
   * each cast throws if the view has a different type. Binding therefore stops at the first id the
   * layout lacks.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The shared local 'view' only holds this result until the next clickable lookup replaces it;
    // the reference is kept in delayClickView.
    view = Utils.findRequiredView(source, R.id.delay, "field 'delay' and method 'onViewClicked'");
    target.delay = Utils.castView(view, R.id.delay, "field 'delay'", TextView.class);
    delayClickView = view;
    // The debouncing listener drops a tap that arrives before the previous tap has been handled.
    // It passes the clicked view on, and onViewClicked tells the six clickable views apart by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'onViewClicked'");
    target.refund = Utils.castView(view, R.id.refund, "field 'refund'", TextView.class);
    refundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliver, "field 'deliver' and method 'onViewClicked'");
    target.deliver = Utils.castView(view, R.id.deliver, "field 'deliver'", TextView.class);
    deliverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on that are not clickable get only a lookup and cast, with no listener and
    // no private copy.
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusTip = Utils.findRequiredViewAsType(source, R.id.order_status_tip, "field 'tvOrderStatusTip'", TextView.class);
    target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", TextView.class);
    target.logisticsNews = Utils.findRequiredViewAsType(source, R.id.logistics_news, "field 'logisticsNews'", TextView.class);
    // The logistics row is bound as a LinearLayout but is clickable like the text buttons and
    // shares the same handler.
    view = Utils.findRequiredView(source, R.id.lay_logistics, "field 'layLogistics' and method 'onViewClicked'");
    target.layLogistics = Utils.castView(view, R.id.lay_logistics, "field 'layLogistics'", LinearLayout.class);
    layLogisticsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.goodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.goods_total_price, "field 'goodsTotalPrice'", TextView.class);
    target.logisticsPrice = Utils.findRequiredViewAsType(source, R.id.logistics_price, "field 'logisticsPrice'", TextView.class);
    target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.refundPrice = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refundPrice'", TextView.class);
    target.layRefundPrice = Utils.findRequiredViewAsType(source, R.id.lay_refund_price, "field 'layRefundPrice'", RelativeLayout.class);
    target.layReceive = Utils.findRequiredViewAsType(source, R.id.lay_receive, "field 'layReceive'", LinearLayout.class);
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    // The contact text is the last clickable view; its reference is kept so unbind() can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'onViewClicked'");
    target.contact = Utils.castView(view, R.id.contact, "field 'contact'", TextView.class);
    contactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nicknameTip = Utils.findRequiredViewAsType(source, R.id.nickname_tip, "field 'nicknameTip'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.deliverTime = Utils.findRequiredViewAsType(source, R.id.deliver_time, "field 'deliverTime'", TextView.class);
    target.layDeliver = Utils.findRequiredViewAsType(source, R.id.lay_deliver, "field 'layDeliver'", LinearLayout.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
    target.layFinish = Utils.findRequiredViewAsType(source, R.id.lay_finish, "field 'layFinish'", LinearLayout.class);
    target.closeTime = Utils.findRequiredViewAsType(source, R.id.close_time, "field 'closeTime'", TextView.class);
    target.layClose = Utils.findRequiredViewAsType(source, R.id.lay_close, "field 'layClose'", LinearLayout.class);
    target.autoConfirmTime = Utils.findRequiredViewAsType(source, R.id.auto_confirm_time, "field 'autoConfirmTime'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
    target.layInformation = Utils.findRequiredViewAsType(source, R.id.lay_information, "field 'layInformation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's view fields can still
    // be nulled after the binding drops its own reference.
    OrderDetailsActivity target = this.target;
    // A repeated call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field releases the views from the activity, so any use of these fields
    // after unbind() throws a NullPointerException.
    target.delay = null;
    target.sure = null;
    target.refund = null;
    target.deliver = null;
    target.layBottom = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusTip = null;
    target.logistics = null;
    target.logisticsNews = null;
    target.layLogistics = null;
    target.goodsList = null;
    target.goodsTotalPrice = null;
    target.logisticsPrice = null;
    target.realPrice = null;
    target.refundPrice = null;
    target.layRefundPrice = null;
    target.layReceive = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.contact = null;
    target.nicknameTip = null;
    target.nickname = null;
    target.orderNo = null;
    target.payTime = null;
    target.deliverTime = null;
    target.layDeliver = null;
    target.finishTime = null;
    target.layFinish = null;
    target.closeTime = null;
    target.layClose = null;
    target.autoConfirmTime = null;
    target.realName = null;
    target.idcard = null;
    target.layInformation = null;

    // Listeners are removed because each one captured the activity as its final target; the view
    // references are then released.
    delayClickView.setOnClickListener(null);
    delayClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
    refundClickView.setOnClickListener(null);
    refundClickView = null;
    deliverClickView.setOnClickListener(null);
    deliverClickView = null;
    layLogisticsClickView.setOnClickListener(null);
    layLogisticsClickView = null;
    contactClickView.setOnClickListener(null);
    contactClickView = null;
  }
}
