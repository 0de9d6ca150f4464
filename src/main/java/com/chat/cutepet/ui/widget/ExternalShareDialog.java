/*
 * Dialog whose layout and button listeners are set in onCreate. show(SessionInfo) therefore calls
 * show() first and only then fills the header and name. The header image goes through the group
 * loader or the user loader according to sessionType. Cancel only dismisses; sure dismisses and
 * then calls the listener if one is set.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 发送给: asks before images shared from another app go to the chosen chat, showing its avatar and
 * name. Either button closes the dialog; only send tells the listener.
 */
public class ExternalShareDialog extends Dialog {
    private OnDialogClickListener onDialogClickListener;

    public ExternalShareDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_external_share);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs; with no listener set, sure just
            // closes it.
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClick();
            }
        });
    }

    public void show(SessionInfo sessionInfo) {
        // On first display show() runs onCreate, so the lookups below find the layout's views.
        show();
        ImageView header = findViewById(R.id.header);
        if (sessionInfo.sessionType == SessionInfo.GROUP) {
            ImageLoaderUtil.loadImageGroup(getContext(), sessionInfo.header, header);
        } else {
            ImageLoaderUtil.loadImageUser(getContext(), sessionInfo.header, header);
        }
        ((TextView) findViewById(R.id.name)).setText(sessionInfo.name);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClick();
    }
}
