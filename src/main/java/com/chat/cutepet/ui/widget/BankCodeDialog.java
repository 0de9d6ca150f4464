package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Bottom sheet for a six-digit SMS code typed on CustomNumKeyView, for a bank-card payment or an
 * Alipay unbind. The code goes to OnCodeClickListener when the sixth box fills; resend is offered
 * after a 60-second countdown.
 */
public class BankCodeDialog extends FixHeightBottomSheetDialog {
    @BindView(R.id.tip)
    TextView tip;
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
    @BindView(R.id.again)
    TextView again;
    @BindView(R.id.keyView)
    CustomNumKeyView keyView;

    private TextView[] codes;
    private boolean isBank;
    private CountDownTimer timer;
    private OnCodeClickListener onCodeClickListener;

    public BankCodeDialog(Context context) {
        this(context, true);
    }

    /**
     * isBank: the code comes from the card's bank (true) or by SMS to the account's phone (false);
     * it only picks the default tip.
     */
    public BankCodeDialog(Context context, boolean isBank) {
        super(context);
        this.isBank = isBank;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bank_code, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        codes = new TextView[]{code1, code2, code3, code4, code5, code6};
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                again.setEnabled(false);
                again.setText(l / 1000 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                again.setEnabled(true);
                again.setText("重发验证码");
            }
        };
        keyView.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String num) {
                // Fills the first empty box; the sixth reports the joined code.
                for (int i = 0; i < codes.length; i++) {
                    if (codes[i].length() == 0) {
                        codes[i].setText(num);
                        if (i == codes.length - 1 && onCodeClickListener != null) {
                            StringBuilder code = new StringBuilder();
                            for (TextView c : codes) code.append(c.getText());
                            onCodeClickListener.finishClick(code.toString());
                        }
                        return;
                    }
                }
            }

            @Override
            public void deleteNum() {
                for (int i = codes.length - 1; i >= 0; i--) {
                    if (codes[i].length() > 0) {
                        codes[i].setText("");
                        return;
                    }
                }
            }
        });
    }

    /**
     * isSend starts the resend countdown; an empty hint shows the default tip.
     */
    public void show(boolean isSend, String hint) {
        tip.setText(!TextUtils.isEmpty(hint) ? hint : isBank ? "请输入银行预留手机号收到的验证码" : "请输入手机收到的短信验证码");
        clearCode();
        if (isSend) timer.start();
        super.show();
    }

    public void clearCode() {
        for (TextView c : codes) c.setText("");
    }

    @OnClick({R.id.close, R.id.again})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.close) {
            dismiss();
        } else if (onCodeClickListener != null) {
            onCodeClickListener.againClick(again, timer);
        }
    }

    @Override
    public void dismiss() {
        timer.cancel();
        super.dismiss();
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    public interface OnCodeClickListener {
        void finishClick(String code);

        void againClick(TextView textView, CountDownTimer timer);
    }
}
