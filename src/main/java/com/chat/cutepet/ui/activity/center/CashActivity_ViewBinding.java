/*
 * Binds nine CashActivity views and sends clicks on cash, lay_bank and all to its single
 * onViewClicked, which picks the action by id. cash is both a field and a click target, so it is
 * found once with findRequiredView and then cast. lay_bank and all take clicks only and are kept
 * only in this class. Every listener is a DebouncingOnClickListener. unbind clears target first,
 * so a second call throws. It then nulls the nine fields and detaches the three listeners.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.widget.StateButton;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  /**
   * These views are held only so unbind can remove their listeners.
   */
  private View cashClick;

  private View layBankClick;

  private View allClick;

  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    target.layTopTip = Utils.findRequiredViewAsType(source, R.id.lay_top_tip, "field 'layTopTip'", LinearLayout.class);
    target.topTip = Utils.findRequiredViewAsType(source, R.id.top_tip, "field 'topTip'", TextView.class);
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.bottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'bottomTip'", TextView.class);
    View view;
    // The description names both uses, so a failed lookup reports the field and the method.
    view = Utils.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
    target.cash = Utils.castView(view, R.id.cash, "field 'cash'", StateButton.class);
    cashClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankLogo = Utils.findRequiredViewAsType(source, R.id.bank_logo, "field 'bankLogo'", ImageView.class);
    // lay_bank is not stored on the activity, and this reference is its only handle.
    view = Utils.findRequiredView(source, R.id.lay_bank, "method 'onViewClicked'");
    layBankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all, "method 'onViewClicked'");
    allClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above instead of
    // reaching the null views.
    this.target = null;
    target.layTopTip = null;
    target.topTip = null;
    target.bank = null;
    target.total = null;
    target.amount = null;
    target.tip = null;
    target.bottomTip = null;
    target.cash = null;
    target.bankLogo = null;

    // Detaching releases the anonymous listeners, which hold the final target reference.
    cashClick.setOnClickListener(null);
    cashClick = null;
    layBankClick.setOnClickListener(null);
    layBankClick = null;
    allClick.setOnClickListener(null);
    allClick = null;
  }
}
