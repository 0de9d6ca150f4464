/*
 * Binds PayDialog's title, content, cancel and sure views and sends clicks on cancel and sure to
 * its onViewClicked(View). The one-argument constructor searches the dialog window's decor view,
 * so the content view must already be set, as PayDialog's onCreate does before binding. unbind()
 * nulls the four fields, removes both listeners, and throws on a second call.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayDialog_ViewBinding implements Unbinder {
    private PayDialog target;

    private View view;
    private View view2;

    /**
     * Dialog entry point: views are looked up under the window's decor view.
     */
    public PayDialog_ViewBinding(PayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayDialog_ViewBinding(PayDialog target, View source) {
        this.target = target;

        // The unqualified R in this file is ButterKnife's, which supplies title; cancel and sure
        // are qualified with the app's R.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.content, "field 'content'", TextView.class);
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.cancel, "field 'cancel'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2 = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view2, cn.cqlihaotech.anzhuoshe.R.id.sure, "field 'sure'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind() fails on the null check above.
        this.target = null;

        target.title = null;
        target.content = null;
        target.cancel = null;
        target.sure = null;

        // Removing the listeners drops their captured reference to the dialog.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
