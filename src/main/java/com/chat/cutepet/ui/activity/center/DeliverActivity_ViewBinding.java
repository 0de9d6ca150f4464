/*
 * Wires DeliverActivity to its layout with ButterKnife. The constructor looks up eight views by id
 * into the activity's fields, then hooks company, scan and sure to the one onViewClicked, which
 * tells them apart by the view it receives. The three clickable views are also kept here so unbind
 * can detach their listeners after clearing the activity's fields.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Binds DeliverActivity's views and routes clicks on company, scan and sure to onViewClicked.
 */
public class DeliverActivity_ViewBinding implements Unbinder {
  private DeliverActivity target;

  private View companyView;

  private View scanView;

  private View sureView;

  public DeliverActivity_ViewBinding(DeliverActivity target) {
    // Looks views up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DeliverActivity_ViewBinding(final DeliverActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with its description if the id is missing
    // or the view has another type.
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.noLogistics = Utils.findRequiredViewAsType(source, R.id.no_logistics, "field 'noLogistics'", CheckBox.class);
    target.layLogistics = Utils.findRequiredViewAsType(source, R.id.lay_logistics, "field 'layLogistics'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.company, "field 'company' and method 'onViewClicked'");
    target.company = Utils.castView(view, R.id.company, "field 'company'", TextView.class);
    companyView = view;
    // Debouncing drops a click that follows another too quickly; the clicked view is passed on so
    // the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logisticsNo = Utils.findRequiredViewAsType(source, R.id.logistics_no, "field 'logisticsNo'", EditText.class);
    // scan and sure are only listened to, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    scanView = view;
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
    DeliverActivity target = this.target;
    // Only one unbind per binding; a second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsList = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.noLogistics = null;
    target.layLogistics = null;
    target.company = null;
    target.logisticsNo = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // classes.
    companyView.setOnClickListener(null);
    companyView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
