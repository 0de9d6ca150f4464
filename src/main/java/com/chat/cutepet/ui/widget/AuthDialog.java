/*
 * Centered confirmation dialog with two buttons. Cancel only dismisses; sure calls the optional
 * listener and then dismisses. The dialog has no view fields, so ButterKnife only wires the
 * clicks.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * "认证"窗口
 */
public class AuthDialog extends Dialog {
    private OnDialogClickListener onDialogClickListener; // 对话框点击事件监听器

    // 构造函数
    public AuthDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    // 对话框创建时调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auth);
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        // After showing, the window is stretched to full width and height, since -1 is
        // MATCH_PARENT, and its content is kept centered.
        super.show();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = -1;
        wl.height = -1;
        getWindow().setAttributes(wl);
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                // A listener is optional. Without one, sure behaves like cancel.
                if (null != onDialogClickListener) {
                    onDialogClickListener.onSureClick();
                }
                dismiss();
                break;
        }
    }

    // 对话框点击回调事件的接口
    public interface OnDialogClickListener {
        void onSureClick();
    }

    // 设置监听器的方法
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
