package com.chat.cutepet.ui.widget;

import android.content.Context;

/**
 * Changes the pay password: the current one on a pay-password sheet, then the new one twice on the
 * set-password sheet. The listener gets (old, new) once both entries of the new one match.
 */
public class UpdatePwdDialog {
    private Context context;
    private OnCodeClickListener onCodeClickListener;

    public UpdatePwdDialog(Context context) {
        this.context = context;
    }

    public void show() {
        PwdPopDialog oldDialog = new PwdPopDialog(context);
        oldDialog.setOnCodeClickListener(oldPwd -> {
            SettingPwdDialog newDialog = new SettingPwdDialog(context);
            newDialog.title.setText("请输入新的支付密码");
            newDialog.setOnCodeClickListener(newPwd -> {
                if (onCodeClickListener != null) {
                    onCodeClickListener.finishClick(oldPwd, newPwd);
                }
            });
            newDialog.show();
        });
        oldDialog.show("");
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    public interface OnCodeClickListener {
        void finishClick(String oldPwd, String newPwd);
    }
}
