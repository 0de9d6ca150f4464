/*
 * Binds OpenWalletActivity's annotated fields to views in its layout with ButterKnife. Taps on
 * send_code and auth both go to the same onViewClicked(View), which switches on the view id.
 * unbind clears the fields and both listeners.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class OpenWalletActivity_ViewBinding implements Unbinder {
    private OpenWalletActivity target;

    private View view7f08049b;
    private View view7f0800cb;

    /**
     * Searches from the window's decor view, so the layout must be set before this runs, or the
     * required lookups throw.
     */
    public OpenWalletActivity_ViewBinding(OpenWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenWalletActivity_ViewBinding(final OpenWalletActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", EditText.class);
        target.layCard = Utils.findRequiredViewAsType(source, R.id.lay_card, "field 'layCard'", LinearLayout.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        // send_code is both a field and a click target. It is looked up once as a plain View, cast
        // to TextView for the field, and kept in view7f08049b for unbinding.
        view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
        view7f08049b = view;
        // The tapped view is passed through so onViewClicked can tell the two buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // auth has no field; view7f0800cb holds it only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.auth, "method 'onViewClicked'");
        view7f0800cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpenWalletActivity target = this.target;
        // Calling unbind twice throws rather than repeating the clearing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.name = null;
        target.editName = null;
        target.editCard = null;
        target.layCard = null;
        target.editPhone = null;
        target.tvPhone = null;
        target.editCode = null;
        target.sendCode = null;

        // Detaching the listeners removes the click handlers' references to the activity.
        view7f08049b.setOnClickListener(null);
        view7f08049b = null;
        view7f0800cb.setOnClickListener(null);
        view7f0800cb = null;
    }
}
