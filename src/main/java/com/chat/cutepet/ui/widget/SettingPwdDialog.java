/*
 * Collects a six-digit password twice on a bottom sheet and reports it only when both entries
 * match. Digits come from CustomNumKeyView's callback and fill the six TextViews from left to
 * right, while delete empties them from right to left, so the slot texts themselves are the input
 * buffer. firstCode carries the first complete entry across the clearing of the slots, and a
 * mismatch empties it so entry starts over. The close button and a successful match both end in
 * dismiss(), which also releases the ButterKnife bindings.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

public class SettingPwdDialog extends FixHeightBottomSheetDialog {

    private Unbinder unbinder;
    private OnCodeClickListener onCodeClickListener;

    @BindView(R.id.code1)
    TextView code1;
    @BindView(R.id.code2)
    TextView code2;
    @BindView(R.id.code3)
    TextView code3;
    @BindView(R.id.code4)
    TextView code4;
    @BindView(R.id.code5)
    TextView code5;
    @BindView(R.id.code6)
    TextView code6;
    @BindView(R.id.keyView)
    CustomNumKeyView keyView;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.tip)
    TextView tip;

    /**
     * Stays empty until the first six digits are complete. Whether it is empty decides if a full
     * entry is stored or compared.
     */
    private String firstCode = "";

    public SettingPwdDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_setting_pwd, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);

        // The content view's parent is the container created by setContentView, and making it
        // transparent lets the layout's own background show. Any failure here is only logged.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        unbinder = ButterKnife.bind(this, view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWeight();
    }

    private void initWeight(){
        keyView.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String num) {
                // Any key press hides the mismatch warning left by a failed confirmation.
                tip.setVisibility(View.GONE);
                // 直接填写，因为此界面是设置密码界面，无需判断
                if (TextUtils.isEmpty(code1.getText().toString())){
                    code1.setText(num);
                } else if(TextUtils.isEmpty(code2.getText().toString())) {
                    code2.setText(num);
                } else if(TextUtils.isEmpty(code3.getText().toString())) {
                    code3.setText(num);
                } else if(TextUtils.isEmpty(code4.getText().toString())) {
                    code4.setText(num);
                } else if(TextUtils.isEmpty(code5.getText().toString())) {
                    code5.setText(num);
                } else if(TextUtils.isEmpty(code6.getText().toString())) {
                    code6.setText(num);
                    // Example: keys 1, 2, 3, 4, 5, 6 give code "123456", and at this point all six
                    // slots are filled.
                    String code = code1.getText().toString() + code2.getText().toString()  + code3.getText().toString()
                    + code4.getText().toString() + code5.getText().toString() + code6.getText().toString();
                    if (TextUtils.isEmpty(firstCode)) {
                        // 要先设置一次密码，然后确认第二次密码，如果一样才可以设置密码成功
                        firstCode = code;
                        // The slots are emptied so the same keypad can take the confirmation
                        // entry, while firstCode keeps the first one.
                        code1.setText("");
                        code2.setText("");
                        code3.setText("");
                        code4.setText("");
                        code5.setText("");
                        code6.setText("");
                        title.setText("请再次输入密码");
                    } else {
                        // Trace: a first entry of 123456 followed by 123456 reports "123456". A
                        // first entry of 123456 followed by 123457 takes the else branch, and both
                        // entries must be typed again.
                        if (TextUtils.equals(firstCode, code)) {
                            // With no listener, a match neither reports nor dismisses, and the six
                            // full slots ignore further digits until some are deleted.
                            if (onCodeClickListener != null) {
                                onCodeClickListener.finishClick(code);
                                SettingPwdDialog.this.dismiss();
                            }
                        } else {
                            // 两次输入的密码不相同
                            title.setText("请设置输入密码");
                            tip.setVisibility(View.VISIBLE);
                            // Clearing firstCode makes the next complete entry count as a new
                            // first entry.
                            firstCode = "";
                            code1.setText("");
                            code2.setText("");
                            code3.setText("");
                            code4.setText("");
                            code5.setText("");
                            code6.setText("");
                        }
                    }

                }
            }

            @Override
            public void deleteNum() {
                // Clears the rightmost filled slot and does nothing when all slots are empty.
                // firstCode is never changed here, so deleting during confirmation edits only the
                // second entry.
                if (!TextUtils.isEmpty(code6.getText().toString())) {
                    code6.setText("");
                } else if (!TextUtils.isEmpty(code5.getText().toString())) {
                    code5.setText("");
                } else if (!TextUtils.isEmpty(code4.getText().toString())) {
                    code4.setText("");
                } else if (!TextUtils.isEmpty(code3.getText().toString())) {
                    code3.setText("");
                } else if (!TextUtils.isEmpty(code2.getText().toString())) {
                    code2.setText("");
                } else if (!TextUtils.isEmpty(code1.getText().toString())) {
                    code1.setText("");
                }
            }
        });
    }
    @OnClick(R.id.close)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.close:
                dismiss();
                break;
        }
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    public interface OnCodeClickListener{
        void finishClick(String code);
    }

    /**
     * Each call unbinds the stored Unbinder, and its unbind() throws IllegalStateException once
     * the bindings are cleared, so dismiss() may run only once per instance.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }
}
