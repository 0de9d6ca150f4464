/*
 * Shows a full-screen-styled notice about group manager permissions, and its sure button dismisses
 * it; ButterKnife wires that click once the layout is set.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Notice about group manager permissions; sure closes it.
 */
public class ManagerPermissionDialog extends Dialog {

    public ManagerPermissionDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_manager_permission);
        // Must follow setContentView, because ButterKnife looks up R.id.sure in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        dismiss();
    }
}
