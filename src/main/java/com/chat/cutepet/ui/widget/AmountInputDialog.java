package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.text.InputType;

/**
 * 金额输入框: EditDialog with a digits-only field. Sure hands the text to the listener and leaves
 * closing to the caller.
 */
public class AmountInputDialog extends EditDialog {

    public AmountInputDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        show("设置最大金额", "普通红包单个最大金额(元)", "");
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
