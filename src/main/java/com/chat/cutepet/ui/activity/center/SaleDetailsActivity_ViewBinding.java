/*
 * Binds the after-sale details screen's two lists, its tip text and three panels into a
 * SaleDetailsActivity, and routes clicks on the refund, sale, agree and refuse views to its
 * onViewClicked method. Refund and sale are both activity fields and click sources; agree and
 * refuse are click-only and kept solely in this binding. unbind clears the activity's eight
 * fields, removes all four listeners, and rejects a second call.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SaleDetailsActivity_ViewBinding implements Unbinder {
    private SaleDetailsActivity target;

    private View view7f080449;

    private View view7f080476;

    private View view7f08009f;

    private View view7f08044b;

    public SaleDetailsActivity_ViewBinding(SaleDetailsActivity target) {
        // Searches the activity's whole window, so the content layout must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SaleDetailsActivity_ViewBinding(final SaleDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not the requested class, with the
        // quoted field name in the message.
        target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
        target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
        target.laySeller = Utils.findRequiredViewAsType(source, R.id.lay_seller, "field 'laySeller'", LinearLayout.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.layTip = Utils.findRequiredViewAsType(source, R.id.lay_top_tip, "field 'layTip'", LinearLayout.class);
        target.layBuyer = Utils.findRequiredViewAsType(source, R.id.lay_buyer, "field 'layBuyer'", LinearLayout.class);
        // Refund is looked up once and then used both as the activity's field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'onViewClicked'");
        target.refund = Utils.castView(view, R.id.refund, "field 'refund'", TextView.class);
        view7f080449 = view;
        // The debouncing listener drops a click that arrives before the previous click's re-enable
        // has run on the main thread, so one tap opens one dialog or one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sale, "field 'sale' and method 'onViewClicked'");
        target.sale = Utils.castView(view, R.id.sale, "field 'sale'", TextView.class);
        view7f080476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Agree and refuse have no activity field; their views are kept here only so their
        // listeners can be removed later.
        view = Utils.findRequiredView(source, R.id.agree, "method 'onViewClicked'");
        view7f08009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refuse, "method 'onViewClicked'");
        view7f08044b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured and then cleared before any other work, so calling unbind again
        // reaches the null check and throws.
        SaleDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordList = null;
        target.goodList = null;
        target.laySeller = null;
        target.tip = null;
        target.layTip = null;
        target.layBuyer = null;
        target.refund = null;
        target.sale = null;

        // Listeners are removed so the views no longer reference this binding or the activity once
        // unbound.
        view7f080449.setOnClickListener(null);
        view7f080449 = null;
        view7f080476.setOnClickListener(null);
        view7f080476 = null;
        view7f08009f.setOnClickListener(null);
        view7f08009f = null;
        view7f08044b.setOnClickListener(null);
        view7f08044b = null;
    }
}
