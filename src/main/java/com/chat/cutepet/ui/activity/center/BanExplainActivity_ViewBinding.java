/*
 * Binds BanExplainActivity's views by id and sends clicks on four of them to its onViewClicked,
 * then reverses all of it in unbind. Each lookup is required, so a missing id fails during binding
 * with the quoted field name. The clickable views are also kept in this object's fields so that
 * unbind can detach their listeners after nulling the target's fields. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class BanExplainActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binding as already cleared.
     */
    private BanExplainActivity target;

    /**
     * These hold the apply, cash, bank and back views in that order, kept only so unbind can
     * remove their listeners.
     */
    private View view2131230914;
    private View view2131230994;
    private View view2131230944;
    private View view2131230941;

    @UiThread
    public BanExplainActivity_ViewBinding(BanExplainActivity target) {
        // Searches from the window's decor view, so the layout must already be set when binding
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BanExplainActivity_ViewBinding(final BanExplainActivity target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, butterknife.R.id.time, "field 'time'", TextView.class);
        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        // One lookup serves both the apply field and its listener; castView checks that the view
        // is a TextView.
        view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
        target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
        view2131230914 = view;
        // Butterknife's debouncing listener skips rapid repeat clicks, then passes the tapped view
        // to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cash, "field 'cash' and method 'onViewClicked'");
        target.cash = Utils.castView(view, R.id.cash, "field 'cash'", TextView.class);
        view2131230994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bank, "field 'bank' and method 'onViewClicked'");
        target.bank = Utils.castView(view, R.id.bank, "field 'bank'", TextView.class);
        view2131230944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131230941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BanExplainActivity target = this.target;
        // Guards against a second unbind, because the target and view fields would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the guard trips on any later call.
        this.target = null;

        target.header = null;
        target.nickname = null;
        target.account = null;
        target.time = null;
        target.reason = null;
        target.tip = null;
        target.apply = null;
        target.cash = null;
        target.bank = null;
        target.back = null;

        // Detaching listeners drops the inner classes' hold on the target activity.
        view2131230914.setOnClickListener(null);
        view2131230914 = null;
        view2131230994.setOnClickListener(null);
        view2131230994 = null;
        view2131230944.setOnClickListener(null);
        view2131230944 = null;
        view2131230941.setOnClickListener(null);
        view2131230941 = null;
    }
}
