/*
 * Binds the red packet screen's amount, tip, content and total views to fields of
 * SingleRedActivity and sends clicks on the send button to onViewClicked. The send view is kept so
 * unbind can remove its listener after clearing the fields, and unbind may run only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SingleRedActivity_ViewBinding implements Unbinder {
    private SingleRedActivity target;

    private View view7f080498;

    @UiThread
    public SingleRedActivity_ViewBinding(SingleRedActivity target) {
        // Without an explicit root, the search starts from the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleRedActivity_ViewBinding(final SingleRedActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description if the id is missing or the view
        // has another type.
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
        target.amountTip = Utils.findRequiredViewAsType(source, R.id.amount_tip, "field 'amountTip'", TextView.class);
        // The content id is resolved from com.belletor.im's R class, matching the field's @BindView.
        target.content = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.content, "field 'content'", EditText.class);
        target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'totalAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
        view7f080498 = view;
        // Clicks are debounced before reaching onViewClicked, which matches on the send id.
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
        SingleRedActivity target = this.target;
        // Throws on a second unbind, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amount = null;
        target.amountTip = null;
        target.content = null;
        target.totalAmount = null;

        view7f080498.setOnClickListener(null);
        view7f080498 = null;
    }
}
