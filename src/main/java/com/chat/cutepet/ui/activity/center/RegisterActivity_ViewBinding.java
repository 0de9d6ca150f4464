/*
 * Binds the register screen's views to the matching fields of a RegisterActivity and routes clicks
 * on five of them to its single onViewClicked method. The constructor looks up each required view
 * by id, stores it in the activity, and keeps the clickable views in its own fields. unbind
 * reverses this: it clears the activity's fields, detaches every click listener, and may run only
 * once per binding.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Each clickable view is kept here, separately from the activity's fields, so unbind can
     * remove its listener even though the sure button has no activity field.
     */
    private View view7f08049b;

    private View view7f080425;

    private View view7f0803c8;

    private View view7f080475;

    private View view7f080502;

    /**
     * Searches the activity's whole window, so the layout must already be set as content view;
     * otherwise the required-view lookups below throw.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not the requested
        // class; the quoted string names the field in that error message.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        // The view is looked up once, then cast for the field and reused for the listener, so the
        // field and the click source are the same object.
        view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
        view7f08049b = view;
        // The debouncing listener drops a second click that arrives before the first one's
        // re-enable has run on the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method, which has to tell the buttons apart by
                // the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
        target.payPwd = Utils.findRequiredViewAsType(source, R.id.paypwd, "field 'payPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pwd_hide, "field 'pwdHide' and method 'onViewClicked'");
        target.pwdHide = Utils.castView(view, R.id.pwd_hide, "field 'pwdHide'", ImageView.class);
        view7f080425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.paypwd_hide, "field 'payPwdHide' and method 'onViewClicked'");
        target.payPwdHide = Utils.castView(view, R.id.paypwd_hide, "field 'payPwdHide'", ImageView.class);
        view7f0803c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.safeCode = Utils.findRequiredViewAsType(source, R.id.safecode, "field 'safeCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.safecode_hide, "field 'safeCodeHide' and method 'onViewClicked'");
        target.safeCodeHide = Utils.castView(view, R.id.safecode_hide, "field 'safeCodeHide'", ImageView.class);
        view7f080475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.showCode = Utils.findRequiredViewAsType(source, R.id.showCode, "field 'showCode'", ImageView.class);
        // The sure button is bound only for clicks; no activity field receives it.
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
        // The target is read into a local and cleared first, so a second unbind call hits the null
        // check and throws instead of clearing twice.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phone = null;
        target.tvPhone = null;
        target.code = null;
        target.sendCode = null;
        target.pwd = null;
        target.payPwd = null;
        target.pwdHide = null;
        target.payPwdHide = null;
        target.safeCode = null;
        target.safeCodeHide = null;
        target.showCode = null;

        // Removing the listeners breaks the link from each view back to this binding and its
        // activity.
        view7f08049b.setOnClickListener(null);
        view7f08049b = null;
        view7f080425.setOnClickListener(null);
        view7f080425 = null;
        view7f0803c8.setOnClickListener(null);
        view7f0803c8 = null;
        view7f080475.setOnClickListener(null);
        view7f080475 = null;
        view7f080502.setOnClickListener(null);
        view7f080502 = null;
    }
}
