/*
 * Finds the two switches and the change-gesture row under the given root, stores them in
 * UnLockSettingActivity's fields and sends clicks on all three to onViewClicked; unbind clears the
 * fields and the listeners. The one-argument constructor uses the window's decor view as the root.
 * A missing id, or a view that is not of the declared type, makes the constructor throw.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class UnLockSettingActivity_ViewBinding implements Unbinder {
    private UnLockSettingActivity target;

    /**
     * These three references let unbind remove the click listeners.
     */
    private View view2131231169;
    private View view2131231192;
    private View view2131231520;

    public UnLockSettingActivity_ViewBinding(UnLockSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnLockSettingActivity_ViewBinding(final UnLockSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fingerprint, "field 'fingerprint' and method 'onViewClicked'");
        target.fingerprint = Utils.castView(view, R.id.fingerprint, "field 'fingerprint'", SwitchCompat.class);
        view2131231169 = view;
        // On a SwitchCompat the click listener runs after the toggle, so onViewClicked already
        // sees the new checked state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gesture, "field 'gesture' and method 'onViewClicked'");
        target.gesture = Utils.castView(view, R.id.gesture, "field 'gesture'", SwitchCompat.class);
        view2131231192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_update, "field 'layUpdate' and method 'onViewClicked'");
        target.layUpdate = Utils.castView(view, R.id.lay_update, "field 'layUpdate'", RelativeLayout.class);
        view2131231520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UnLockSettingActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fingerprint = null;
        target.gesture = null;
        target.layUpdate = null;

        // Detaching the listeners drops their references to the activity.
        view2131231169.setOnClickListener(null);
        view2131231169 = null;
        view2131231192.setOnClickListener(null);
        view2131231192 = null;
        view2131231520.setOnClickListener(null);
        view2131231520 = null;
    }
}
