/*
 * Shows a full-screen consent dialog whose text has two tappable, recolored ranges, each opening
 * WebViewActivity with a page address and a title. onCreate binds the views and builds the spanned
 * text. show() does nothing on a finishing or destroyed Activity, and otherwise stretches the
 * window after showing it. Sure passes control to the caller's OnDialogClickListener and closes
 * the dialog, while cancel calls MApplication.finishActivity().
 */
package com.chat.cutepet.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.utils.NoLineClickableSpan;

public class ServiceAgreementDialog extends Dialog {

    /**
     * Kept from the constructor so the span callbacks can read resources and start
     * WebViewActivity.
     */
    private Context mContext;

    @BindView(R.id.agreement)
    TextView agreement;

    private OnDialogClickListener onDialogClickListener;

    public ServiceAgreementDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service_agreement);
        ButterKnife.bind(this);

        // The spans below use fixed character offsets into the R.string.agreement text, so
        // changing that text, or a translation of another length, moves the links. An offset past
        // the end of the text makes setSpan throw IndexOutOfBoundsException.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mContext.getResources().getString(R.string.agreement));
        NoLineClickableSpan noLineClickableSpan = new NoLineClickableSpan();
        noLineClickableSpan.setOnNoLineTextClick(() -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra(WebViewActivity.H5URL, "https://app.example/h5/app/news?type=userService");
            intent.putExtra(WebViewActivity.TITLE, "用户服务协议");
            mContext.startActivity(intent);
        });
        // Characters 21 through 28 become the first link, because the end offset 29 is exclusive.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        builder.setSpan(noLineClickableSpan, 21, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(mContext.getResources().getColor(com.mobile.auth.R.color.colorPrimary));
        builder.setSpan(yellowSpan, 21, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        NoLineClickableSpan pOLICYCOnClick = new NoLineClickableSpan();
        pOLICYCOnClick.setOnNoLineTextClick(() -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra(WebViewActivity.H5URL, "https://app.example/h5/app/news?type=privacyPolicy");
            intent.putExtra(WebViewActivity.TITLE, "隐私政策");
            mContext.startActivity(intent);
        });
        // The second link covers characters 30 through 35, so character 29 between the two ranges
        // stays plain.
        builder.setSpan(pOLICYCOnClick, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(com.mobile.auth.R.color.colorPrimary));
        builder.setSpan(blueSpan2, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the clickable spans.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(builder);

    }

    @Override
    public void show() {
        Context context = getContext();
        // Showing a dialog on a finishing or destroyed Activity fails on its window token, so the
        // call is skipped silently. A context that is not an Activity skips this check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        super.show();
        // The attributes are applied after super.show(), once the window exists, and make it fill
        // the screen.
        WindowManager.LayoutParams params = this.getWindow()
                .getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow()
                .setAttributes(params);
    }

    @OnClick({R.id.sure, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This branch does not call dismiss().
            case R.id.cancel:
                MApplication.finishActivity();
                break;
            case R.id.sure:
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClick();
                }
                // Runs after the listener and runs whether or not a listener was set.
                dismiss();
                break;
        }
    }

    public interface OnDialogClickListener {
        void onSureClick();
    }

    /**
     * Can be set before or after show(), because the field is read only at the moment of the
     * click.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
