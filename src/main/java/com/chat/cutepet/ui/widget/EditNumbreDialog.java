package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.text.InputType;

/**
 * EditDialog with a digits-only field, prefilled with the current number.
 */
public class EditNumbreDialog extends EditDialog {

    public EditNumbreDialog(Context context) {
        super(context);
    }

    public void showNumberEdit(String title, String hint, String content) {
        show(title, hint, content);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
