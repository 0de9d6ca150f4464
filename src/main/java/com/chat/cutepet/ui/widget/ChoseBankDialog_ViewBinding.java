/*
 * Wires ChoseBankDialog's views for ButterKnife: it looks up the bank list and puts debounced
 * click handlers on the close and add buttons. Each handler calls the dialog's onViewClicked.
 * unbind detaches the handlers and releases the references.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class ChoseBankDialog_ViewBinding implements Unbinder {
  private ChoseBankDialog target;

  private View view7f080129;

  private View view7f08026b;

  public ChoseBankDialog_ViewBinding(ChoseBankDialog target) {
    // When no root view is given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChoseBankDialog_ViewBinding(final ChoseBankDialog target, View source) {
    this.target = target;

    View view;
    // findRequired* throws when the layout lacks the id, so a missing view fails at bind time.
    target.bankList = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'bankList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f080129 = view;
    // The debouncing listener drops clicks that arrive too quickly after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_add, "method 'onViewClicked'");
    view7f08026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChoseBankDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankList = null;

    view7f080129.setOnClickListener(null);
    view7f080129 = null;
    view7f08026b.setOnClickListener(null);
    view7f08026b = null;
  }
}
