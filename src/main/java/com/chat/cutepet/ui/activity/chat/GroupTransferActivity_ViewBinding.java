/*
 * Binds the transfer screen's header, nickname, amount field and error tip into a
 * GroupTransferActivity and sends clicks on the transfer button to its no-argument
 * onViewClicked(). The button is kept only in this class, for unbinding. unbind() empties the
 * activity's fields and detaches the listener, and it may run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupTransferActivity_ViewBinding implements Unbinder {
  private GroupTransferActivity target;

  private View transferView;

  @UiThread
  public GroupTransferActivity_ViewBinding(GroupTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupTransferActivity_ViewBinding(final GroupTransferActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.amountTip = Utils.findRequiredViewAsType(source, R.id.amount_tip, "field 'amountTip'", TextView.class);
    // The transfer view has no field on the activity; it is looked up only to attach the click
    // listener.
    View view = Utils.findRequiredView(source, R.id.transfer, "method 'onViewClicked'");
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GroupTransferActivity target = this.target;
    // A repeated unbind() throws here, which stops the listener from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.nickname = null;
    target.amount = null;
    target.amountTip = null;

    transferView.setOnClickListener(null);
    transferView = null;
  }
}
