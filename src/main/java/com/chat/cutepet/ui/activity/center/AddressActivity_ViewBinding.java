/*
 * Binds the views AddressActivity declares with BindView to widgets in its layout and routes
 * clicks on delete, clear, save and lay_address to its onViewClicked. The constructor must run
 * after the layout is set, because every lookup requires the view to exist. unbind undoes each
 * field assignment and listener, and it may run only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which a null target marks the bindings as already released.
   */
  private AddressActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners: view7f080157 holds delete,
   * view7f080125 clear, view7f080477 save and view7f08026c lay_address.
   */
  private View view7f080157;

  private View view7f080125;

  private View view7f080477;

  private View view7f08026c;

  public AddressActivity_ViewBinding(AddressActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this field and method, when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view7f080157 = view;
    // The debouncing listener drops a click that follows too soon after one already handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", EditText.class);
    target.isDefault = Utils.findRequiredViewAsType(source, R.id.isDefault, "field 'isDefault'", SwitchCompat.class);
    // save and lay_address have no field in the activity, so only a listener is attached.
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f080477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_address, "method 'onViewClicked'");
    view7f08026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.name = null;
    target.phone = null;
    target.clear = null;
    target.address = null;
    target.details = null;
    target.isDefault = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
    view7f080125.setOnClickListener(null);
    view7f080125 = null;
    view7f080477.setOnClickListener(null);
    view7f080477 = null;
    view7f08026c.setOnClickListener(null);
    view7f08026c = null;
  }
}
