/*
 * Reusable confirm dialog: onCreate wires the cancel and sure buttons once, and show() fills the
 * title, message and button texts. Listeners are read when a button is tapped, so they can be set
 * before or after show(). Without a listener, a tap only closes the dialog.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * 提示窗口: a title, a message and up to two buttons. Either button closes the dialog before its
 * listener runs; an empty cancel text hides the cancel button.
 */
public class TipDialog extends Dialog {
    private OnDialogClickListener onDialogClickListener;
    private OnCancelClickListener onCancelClickListener;

    public TipDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        // Each button dismisses first, then calls its listener if one is set.
        findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancelClick();
            }
        });
        findViewById(R.id.sure).setOnClickListener(v -> {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClick();
            }
        });
    }

    /**
     * Shows the dialog with these texts; calling it again while showing replaces them.
     */
    public void show(String title, String content, String cancel, String sure) {
        // Must come first, because the layout is set in onCreate, which the first show() triggers,
        // and the lookups below need it.
        show();
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        TextView cancelView = findViewById(R.id.cancel);
        cancelView.setText(cancel);
        // Null or empty cancel text hides the button, leaving only sure; e.g. show("Tip", "Done",
        // "", "OK") shows a single OK button.
        cancelView.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.sure)).setText(sure);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
