package com.chat.cutepet.ui.widget;

import android.content.Context;

/**
 * Pay-password sheet with no amount or balance row, used to confirm turning on password-free
 * payment. The six digits go to OnCodeClickListener and the sheet closes.
 */
public class VerifyPayPwdDialog extends PwdPopDialog {

    public VerifyPayPwdDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        show("");
    }

    public interface OnCodeClickListener extends PwdPopDialog.OnCodeClickListener {
    }
}
