/*
 * Keeps one shared manager that shows at most one TipDialog at a time, with a fixed title,
 * replacing any dialog still open.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;

public class MSDialogManager {
    /**
     * Created eagerly when the class loads; newInstance returns this same object on every call.
     */
    private static MSDialogManager msDialogManager = new MSDialogManager();
    private TipDialog alertDialog;

    public static MSDialogManager newInstance(){
        return msDialogManager;
    }
    /**
     * show提示性弹窗
     */
    public void showDialog(Context context, String text1, String btn1, String btn2,TipDialog.OnDialogClickListener listener) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        alertDialog = new TipDialog(context);
        alertDialog.setOnDialogClickListener(listener);
        alertDialog.show("温馨提示", text1, btn1, btn2);
        alertDialog.show();
    }
    /**
     * Does nothing when no dialog is held.
     */
    public void dismissDialog(){
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog=null;
        }
    }
}
