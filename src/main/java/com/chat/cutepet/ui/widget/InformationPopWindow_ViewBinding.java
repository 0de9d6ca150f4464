/*
 * Binds InformationPopWindow: fills editName and editCard from their ids and sends clicks on close
 * and save, through debouncing listeners, to the single onViewClicked, which switches on the view
 * id.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class InformationPopWindow_ViewBinding implements Unbinder {
    private InformationPopWindow target;

    private View closeView;
    private View saveView;

    public InformationPopWindow_ViewBinding(final InformationPopWindow target, View source) {
        this.target = target;

        View view;
        // Both fields are required; a layout lacking either id makes findRequiredViewAsType throw
        // with the given field name.
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InformationPopWindow target = this.target;
        // Nulling target marks the binding as cleared, so unbind works once; the fields and both
        // click listeners are then released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editName = null;
        target.editCard = null;

        closeView.setOnClickListener(null);
        closeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
