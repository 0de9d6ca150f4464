/*
 * Lets the user pick or type a top-up amount, choose Alipay or a bank card, and pay through
 * RechargePresenter. initWidget loads the allowed range with preset amounts, and the list of
 * payment cards. A text watcher tidies the typed amount, checks it against the range and syncs the
 * preset grid. Pressing pay saves an order, and onSaveRechargeSuccess then starts Alipay or, for a
 * card, either an SMS-code flow (sendBankMsg, showCodePop, smsBankCardPay) or a password flow
 * (dealBankCardPay). payMethod, payType, payBank and orderNo are shared state read across these
 * callbacks, and onBankCardPaySuccess and onDealBankCardPaySuccess each set RESULT_OK and finish.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.RechargeContract;
import com.chat.cutepet.entity.BankEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.RechargeEntity;
import com.chat.cutepet.presenter.RechargePresenter;
import com.chat.cutepet.type.PayMethod;
import com.chat.cutepet.ui.adapter.RechargeAdapter;
import com.chat.cutepet.ui.widget.BankCodeDialog;
import com.chat.cutepet.ui.widget.PayTypePopWindow;
import com.chat.cutepet.ui.widget.PwdPopDialog;
import com.chat.cutepet.ui.widget.StateButton;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContract.IRechargeView {
    @BindView(R.id.amount_list)
    RecyclerView amountList;
    @BindView(R.id.amount)
    EditText amount;

    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.pay)
    StateButton pay;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.alipay_checkbox)
    CheckBox alipayCheckbox;
    @BindView(R.id.bank_checkbox)
    CheckBox banckCheckbox;

    private RechargeAdapter adapter;
    private BankCodeDialog codePopWindow;
    /**
     * The resend countdown handed over by BankCodeDialog; showCodePop restarts it once the resent
     * SMS is confirmed.
     */
    private CountDownTimer countDownTimer;
    /**
     * True from a resend tap until the resent SMS succeeds. It blocks another resend in the
     * meantime and tells showCodePop to reuse the open dialog.
     */
    private boolean isAgain = false;
    /**
     * Set only by the two checkboxes and kept apart from payType; onSaveRechargeSuccess branches
     * on it.
     */
    private PayMethod payMethod = PayMethod.ALIPAY;
    /**
     * Order number returned after doSaveRecharge, reused by every later SMS and card-pay request
     * for this payment.
     */
    private String orderNo;
    /**
     * The card whose id is sent, as text, with SMS and pay requests. It is set to the first card
     * by onGetPayList or to the card picked in the popup.
     */
    private BankEntity payBank;

    /**
     * -1 when the pay list has no cards, 2 for a card, and 4 or 5 when the popup picks Alipay or
     * WeChat. It stays 0 until the pay list arrives.
     */
    private int payType;

    /**
     * Null until doGetPayList answers; it is passed to the popup and read for bankListHasSms.
     */
    private PayListEntity payListEntity;
    /**
     * Null until doGetRecharge answers; while it is null, the amount watcher enables pay without
     * any range check.
     */
    private RechargeEntity rechargeEntity;

    /**
     * Set when leaving for AddBankActivity. The next onResume reloads the pay list and clears it.
     */
    private boolean isAddBank = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isAddBank) {
            isAddBank = false;
            getPresenter().doGetPayList();
        }
    }

    @Override
    public RechargePresenter initPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_recharge;
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // Pay stays unclickable until the amount watcher finds a usable amount.
        pay.setClickable(false);

        // Preset amounts show in a grid three across.
        amountList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RechargeAdapter();
        amountList.setAdapter(adapter);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field returns here, so pay keeps whatever state the last non-empty
                // amount gave it.
                if (TextUtils.isEmpty(editable.toString())) return;
                // temp is taken before the edits below, so every check in this pass uses the text
                // as typed. Each edit to editable calls this watcher again, and the new text is
                // then checked afresh.
                String temp = editable.toString().trim();
                //第一个字符如果是小数点则在前面补0
                if (temp.startsWith(".")) {
                    // Example: .5 becomes 0.5. temp still holds .5, so the checks below see posDot
                    // as 0.
                    editable.insert(0, "0");
                }
                //获取第一个小数点
                int posDot = temp.indexOf(".");

                //如果有小数点
                if (posDot > 0) {
                    //如果小数点后面超过2位就去掉
                    if (temp.length() - posDot - 1 > 2) {
                        // Example: 12.345 has posDot 2 and three decimals, so delete(5, 6) removes
                        // the 5 and leaves 12.34. One digit goes per pass.
                        editable.delete(posDot + 3, posDot + 4);
                    }
                } else {   //整数部分不能超过10位
                    if (temp.length() > 10) {
                        // With no dot (posDot -1) or a leading dot (posDot 0), an 11th digit is
                        // dropped from the end, so 12345678901 becomes 1234567890.
                        editable.delete(temp.length() - 1, temp.length());
                    }

                }
                // Example: 05 loses its zero and becomes 5, while 0.5 keeps it because posDot is
                // 1.
                if (temp.length() > 1 && temp.startsWith("0") && posDot <= 0) {
                    //如果第一个是0，去掉一个0
                    editable.delete(0, 1);
                }

                // Before the limits load, any amount enables pay; onGetRechargeSuccess re-runs
                // this watcher once they arrive.
                if (rechargeEntity == null) {
                    pay.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    pay.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    pay.setClickable(true);
                    return;
                }

                // Recharge is closed, so pay is disabled whatever the amount.
                if (!rechargeEntity.rechargeOpen) {
                    pay.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    pay.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    pay.setClickable(false);
                    tip.setText("系统维护中");
                    return;
                }

                // The limits are strings parsed as numbers, and both ends are allowed. With min 10
                // and max 5000, 10 and 5000 enable pay, while 5000.01 disables it and shows the
                // range tip.
                if (Double.parseDouble(editable.toString()) >= Double.parseDouble(rechargeEntity.rechargeMinPrice)
                        && Double.parseDouble(editable.toString()) <= Double.parseDouble(rechargeEntity.rechargeMaxPrice)
                ) {
                    pay.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    pay.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    pay.setClickable(true);
                    tip.setText("");
                } else {
                    pay.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    pay.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    pay.setClickable(false);
                    tip.setText("充值金额为" + rechargeEntity.rechargeMinPrice + "~" + rechargeEntity.rechargeMaxPrice + "元");
                }

                // Marks a preset only when its value text equals the typed text exactly, so typing
                // 100 checks a preset of 100 but typing 100.0 does not.
                if (adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).isCheck = TextUtils.equals(adapter.getData().get(i).value, editable.toString());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // setText runs the watcher first, which already marks matching presets; the loop then
        // forces the tapped item checked.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            amount.setText(this.adapter.getData().get(position).value);
            // Puts the cursor at the end so further typing appends.
            amount.setSelection(amount.getText().length());

            for (int i = 0; i < this.adapter.getData().size(); i++) {
                this.adapter.getData().get(i).isCheck = false;
            }
            this.adapter.getData().get(position).isCheck = true;
            this.adapter.notifyDataSetChanged();
        });
        getPresenter().doGetRecharge();
        getPresenter().doGetPayList();

        alipayCheckbox.setChecked(true);
        banckCheckbox.setChecked(false);
    }

    @OnClick({2131231354, 2131231346, 2131231682, 2131230883, 2131230945})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.lay_bank:
                // With no card yet, this opens AddBankActivity, and isAddBank makes onResume
                // reload the pay list on return.
                if (payType == -1) {
                    isAddBank = true;
                    startActivity(new Intent(RechargeActivity.this, AddBankActivity.class));
                } else {
                    PayTypePopWindow payTypePopWindow = new PayTypePopWindow(this);
                    // The popup's choice sets payType and the shown icon and label. Only choice 2
                    // replaces payBank, and payMethod is left as it was.
                    payTypePopWindow.setOnDialogClickListener((payType, payBank) -> {
                        this.payType = payType;
                        switch (payType) {
                            case 4:
                                img.setImageResource(R.mipmap.ic_alipay);
                                bank.setText("支付宝支付");
                                break;
                            case 2:
                                this.payBank = payBank;
                                ImageLoaderUtil.loadLocalImage(this, payBank.bankLogo, img);
                                bank.setText(this.payBank.bankName + "(" + this.payBank.bankNo + ")");
                                break;
                            case 5:
                                img.setImageResource(R.mipmap.ic_wechat_small);
                                bank.setText("微信支付");
                                break;
                        }
                    });
                    payTypePopWindow.show(v, getWindow(), payListEntity, payType);
                }
                break;
            case R.id.pay:
                // Returns at once when DoubleClickUtils.isDouble() reports a repeated tap.
                if (DoubleClickUtils.isDouble()) return;
                if (TextUtils.isEmpty(amount.getText().toString())) {
                    toast("请选择或输入充值金额");
                    return;
                }
                // Alipay needs no card. The bank method needs the pay list loaded and payType
                // other than -1.
                if (payMethod == PayMethod.BANk && (payType == -1 || payListEntity == null)) {
                    toast("请选择支付方式");
                    return;
                }
                // The typed text is parsed as the amount; the watcher has already limited it to
                // two decimals and ten integer digits.
                getPresenter().doSaveRecharge(Double.parseDouble(amount.getText().toString()));
                break;

            case R.id.alipay_checkbox:
                // The two checkboxes act as a pair: checking one unchecks the other.
                payMethod = PayMethod.ALIPAY;
                alipayCheckbox.setChecked(true);
                banckCheckbox.setChecked(false);
                break;
            case R.id.bank_checkbox:
                payMethod = PayMethod.BANk;
                alipayCheckbox.setChecked(false);
                banckCheckbox.setChecked(true);
                break;

        }
    }

    /**
     * 短信验证码
     */
    private void showCodePop() {
        // On the call that follows a resend, the open dialog is kept and only its countdown
        // restarts.
        if (isAgain && codePopWindow != null) {
            countDownTimer.start();
            isAgain = false;
            return;
        }
        codePopWindow = new BankCodeDialog(this);
        codePopWindow.setOnCodeClickListener(new BankCodeDialog.OnCodeClickListener() {
            @Override
            public void againClick(TextView mTextView, CountDownTimer countDownTimer) {
                // Ignores further resend taps until the resent SMS is confirmed.
                if (!isAgain) {
                    isAgain = true;
                    RechargeActivity.this.countDownTimer = countDownTimer;
                    // Resends for the same order and card; onSendBankMsgSuccess then calls back
                    // into showCodePop.
                    getPresenter().sendBankMsg(orderNo, payBank.id + "");
                }
            }

            @Override
            public void finishClick(String code) {
                showProgress("支付中，请稍等");
                codePopWindow.clearCode();
                // Sends the code with the order number saved by onSaveRechargeSuccess and the id
                // of the card currently in payBank.
                getPresenter().smsBankCardPay(orderNo, code, payBank.id + "");
            }
        });
        // The hint text comes from the selected card.
        codePopWindow.show(true, payBank.verifyCodeHintMsg);
    }

    @Override
    public void onGetRechargeSuccess(RechargeEntity entity) {
        rechargeEntity = entity;
        // Only the button text changes here; the watcher is what disables pay while recharge is
        // closed.
        if (!entity.rechargeOpen) {
            pay.setText("系统维护");
        }
        // An amount typed before the limits arrived is checked against them now.
        Editable text = amount.getText();
        text.replace(0, text.length(), text.toString());
        // advList fills the preset grid.
        adapter.setNewData(entity.advList);
    }

    @Override
    public void onGetPayList(PayListEntity entity) {
        payListEntity = entity;
        // The first card becomes the default selection with payType 2. With no cards, payType -1
        // turns the card row into an add-card entry.
        if (entity.bankList != null && entity.bankList.size() > 0) {
            payBank = entity.bankList.get(0);
            payBank.setCheck(true);
            payType = 2;
            ImageLoaderUtil.loadLocalImage(this, payBank.bankLogo, img);
            bank.setText(entity.bankList.get(0).bankName + "(" + entity.bankList.get(0).bankNo + ")");
        } else {
            payType = -1;
            img.setImageResource(R.mipmap.ic_add_bank);
            bank.setText("添加银行卡");
        }
    }

    @Override
    public void onSaveRechargeSuccess(String orderNo) {
        this.orderNo = orderNo;
        // Branches on payMethod from the checkboxes, not on payType.
        if (payMethod == PayMethod.ALIPAY) {
            getPresenter().alipay(orderNo, this);
        } else {
            // bankListHasSms chooses between the SMS-code flow, which continues in
            // onSendBankMsgSuccess, and the password dialog.
            if (payListEntity.bankListHasSms) {
                //需要验证码
                getPresenter().sendBankMsg(orderNo, payBank.id + "");
            } else {
                //直接支付
                PwdPopDialog pwdPopDialog = new PwdPopDialog(this);
                pwdPopDialog.setOnCodeClickListener(code -> {
                    showProgress("正在发起支付...");
                    getPresenter().dealBankCardPay(orderNo, code, payBank.id + "");
                });
                // The dialog is shown with the amount text as typed.
                pwdPopDialog.show(amount.getText().toString());
            }
        }
    }

    @Override
    public void onAliPayH5Success(String url) {

    }

    @Override
    public void onSendBankMsgSuccess() {
        // Fires for the first SMS and for each resend; showCodePop tells them apart by isAgain.
        showCodePop();
    }

    @Override
    public void onBankCardPaySuccess() {
        dismissProgress();
        toast("充值成功");
        // RESULT_OK tells the calling screen the top-up went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreateBankCardOrderSuccess(String orderNo) {

    }

    @Override
    public void onDealBankCardPaySuccess() {
        dismissProgress();
        // Closes the SMS-code dialog, if one was opened, before finishing.
        if (codePopWindow != null) {
            codePopWindow.dismiss();
            codePopWindow = null;
        }
        toast("充值成功");
        setResult(RESULT_OK);
        finish();
    }
}
