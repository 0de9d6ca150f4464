/*
 * Connects AddAlipayActivity's three extra fields to their views, after the parent binding has
 * wired the shared bank-form fields and click handlers. unbind clears these fields first and then
 * lets the parent clear its own.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class AddAlipayActivity_ViewBinding extends AddBankActivity_ViewBinding {
  private AddAlipayActivity target;

  public AddAlipayActivity_ViewBinding(AddAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAlipayActivity_ViewBinding(AddAlipayActivity target, View source) {
    // The parent binding runs first; it also looks up edit_phone and assigns the parent's
    // editPhone field.
    super(target, source);

    this.target = target;

    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
    target.phoneTitle = Utils.findRequiredViewAsType(source, R.id.phone_title, "field 'phoneTitle'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    AddAlipayActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTitle = null;
    target.phoneTitle = null;
    target.editPhone = null;

    super.unbind();
  }
}
