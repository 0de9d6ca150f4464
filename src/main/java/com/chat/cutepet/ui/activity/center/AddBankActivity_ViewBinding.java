/*
 * Finds each annotated view of AddBankActivity under the given root and assigns it to the
 * activity's fields. It also attaches debouncing click listeners on send_code, auth and bank, and
 * all three call onViewClicked. The three clicked views are kept in fields so unbind can remove
 * their listeners. unbind also nulls the activity's view fields and may run only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  /**
   * Kept only so unbind can detach the send_code listener; the next two fields do the same for
   * auth and bank.
   */
  private View view2131231899;

  private View view2131230923;

  private View view2131230944;

  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Uses the window's decor view as the search root for the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // mismatched layout fails at bind time rather than on first use.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", EditText.class);
    target.layCard = Utils.findRequiredViewAsType(source, R.id.lay_card, "field 'layCard'", LinearLayout.class);
    target.editBank = Utils.findRequiredViewAsType(source, R.id.edit_bank, "field 'editBank'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // send_code is both a field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view2131231899 = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked runs, on top of the
    // activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bindName = Utils.findRequiredViewAsType(source, R.id.name, "field 'bindName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth, "method 'onViewClicked'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank, "method 'onViewClicked'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the check above.
    this.target = null;

    target.tip = null;
    target.editName = null;
    target.editCard = null;
    target.layCard = null;
    target.editBank = null;
    target.editPhone = null;
    target.editCode = null;
    target.sendCode = null;
    target.bindName = null;

    // Removing the listeners drops their references to the activity.
    view2131231899.setOnClickListener(null);
    view2131231899 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
  }
}
