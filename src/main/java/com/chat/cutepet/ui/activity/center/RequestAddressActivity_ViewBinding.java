/*
 * Binds the address settings screen's two labels and two text inputs into a
 * RequestAddressActivity, and attaches click listeners to five views that all call its
 * onViewClicked method. None of the five clickable views becomes an activity field; each is kept
 * in this binding only so unbind can detach its listener. unbind clears the four activity fields,
 * removes every listener, and throws if it is called a second time.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class RequestAddressActivity_ViewBinding implements Unbinder {
    private RequestAddressActivity target;

    private View view7f0802a7;

    private View view7f08030f;

    private View view7f080310;

    private View view7f0802f5;

    private View view7f080502;

    /**
     * Uses the window's decor view as root, so the activity's layout must be set first or the
     * required lookups throw.
     */
    public RequestAddressActivity_ViewBinding(RequestAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RequestAddressActivity_ViewBinding(final RequestAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not the given
        // class; the quoted text only labels that error.
        target.oldAddress = Utils.findRequiredViewAsType(source, R.id.old_address, "field 'oldAddress'", TextView.class);
        target.oldImAddress = Utils.findRequiredViewAsType(source, R.id.old_im_address, "field 'oldImAddress'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.imAddress = Utils.findRequiredViewAsType(source, R.id.im_address, "field 'imAddress'", EditText.class);
        // Click-only views are found with findRequiredView, which checks presence but not type,
        // since they are never cast.
        view = Utils.findRequiredView(source, R.id.lay_formal_dress, "method 'onViewClicked'");
        view7f0802a7 = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // re-enable has run on the main thread, so a double tap cannot trigger the logout sequence
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method; the activity picks the action by the
                // clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_test_clothes, "method 'onViewClicked'");
        view7f08030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_test_clothes_two, "method 'onViewClicked'");
        view7f080310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_release, "method 'onViewClicked'");
        view7f0802f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        view7f080502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured and set to null first, so the null check makes a repeated unbind
        // fail instead of acting on cleared fields.
        RequestAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldAddress = null;
        target.oldImAddress = null;
        target.address = null;
        target.imAddress = null;

        // Detaching the listeners stops the views from holding this binding, and through it the
        // activity, after unbinding.
        view7f0802a7.setOnClickListener(null);
        view7f0802a7 = null;
        view7f08030f.setOnClickListener(null);
        view7f08030f = null;
        view7f080310.setOnClickListener(null);
        view7f080310 = null;
        view7f0802f5.setOnClickListener(null);
        view7f0802f5 = null;
        view7f080502.setOnClickListener(null);
        view7f080502 = null;
    }
}
