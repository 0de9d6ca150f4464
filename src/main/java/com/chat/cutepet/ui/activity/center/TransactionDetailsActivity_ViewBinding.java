/*
 * Connects TransactionDetailsActivity's annotated fields to views under a root view and sends
 * clicks on the details and copy views to its onViewClicked; unbind undoes both steps. The
 * one-argument constructor uses the window's decor view as that root. Every lookup is required, so
 * a missing id or a view of the wrong type throws in the constructor rather than failing later at
 * first use. After unbind, the activity's view fields are null and a second unbind throws.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    private TransactionDetailsActivity target;

    /**
     * The details view is kept here so unbind can remove its click listener.
     */
    private View view2131231075;
    /**
     * The copy view has no field in the activity, so this reference is the only way unbind can
     * reach it.
     */
    private View view2131231050;

    public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        // time is looked up with butterknife.R's id, the same id the activity's annotation names.
        target.time = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'time'", TextView.class);
        target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        // details is both a field and a click target, so it is found once as a plain View and then
        // cast.
        view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onViewClicked'");
        target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
        view2131231075 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // re-enabled, so a fast double tap does not start the details screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.payTypeText = Utils.findRequiredViewAsType(source, R.id.payTypeText, "field 'payTypeText'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.layPayType = Utils.findRequiredViewAsType(source, R.id.lay_pay_type, "field 'layPayType'", LinearLayout.class);
        // Only a listener is attached here, because the activity declares no field for copy.
        view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
        view2131231050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransactionDetailsActivity target = this.target;
        // A second unbind fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.price = null;
        target.type = null;
        target.time = null;
        target.order = null;
        target.balance = null;
        target.remark = null;
        target.details = null;
        target.payTypeText = null;
        target.status = null;
        target.layPayType = null;

        // Removing the listeners drops their references to the activity, so the views stop holding
        // it after unbind.
        view2131231075.setOnClickListener(null);
        view2131231075 = null;
        view2131231050.setOnClickListener(null);
        view2131231050 = null;
    }
}
