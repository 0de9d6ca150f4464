/*
 * Full-screen confirmation dialog built on the dialog_tip layout, with a title, a message and
 * cancel and sure buttons. show(...) first calls Dialog.show() so that onCreate inflates and binds
 * the views, then fills the texts, hides cancel when its label is empty, and stretches the window
 * to fill the screen. Each button reports to the OnDialogClickListener, when one is set, and then
 * dismisses the dialog.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

public class PayDialog extends Dialog {

    /**
     * title takes its id from ButterKnife's R class and content from com.belletor.im's, so
     * dialog_tip must contain views with those ids.
     */
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(com.belletor.im.R.id.content)
    TextView content;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;

    private OnDialogClickListener onDialogClickListener;

    public PayDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        // Runs on the first show; until then the bound fields are null.
        ButterKnife.bind(this);
    }

    public void show(String title, String content, String cancel, String sure) {
        // Must come before the setText calls, because on first use it triggers onCreate, which
        // inflates the layout and binds the fields.
        super.show();
        this.title.setText(title);
        this.content.setText(content);
        // A null or empty cancel label hides that button and leaves a single-button prompt.
        if (TextUtils.isEmpty(cancel)) {
            this.cancel.setVisibility(View.GONE);
        } else {
            this.cancel.setText(cancel);
        }
        this.sure.setText(sure);

        // MATCH_PARENT in both directions makes the window fill the screen, with the content
        // centred.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        this.getWindow().setAttributes(layoutParams);
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // The listener runs before dismiss(); with no listener set, the button still
                // closes the dialog.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancelClick();
                }
                dismiss();
                break;
            case R.id.sure:
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClick();
                }
                dismiss();
                break;
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onCancelClick();

        void onSureClick();
    }

}
