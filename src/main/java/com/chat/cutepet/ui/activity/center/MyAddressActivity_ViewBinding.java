/*
 * Finds the address list and the add button inside the activity's view tree and stores the list in
 * the activity's field. It sends add-button clicks through a debouncing listener to
 * `onViewClicked`. `unbind` clears these references and throws if it is called a second time.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View addView;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // With no root view given, the window's decor view is used, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it is not a `RecyclerView`. The message names
    // the field.
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressList = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    addView.setOnClickListener(null);
    addView = null;
  }
}
