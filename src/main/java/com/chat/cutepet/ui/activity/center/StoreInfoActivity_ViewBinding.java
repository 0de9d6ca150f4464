/*
 * Connects StoreInfoActivity to its layout. It finds the five text views and the two image grids
 * by id, checks each against its declared type and stores it in the activity's field. Clicks on
 * the address row and the submit button go to onViewClicked through debouncing listeners. Those
 * two views are kept only so unbind can detach their listeners. unbind nulls every bound field and
 * throws IllegalStateException if it is called a second time.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class StoreInfoActivity_ViewBinding implements Unbinder {
  private StoreInfoActivity target;

  private View layAddressView;

  private View submitView;

  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup fails with an error that
    // includes this description string.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.businessType = Utils.findRequiredViewAsType(source, R.id.business_type, "field 'businessType'", EditText.class);
    target.licenseList = Utils.findRequiredViewAsType(source, R.id.business_license_list, "field 'licenseList'", RecyclerView.class);
    target.otherList = Utils.findRequiredViewAsType(source, R.id.other_list, "field 'otherList'", RecyclerView.class);
    // The address row has no activity field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.lay_address, "method 'onViewClicked'");
    layAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the bindings as cleared, so a repeat call fails at the check above.
    this.target = null;

    target.editName = null;
    target.contacts = null;
    target.phone = null;
    target.address = null;
    target.businessType = null;
    target.licenseList = null;
    target.otherList = null;

    layAddressView.setOnClickListener(null);
    layAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
