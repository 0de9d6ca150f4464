/*
 * A bottom-sheet dialog that collects a six-digit payment password from a CustomNumKeyView keypad
 * and can also show an amount and a balance row. The constructor inflates pop_pwd, makes the
 * sheet's parent background transparent, binds the views and wires the keypad callback. Callers
 * then register listeners and call one of the show overloads. Digits fill code1 to code6 left to
 * right and deletes clear them right to left, so the six views act as a stack; filling the sixth
 * joins them into the password handed to OnCodeClickListener. Clicks on close, forget and the
 * balance row go through onViewClicked, and dismiss releases the view bindings.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.ui.activity.center.PayPwdManageActivity;

public class PwdPopDialog extends FixHeightBottomSheetDialog {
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
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.amount_tip)
    TextView amountTip;
    @BindView(R.id.keyView)
    CustomNumKeyView keyView;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.lay_balance)
    RelativeLayout layBalance;
    private Context context;
    private Unbinder unbinder;
    private OnCodeClickListener onCodeClickListener;
    private OnChangeClickListener onChangeClickListener;

    public PwdPopDialog(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_pwd, null);
        setContentView(view);

        // The parent only exists once setContentView has attached the view; a null parent or a
        // failed cast is caught and printed, so the dialog still opens with its default
        // background.
        try {
            //获取父控件
            ViewGroup parent = (ViewGroup) view.getParent();
            // 背景透明
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding must come after inflation so the ids resolve inside pop_pwd, and before
        // initWeight, which dereferences keyView.
        unbinder = ButterKnife.bind(this, view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initWeight();
    }

    private void initWeight() {
        keyView.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String num) {
                // Each digit goes into the first empty box; for example, after 1 and 2 have been
                // typed, code1 is "1", code2 is "2" and the next digit lands in code3.
                if (TextUtils.isEmpty(code1.getText().toString())) {
                    code1.setText(num);
                } else if (TextUtils.isEmpty(code2.getText().toString())) {
                    code2.setText(num);
                } else if (TextUtils.isEmpty(code3.getText().toString())) {
                    code3.setText(num);
                } else if (TextUtils.isEmpty(code4.getText().toString())) {
                    code4.setText(num);
                } else if (TextUtils.isEmpty(code5.getText().toString())) {
                    code5.setText(num);
                } else if (TextUtils.isEmpty(code6.getText().toString())) {
                    // Once code6 is filled, every branch fails, so further key presses are ignored
                    // until a digit is deleted.
                    code6.setText(num);

                    // The password is reported and the dialog dismissed only when a listener is
                    // set; without one the six digits simply stay on screen.
                    if (onCodeClickListener != null) {
                        // Typing 1, 2, 3, 4, 5, 6 in order yields "123456".
                        String password = code1.getText().toString() + code2.getText().toString() + code3.getText().toString() + code4.getText().toString() + code5.getText().toString() + code6.getText().toString();
                        onCodeClickListener.finishClick(password);
                        dismiss();
                    }
                }
            }

            @Override
            public void deleteNum() {
                // Deletion clears the last filled box first; with every box empty it does nothing.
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

    /**
     * This overload always hides the balance row. A null or empty amountStr hides the amount and
     * its tip and leaves any earlier amount text in place.
     */
    public void show(String amountStr) {
        if (!TextUtils.isEmpty(amountStr)) {
            amount.setText(amountStr);
        }

        amount.setVisibility(TextUtils.isEmpty(amountStr) ? View.GONE : View.VISIBLE);
        amountTip.setVisibility(TextUtils.isEmpty(amountStr) ? View.GONE : View.VISIBLE);

        layBalance.setVisibility(View.GONE);
        super.show();
    }

    public void show(String amountStr, String balanceStr) {
        if (!TextUtils.isEmpty(amountStr)) {
            amount.setText(amountStr);
        }

        amount.setVisibility(TextUtils.isEmpty(amountStr) ? View.GONE : View.VISIBLE);
        amountTip.setVisibility(TextUtils.isEmpty(amountStr) ? View.GONE : View.VISIBLE);

        // For example, a balanceStr of "12.5" is shown inside the fixed Chinese label as ¥12.5; an
        // empty value keeps the old text but hides the whole row.
        if (!TextUtils.isEmpty(balanceStr)) {
            balance.setText("积分(余额¥" + balanceStr + "豆)");
        }
        layBalance.setVisibility(TextUtils.isEmpty(balanceStr) ? View.GONE : View.VISIBLE);
        super.show();
    }

    @OnClick({R.id.close, R.id.forget, R.id.lay_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.forget:
                // The forget link opens PayPwdManageActivity using the context passed to the
                // constructor, then closes the dialog.
                Intent intent = new Intent(context, PayPwdManageActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            // Unlike close and forget, tapping the balance row leaves the dialog open and only
            // notifies onChangeClickListener.
            case R.id.lay_balance:
                if (onChangeClickListener != null) {
                    onChangeClickListener.changeClick();
                }
                break;
        }
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    public interface OnCodeClickListener {
        void finishClick(String password);
    }

    public void setOnChangeClickListener(OnChangeClickListener onChangeClickListener) {
        this.onChangeClickListener = onChangeClickListener;
    }

    public interface OnChangeClickListener {
        void changeClick();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinder.EMPTY is what ButterKnife returns when there is nothing to bind. Setting the
        // field to null makes a second dismiss skip unbind, which the binding would otherwise
        // reject with an IllegalStateException.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
