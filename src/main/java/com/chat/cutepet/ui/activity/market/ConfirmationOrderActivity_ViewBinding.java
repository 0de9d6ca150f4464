/*
 * Fills eighteen view fields of ConfirmationOrderActivity from its layout and attaches a debounced
 * listener to five of them: recharge, lay_payment, lay_information, sure and lay_address. All five
 * forward to the activity's single onViewClicked(View), which has to branch on the view's id. Each
 * clickable view is also held in a private field of this binding, so that unbind can detach its
 * listener after the activity's fields have been nulled. Binding happens once, in the constructor;
 * unbind reverses it once and throws if it is called again.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chat.cutepet.ui.widget.StateButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds ConfirmationOrderActivity's views and routes its clicks; unbind releases them again.
 */
public class ConfirmationOrderActivity_ViewBinding implements Unbinder {
  private ConfirmationOrderActivity target;

  /**
   * These five fields keep the clickable views so their listeners can be removed in unbind; the
   * activity's matching fields are cleared first and so cannot serve.
   */
  private View rechargeView;

  private View layPaymentView;

  private View layInformationView;

  private View sureView;

  private View layAddressView;

  public ConfirmationOrderActivity_ViewBinding(ConfirmationOrderActivity target) {
    // The decor view is the root searched, so every id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmationOrderActivity_ViewBinding(final ConfirmationOrderActivity target, View source) {
    this.target = target;

    // view is reused for each clickable and holds the raw View until castView checks its type.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.notBalance = Utils.findRequiredViewAsType(source, R.id.not_balance, "field 'notBalance'", TextView.class);
    // Throws if recharge is missing; the message names both the field and the handler, so a layout
    // change that drops the id is reported when the screen opens.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    rechargeView = view;
    // The debounced listener lets one tap through and ignores taps that arrive before it
    // re-enables itself on the main thread, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    // lay_payment is cast to RelativeLayout; if the layout uses another class for this id,
    // castView throws here.
    view = Utils.findRequiredView(source, R.id.lay_payment, "field 'layPayment' and method 'onViewClicked'");
    target.layPayment = Utils.castView(view, R.id.lay_payment, "field 'layPayment'", RelativeLayout.class);
    layPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_information, "field 'layInformation' and method 'onViewClicked'");
    target.layInformation = Utils.castView(view, R.id.lay_information, "field 'layInformation'", RelativeLayout.class);
    layInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    // sure must be a StateButton in the layout, or the cast fails.
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", StateButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'addAddress'", TextView.class);
    // layAddressContent and addAddress get no listener here; taps in that area are taken by
    // lay_address, which is bound with a listener just below.
    target.layAddressContent = Utils.findRequiredViewAsType(source, R.id.lay_address_content, "field 'layAddressContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    layAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTopTip = Utils.findRequiredViewAsType(source, R.id.lay_top_tip, "field 'layTopTip'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // infoList is only bound here; its adapter and layout manager are left to the activity.
    target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConfirmationOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.title = null;
    target.img = null;
    target.notBalance = null;
    target.recharge = null;
    target.next = null;
    target.layPayment = null;
    target.layInformation = null;
    target.information = null;
    target.sure = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.addAddress = null;
    target.layAddressContent = null;
    target.layAddress = null;
    target.layTopTip = null;
    target.tip = null;
    target.infoList = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // were just set to null.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    layPaymentView.setOnClickListener(null);
    layPaymentView = null;
    layInformationView.setOnClickListener(null);
    layInformationView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    layAddressView.setOnClickListener(null);
    layAddressView = null;
  }
}
