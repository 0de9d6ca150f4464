/*
 * Collects a transfer amount for the session's peer and starts the payment. A text watcher keeps
 * the amount in money form (a leading 0 before '.', at most two decimals, no extra leading zero,
 * at most ten digits without a dot) and, once transfer limits have loaded into settingEntity,
 * writes a limit message into amountTip. A non-empty amountTip blocks the next step. After the
 * presenter creates the transfer, PaymentManager runs the payment and the screen closes when it
 * succeeds.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.TransferContract;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.TransferEntity;
import com.chat.cutepet.entity.TransferSettingEntity;
import com.chat.cutepet.presenter.TransferPresenter;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.PaymentManager;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class TransferActivity extends BaseActivity<TransferPresenter> implements TransferContract.ITransferView {

    @BindView(R.id.header)
    ImageView header;

    @BindView(R.id.nickname)
    TextView nickname;

    @BindView(R.id.amount)
    EditText amount;

    @BindView(R.id.amount_tip)
    TextView amountTip;

    /**
     * Peer of the transfer; its toId is sent to the presenter as the receiver.
     */
    private SessionInfo sessionInfo;

    /**
     * Limits from the presenter; null until they load, and while it is null the watcher skips the
     * range check.
     */
    private TransferSettingEntity settingEntity;

    @Override
    public int getResId() {
        return R.layout.activity_transfer;
    }


    @Override
    public TransferPresenter initPresenter() {
        return new TransferPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        if (sessionInfo == null) {
            toast("数据异常");
            return;
        }
        ImageLoaderUtil.loadImageUser(this, sessionInfo.header, header);
        nickname.setText(sessionInfo.name);
        // The limits are requested before the watcher is attached, so input typed before they
        // arrive is checked again in onGetTransferSettingSuccess.
        getPresenter().doGetTransferSetting();
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // str is a snapshot taken before this pass's edits. Each edit to s calls this
                // method again with the new text, and the later trimming checks still read the
                // old snapshot; the limit check reads s itself.
                String str = s.toString().trim();
                // An empty field returns early, so clearing the amount leaves any earlier
                // amountTip text in place.
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                // ".5" becomes "0.5".
                if (str.startsWith(".")) {
                    s.insert(0, "0");
                }
                int idot = str.indexOf(".");
                // Decimals beyond two are cut one at a time: for "12.345" idot is 2, 6 - 2 - 1 = 3
                // > 2, so the character at index 5 is deleted, leaving "12.34".
                if (idot > 0) {
                    if (str.length() - idot - 1 > 2) {
                        s.delete(idot + 3, idot + 4);
                    }
                } else if (str.length() > 10) {
                    s.delete(str.length() - 1, str.length());
                }
                //首位不可为0
                if (str.length() > 1 && str.startsWith("0")&& idot <=0) {
                    s.delete(0, 1);
                }
                if(settingEntity == null) return;
                double input = 0;
                try {
                    // Reads s rather than the snapshot, so the check sees the trimmed text. Text
                    // that does not parse leaves input at 0, and a minimum above 0 then shows the
                    // minimum message.
                    input = Double.parseDouble(s.toString().trim());
                }catch (Exception e){}
                if(input > settingEntity.transferMaxPrice){
                    amountTip.setText("转账金额不可超过"+settingEntity.transferMaxPrice+"元");
                }else if(input < settingEntity.transferMinPrice){
                    amountTip.setText("转账金额不低于"+settingEntity.transferMinPrice+"元");
                }else{
                    amountTip.setText("");
                }
            }
        });
    }

    //事件响应方法区-----------------------------------------------------
    @OnClick(R.id.next_step)
    public void onViewClicked() {
        // Checks the raw text, so an amount of only spaces passes this check.
        if (TextUtils.isEmpty(amount.getText().toString())) {
            toast("请输入转账金额");
            return;
        }

        // amountTip is non-empty only when the watcher found the amount out of range.
        if (!TextUtils.isEmpty(amountTip.getText().toString())) {
            toast("请输入正确的金额");
            return;
        }

        // Placed after the input checks, so an invalid amount still shows its toast on every tap.
        if (DoubleClickUtils.isDouble()) {
            return;
        }

        // Without a payment password the user is sent to set one, and no transfer is created.
        if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd) {
            Intent intent = new Intent(this, FindPayPwdActivity.class);
            intent.putExtra("isSetPayPwd", true);
            startActivity(intent);
            return;
        }
        // The amount is sent as the text typed, without parsing it to a number.
        getPresenter().doCreateTransfer(sessionInfo.toId, amount.getText().toString());
    }
    //---------------------------------------------------------------

    //网络请求回调区-----------------------------------------------
    @Override
    public void onGetTransferSettingSuccess(TransferSettingEntity entity) {
        settingEntity = entity;
        Editable text = amount.getText();
        // Replacing the text with itself fires afterTextChanged, so an amount typed before the
        // limits arrived is now checked against them.
        text.replace(0, text.length(), text.toString());
    }

    @Override
    public void onCreateTransferSuccess(TransferEntity entity) {
        // The amount field and the window are handed over for the payment UI; the order comes from
        // the created transfer.
        PaymentManager paymentManager = new PaymentManager(this, entity.price, entity.orderNo, getWindow(), amount, false, "transfer");
        paymentManager.setPayClickListener(new PaymentManager.PayClickListener() {
            @Override
            public void paySuccess() {
                TransferActivity.this.finish();
            }

            @Override
            public void payFails(String mark) {
                toast(mark);
            }
        });
        // The listener is attached before getPayList starts the payment flow.
        paymentManager.getPayList();
    }
    //---------------------------------------------------------------
}
