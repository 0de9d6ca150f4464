/*
 * A dialog in the full-screen style that inflates its layout in onCreate, binds it with Butter
 * Knife, and closes when the sure button is tapped.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * 搜索好友无结果提示
 */
public class AddSearchDialog extends Dialog {

    public AddSearchDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_search);
        // Binding has to follow setContentView, so that the sure id can be found.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        dismiss();
    }
}
