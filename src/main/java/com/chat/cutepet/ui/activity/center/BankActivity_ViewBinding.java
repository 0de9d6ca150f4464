/*
 * Binds BankActivity's card list and add button and sends add-button clicks to the activity's
 * parameterless onViewClicked. unbind nulls both fields and detaches the listener, and it throws
 * IllegalStateException if called twice.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.widget.StateButton;

public class BankActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which marks the binding as cleared.
     */
    private BankActivity target;

    /**
     * The add button, kept only so unbind can clear its listener.
     */
    private View view2131230867;

    @UiThread
    public BankActivity_ViewBinding(BankActivity target) {
        // Searches from the decor view, so the activity's layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankActivity_ViewBinding(final BankActivity target, View source) {
        this.target = target;

        View view;
        target.bankList = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'bankList'", RecyclerView.class);
        // The add id comes from com.belletor.im.R, the same R the @BindView in BankActivity uses.
        view = Utils.findRequiredView(source, com.belletor.im.R.id.add, "field 'addButton' and method 'onViewClicked'");
        target.addButton = Utils.castView(view, com.belletor.im.R.id.add, "field 'addButton'", StateButton.class);
        view2131230867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No view is passed, because the handler takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankActivity target = this.target;
        // A second unbind fails here instead of touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankList = null;
        target.addButton = null;

        view2131230867.setOnClickListener(null);
        view2131230867 = null;
    }
}
