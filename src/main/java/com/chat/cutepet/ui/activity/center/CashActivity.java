/*
 * Withdrawal screen. initWidget loads the withdrawal settings once through CashPresenter, and each
 * onResume reloads the payout accounts. A text watcher checks the typed amount against the limits
 * and the balance, and a click on cash submits after a password dialog. onGetTxSettingSuccess
 * stores cashEntity and clears canCash when payout is closed, the balance is empty, zero or
 * negative, the balance is below the minimum, or surplusTxDayNum is 0. The watcher changes the
 * button only while cashEntity is set, txOpen is true and canCash is true. payBank is the chosen
 * target. It is set by onGetPayList or the chooser, or it falls back to the Alipay entry on
 * submit.
 */
package com.chat.cutepet.ui.activity.center;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.CashContract;
import com.chat.cutepet.entity.BankEntity;
import com.chat.cutepet.entity.CashEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.ads.IBankChoseEntry;
import com.chat.cutepet.presenter.CashPresenter;
import com.chat.cutepet.ui.widget.ChoseBankDialog;
import com.chat.cutepet.ui.widget.PwdPopDialog;
import com.chat.cutepet.ui.widget.StateButton;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CashActivity extends BaseActivity<CashPresenter> implements CashContract.ICashView {

    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.cash)
    StateButton cash;
    @BindView(R.id.bank_logo)
    ImageView bankLogo;
    @BindView(R.id.bottom_tip)
    TextView bottomTip;
    @BindView(R.id.top_tip)
    TextView topTip;
    @BindView(R.id.lay_top_tip)
    LinearLayout layTopTip;
    /**
     * Null until onGetTxSettingSuccess runs. While it is null, the watcher skips its checks and
     * the all and cash clicks do nothing.
     */
    private CashEntity cashEntity;
    private List<BankEntity> bankEntities = new ArrayList<>();
    /**
     * Currently selected payout target. saveWithdraw sends its getId().
     */
    private IBankChoseEntry payBank;
    /**
     * The Alipay choice offered next to the bank entries. The comparisons in onViewClicked treat
     * any entry whose getId() is -1 as Alipay.
     */
    private IBankChoseEntry alipayEntry = new IBankChoseEntry() {
        private boolean isCheck = false;

        @Override
        public boolean isCheck() {
            return isCheck;
        }

        @Override
        public void setCheck(boolean b) {
            isCheck = b;
        }

        @Override
        public String bankLogo() {
            return null;
        }

        @Override
        public String bankName() {
            return "支付宝";
        }

        @Override
        public String bankNo() {
            return null;
        }

        @Override
        public int getId() {
            return -1;
        }

    };
    /**
     * At least one integer digit and exactly two decimals, e.g. 12.5 -> "12.50" and 0.456 ->
     * "0.46".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Only cleared, in onGetTxSettingSuccess, and never set back to true, so once payout is
     * blocked the watcher cannot re-enable the button.
     */
    private boolean canCash = true;
    /**
     * Only when this is true is the Alipay entry added to the chooser list.
     */
    private boolean isBindAlipay=false;

    @Override
    public CashPresenter initPresenter() {
        return new CashPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and onGetPayList then resets payBank to the first bank or to
        // Alipay, dropping an earlier choice from the chooser.
        getPresenter().doGetPayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        isBindAlipay=getIntent().getBooleanExtra("bindAlipay",false);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // temp is captured before any edit, so the index and length checks below see the
                // text as typed. The Double parses further down read editable again after the
                // edits.
                String temp = editable.toString().trim();
                // ".5" becomes "0.5". Editing inside afterTextChanged runs this watcher again on
                // the new text.
                if (temp.startsWith(".")) {
                    editable.insert(0, "0");
                }
                int posDot = temp.indexOf(".");
                if (posDot > 0) {
                    // More than two digits after the dot drops the character at posDot+3, e.g.
                    // "1.234": posDot=1, delete(4,5) leaves "1.23".
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 2 + 1, posDot + 2 + 2);
                    }
                } else {
                    // When the dot is missing or at index 0, text longer than 10 characters loses
                    // its last character.
                    if (temp.length() > 10) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                // A leading zero is dropped when there is no dot after the first character, e.g.
                // "05" -> "5", while "0.5" stays.
                if (temp.length() > 1) {
                    if (temp.startsWith("0")) {
                        if (posDot > 0) {

                        } else {
                            editable.delete(0, 1);
                        }
                    }
                }
                // Without loaded, open and unblocked settings, the button keeps the state
                // onGetTxSettingSuccess gave it, whatever is typed.
                if (cashEntity != null && cashEntity.txOpen && canCash) {
                    if (TextUtils.isEmpty(temp)) {
                        tip.setText("");
                    } else {
                        // The per-withdrawal range is inclusive: an amount equal to txMinPrice or
                        // txMaxPrice passes on to the balance check.
                        if (Double.parseDouble(editable.toString()) < cashEntity.txMinPrice || Double.parseDouble(editable.toString()) > cashEntity.txMaxPrice) {
                            tip.setText("单笔限额" + cashEntity.txMinPrice + "~" + cashEntity.txMaxPrice + "元；");
                            cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                            cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                            cash.setClickable(false);

                        } else {
                            // balance is a string, parsed anew on every keystroke.
                            if (Double.parseDouble(editable.toString()) > Double.parseDouble(cashEntity.balance)) {

                                tip.setText("账户余额不足");
                                cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                cash.setClickable(false);
                            } else {

                                cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                cash.setClickable(true);
                                // fee = amount * txFee + txPassageFee, e.g. amount 100, txFee
                                // "0.006", txPassageFee "1": fee 1.6, real 98.4, shown as 98.40
                                // and 1.60.
                                double fee = Double.parseDouble(editable.toString()) * Double.parseDouble(cashEntity.txFee) + Double.parseDouble(cashEntity.txPassageFee);
                                double real = Double.parseDouble(editable.toString()) - fee;
                                // When the fee eats the whole amount, the tip shows zero received
                                // and the button is disabled again, even though the amount is
                                // within range.
                                if (real > 0) {
                                    tip.setText("实际到账：" + df.format(real) + "元（支付手续费" + df.format(fee) + "元）");
                                } else {
                                    tip.setText("实际到账：0.00元（支付手续费" + df.format(fee) + "元）");
                                    cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                    cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                    cash.setClickable(false);
                                }
                            }
                        }
                    }
                }
            }
        });
        // Requested once. The result arrives in onGetTxSettingSuccess.
        getPresenter().getTxSetting();
    }

    @OnClick({R.id.all, R.id.lay_bank, R.id.cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Setting the text runs the watcher, so the full balance is checked like typed
                // input. The selection then moves the cursor to the end.
                if (cashEntity != null && !TextUtils.isEmpty(cashEntity.balance)) {
                    amount.setText(cashEntity.balance);
                    amount.requestFocus();
                    amount.setSelection(amount.getText().length());
                }
                break;
            case R.id.cash:
                if (TextUtils.isEmpty(amount.getText().toString())) {
                    toast("请输入结算金额");
                    return;
                }
                // The chosen target's support flag must be true to continue: Alipay's when the
                // payout goes to Alipay (nothing chosen counts as Alipay), else the bank card's.
                if (cashEntity == null) {
                    // Without loaded settings the click is ignored, with no toast.
                    return;
                }
                boolean toAlipay = payBank == null || payBank.getId() == alipayEntry.getId();
                if (toAlipay && !cashEntity.isSupportTxAliPay){
                    toast(cashEntity.notSupportTxAliPayMsg);
                    return;
                }
                if (!toAlipay && !cashEntity.isSupportTxBandCard){
                    toast(cashEntity.notSupportTxBandCardMsg);
                    return;
                }
                // Nothing chosen is sent as Alipay, so saveWithdraw then receives id -1.
                if (payBank==null){
                    payBank=alipayEntry;
                }
                PwdPopDialog pwdPopDialog = new PwdPopDialog(this);
                // payBank and the amount text are read when the code arrives, not when the dialog
                // opens.
                pwdPopDialog.setOnCodeClickListener(code -> {
                    getPresenter().saveWithdraw(Double.parseDouble(amount.getText().toString()), payBank.getId(), code);
                });
                pwdPopDialog.show(amount.getText().toString());
                break;
            case R.id.lay_bank:
                ChoseBankDialog choseBankDialog = new ChoseBankDialog(this);
                // Bank choices show their logo and "name(number)". The Alipay choice shows the
                // local icon and its name alone.
                choseBankDialog.setOnDialogClickListener(payBank -> {
                    this.payBank = payBank;
                    if (payBank.getId()==alipayEntry.getId()){
                        bankLogo.setImageResource(R.mipmap.ic_alipay);
                        bank.setText(this.payBank.bankName());
                    }else {
                        ImageLoaderUtil.loadLocalImage(this, this.payBank.bankLogo(), bankLogo);
                        bank.setText(this.payBank.bankName() + "(" + this.payBank.bankNo() + ")");
                    }
                });
                // The list is rebuilt on each open: the bank entries first, then the Alipay entry
                // only if Alipay is bound.
                List<IBankChoseEntry> entries = new ArrayList<IBankChoseEntry>();
                entries.addAll(bankEntities);
                if (isBindAlipay){
                    entries.add(alipayEntry);
                }
                choseBankDialog.show(entries);
                break;
        }
    }

    @Override
    public void onGetTxSettingSuccess(CashEntity entity) {
        this.cashEntity = entity;
        if (TextUtils.isEmpty(entity.hintMessage)) {
            layTopTip.setVisibility(View.GONE);
        } else {
            layTopTip.setVisibility(View.VISIBLE);
            topTip.setText(entity.hintMessage);
        }
        // An empty balance is shown as ¥0.00.
        total.setText("¥" + (TextUtils.isEmpty(entity.balance) ? "0.00" : entity.balance));
        bottomTip.setText(entity.txMessage);
        // The checks run in order and the first blocking case wins. Each blocking case disables
        // the button and clears canCash, and none of them enables the button.
        if (!entity.txOpen) {
            cash.setText("系统维护");
            cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            cash.setClickable(false);
            canCash = false;
        } else {
            if (TextUtils.isEmpty(entity.balance) || Double.parseDouble(entity.balance) <= 0) {
                tip.setText("余额不足，无法结算");
                cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                cash.setClickable(false);
                canCash = false;
            } else {
                // E.g. balance "5" with txMinPrice 10 shows the limit tip and blocks payout.
                if (Double.parseDouble(entity.balance) < entity.txMinPrice) {
                    tip.setText("单笔限额" + entity.txMinPrice + "~" + entity.txMaxPrice + "元");
                    cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    cash.setClickable(false);
                    canCash = false;
                } else {
                    // This is checked only when payout is open and the balance reaches the
                    // minimum.
                    if (entity.surplusTxDayNum == 0) {
                        cash.setText("结算笔数已达上限");
                        cash.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        cash.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        cash.setClickable(false);
                        canCash = false;
                    }
                }
            }
        }
    }

    @Override
    public void onGetPayList(PayListEntity entity) {
        // With no banks, the label shows Alipay, the bank list is cleared and payBank is Alipay.
        if (entity == null || entity.bankList.size() == 0) {
            bankEntities = new ArrayList<>();
            payBank = alipayEntry;
            bankLogo.setImageResource(R.mipmap.ic_alipay);
            bank.setText(alipayEntry.bankName());
        } else {
            // The first bank becomes the selection each time the list arrives, replacing any
            // earlier choice.
            bankEntities = entity.bankList;
            payBank = bankEntities.get(0);
            ImageLoaderUtil.loadLocalImage(this, bankEntities.get(0).bankLogo,bankLogo);
            bank.setText(bankEntities.get(0).bankName + "(" + bankEntities.get(0).bankNo + ")");
        }
    }

    @Override
    public void onSaveWithdrawSuccess() {
        toast("已提交结算申请");
        // The screen closes after the request is accepted, so the next entry reloads settings and
        // balance.
        finish();
    }


}
