/*
 * Provides a bottom popup for entering a four-digit verification code from a custom number keypad,
 * with a resend button gated by a 60-second countdown. Each key press fills the first empty digit
 * box. Filling the fourth box joins the boxes into one code and passes it to
 * OnCodeClickListener.finishClick. show dims the host window and dismiss restores it, so dismiss
 * relies on the window that show stored. onDestroy cancels the timer and releases the view
 * bindings.
 */
package com.chat.cutepet.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

public class CodePopWindow extends PopupWindow {

    @BindView(R.id.code1)
    TextView code1;
    @BindView(R.id.code2)
    TextView code2;
    @BindView(R.id.code3)
    TextView code3;
    @BindView(R.id.code4)
    TextView code4;
    @BindView(R.id.again)
    TextView again;
    @BindView(R.id.keyView)
    CustomNumKeyView keyView;

    private Context mContext;
    private Unbinder unbinder;

    private OnCodeClickListener onCodeClickListener;
    private CountDownTimer timer;

    private Window window;


    /**
     * Pressing outside does not close the popup; the touch interceptor below sends touches
     * straight to the content view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public CodePopWindow(Context context) {
        super(context);
        mContext = context;
        View layout = LayoutInflater.from(mContext).inflate(
                R.layout.pop_code, null);
        setContentView(layout);
        unbinder = ButterKnife.bind(this, layout);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
        this.setOutsideTouchable(false);
        // While outside touches are off, each event goes to the content view, and it counts as
        // consumed as long as the popup is focusable.
        this.setTouchInterceptor((v, event) -> {
            if (!isOutsideTouchable()) {
                View contentView = getContentView();
                if (contentView != null) {
                    contentView.dispatchTouchEvent(event);
                }
            }
            return isFocusable() && !isOutsideTouchable();
        });
        this.setAnimationStyle(R.style.pop_anim_style);
        initWeight();
    }

    private void initWeight() {
        // The resend button stays disabled until a countdown finishes.
        again.setEnabled(false);
        // Counts down 60 seconds in one-second ticks. A tick at 45500 ms left shows 45, because
        // the integer division drops the remainder. At the end the button is enabled again and
        // turns blue.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                again.setEnabled(false);
                again.setText(l / 1000 + "秒后可重发");
                again.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }

            @Override
            public void onFinish() {
                again.setEnabled(true);
                again.setText("重发验证码");
                again.setTextColor(mContext.getResources().getColor(R.color.text_blue));
            }
        };
        keyView.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String num) {
                // Digits fill the boxes left to right. Once all four are filled, further key
                // presses are ignored until a box is cleared.
                if (TextUtils.isEmpty(code1.getText().toString())) {
                    code1.setText(num);
                } else if (TextUtils.isEmpty(code2.getText().toString())) {
                    code2.setText(num);
                } else if (TextUtils.isEmpty(code3.getText().toString())) {
                    code3.setText(num);
                } else if (TextUtils.isEmpty(code4.getText().toString())) {
                    code4.setText(num);
                    // The code is reported only when the fourth digit arrives, as a string of four
                    // characters such as "1234".
                    if (onCodeClickListener != null) {
                        String code = code1.getText().toString() + code2.getText().toString() +
                                code3.getText().toString() + code4.getText().toString();
                        onCodeClickListener.finishClick(code);
                    }
                }
            }

            @Override
            public void deleteNum() {
                // Deletion clears the last filled box first, so backspace works right to left.
                if (!TextUtils.isEmpty(code4.getText().toString())) {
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

    /**
     * The host window must be passed in, because dismiss reuses it to undo the dimming. isSend
     * starts the countdown, and the digit boxes are cleared every time the popup is shown.
     */
    public void show(boolean isSend, View view, Window window) {
        this.window = window;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        if (isSend) {
            again.setEnabled(false);
            timer.start();
        }
        clearCode();
    }

    public void clearCode() {
        code1.setText("");
        code2.setText("");
        code3.setText("");
        code4.setText("");
    }

    @OnClick({R.id.close, R.id.again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.again:
                if (onCodeClickListener != null) {
                    // The listener gets the button and the timer, so it can decide when to restart
                    // the countdown after resending.
                    onCodeClickListener.againClick(again,timer);
                }
                break;
        }
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    public interface OnCodeClickListener {
        /**
         * 完成输入
         */
        void finishClick(String code);

        /**
         * 点击重发
         */
        void againClick(TextView textView, CountDownTimer timer);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full alpha and removes the dim flag that show applied to the stored window.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * Should be called once. The timer and the unbinder are set to null afterwards, so a second
     * call would dereference null.
     */
    public void onDestroy() {
        timer.cancel();
        timer = null;
        unbinder.unbind();
        unbinder = null;
    }
}
