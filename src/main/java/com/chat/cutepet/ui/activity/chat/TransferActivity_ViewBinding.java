/*
 * Connects TransferActivity's header, nickname, amount and amountTip fields to views found by id
 * under a root view. Taps on the transfer view are routed to onViewClicked through a debouncing
 * listener, and unbind undoes both the field links and the listener.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class TransferActivity_ViewBinding implements Unbinder {
    private TransferActivity target;

    private View transferClick;

    public TransferActivity_ViewBinding(TransferActivity target) {
        // With no root given, lookups run against the activity window's decor view, so the
        // activity's layout must already be set when this is built.
        this(target, target.getWindow().getDecorView());
    }

    public TransferActivity_ViewBinding(final TransferActivity target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
        target.amountTip = Utils.findRequiredViewAsType(source, R.id.amount_tip, "field 'amountTip'", TextView.class);
        View view;
        // The transfer view is not stored on the activity; keeping it in transferClick lets unbind
        // remove its listener later.
        view = Utils.findRequiredView(source, R.id.transfer, "method 'onViewClicked'");
        transferClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();

            }
        });
    }

    @Override
    public void unbind() {
        TransferActivity target = this.target;
        // A second unbind call throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.nickname = null;
        target.amount = null;
        target.amountTip = null;

        transferClick.setOnClickListener(null);
        transferClick = null;


    }
}
