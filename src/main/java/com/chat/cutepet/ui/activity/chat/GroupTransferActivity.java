/*
 * Screen where a group member sends a bean transfer to one contact. The contact comes from the
 * intent; the presenter first fetches transfer limits and later creates the transfer order. A text
 * watcher normalises the amount as it is typed and writes an error into amountTip whenever the
 * amount falls outside those limits. The transfer click checks that tip, requires a payment
 * password, then asks the presenter for the order. Once the order is created, PaymentManager
 * handles payment, and the screen closes on success.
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
import com.chat.cutepet.contract.GroupTransferContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.TransferEntity;
import com.chat.cutepet.entity.TransferSettingEntity;
import com.chat.cutepet.presenter.GroupTransferPresenter;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.PaymentManager;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class GroupTransferActivity extends BaseActivity<GroupTransferPresenter> implements GroupTransferContract.ITransferView{
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.amount_tip)
    TextView amountTip;
    /**
     * Recipient taken from the "ContactsEntity" intent extra; without it the screen closes before
     * any request is sent.
     */
    private ContactsEntity contactsEntity;
    /**
     * Stays null until onGetTransferSettingSuccess runs; until then the watcher skips the limit
     * check.
     */
    private TransferSettingEntity settingEntity;
    private String groupId;


    @Override
    public GroupTransferPresenter initPresenter() {
        return new GroupTransferPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_grouptransfer;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        contactsEntity = (ContactsEntity) getIntent().getSerializableExtra("ContactsEntity");
        groupId = getIntent().getStringExtra("groupId");
        if (contactsEntity == null) {
            toast("数据异常");
            finish();
            return;
        } else {
            ImageLoaderUtil.loadImageUser(this, contactsEntity.friendHead, header);
            nickname.setText(contactsEntity.friendNickName);
        }

        getPresenter().doGetTransferSetting();

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit made to the Editable here runs this method again, so one change is
            // applied per pass. Examples: ".5" becomes "0.5"; "12.345" has three decimals and
            // loses the character after two, giving "12.34"; a whole number longer than 10 digits
            // loses its last digit; "05" loses its leading zero, but "0.5" keeps it.
            @Override
            public void afterTextChanged(Editable editable) {
                String money = editable.toString().trim();
                if (TextUtils.isEmpty(money)) {
                    return;
                }
                if (money.startsWith(".")) {
                    editable.insert(0, "0");
                }
                // money holds the text from before this pass's edits, so dotIndex and the length
                // checks describe that earlier text.
                int dotIndex = money.indexOf(".");
                if (dotIndex > 0) {
                    if (money.length() - dotIndex - 1 > 2) {
                        editable.delete(dotIndex + 3, dotIndex + 4);
                    }
                } else {
                    if (money.length() > 10) {
                        editable.delete(money.length() - 1, money.length());
                    }
                }
                if (money.length() > 1 && money.startsWith("0") && dotIndex <= 0) {
                    editable.delete(0, 1);
                }
                if (settingEntity == null) {
                    return;
                }
                double price = 0;
                // Text that will not parse leaves price at 0, so it is judged against the minimum.
                try {
                    price = Double.parseDouble(editable.toString().trim());
                } catch (Exception e) {
                }
                if (price > settingEntity.transferMaxPrice) {
                    amountTip.setText("转账金额不可超过" + settingEntity.transferMaxPrice + "豆");
                } else if (price < settingEntity.transferMinPrice) {
                    amountTip.setText("转账金额不低于" + settingEntity.transferMinPrice + "豆");
                } else {
                    amountTip.setText("");
                }
            }
        });
    }

    @OnClick(R.id.transfer)
    public void onViewClicked() {
        // The checks run in order: empty amount, an active limit error in amountTip, a repeat
        // click, and a missing payment password. The order request is sent only when every check
        // passes.
        if (TextUtils.isEmpty(amount.getText().toString())) {
            toast("请输入转账金额");
            return;
        }
        if (!TextUtils.isEmpty(amountTip.getText().toString())) {
            toast("请输入正确的金额");
            return;
        }
        if (DoubleClickUtils.isDouble()) {
            return;
        }
        // Users without a payment password are sent to FindPayPwdActivity with "isSetPayPwd" set
        // to true instead of going on.
        if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd) {
            Intent intent = new Intent(this, FindPayPwdActivity.class);
            intent.putExtra("isSetPayPwd", true);
            startActivity(intent);
            return;
        }
        getPresenter().doCreateTransfer(groupId, contactsEntity.friendUserId, amount.getText().toString());
    }

    @Override
    public void onGetTransferSettingSuccess(TransferSettingEntity transferSettingEntity) {
        settingEntity = transferSettingEntity;
        // Setting the same text again fires the watcher, so any amount typed before the limits
        // arrived is now checked. The cursor is then moved back to the end.
        amount.setText(amount.getText());
        amount.setSelection(amount.length());
    }

    @Override
    public void onCreateTransferSuccess(TransferEntity transferEntity) {
        // Built with the order's price and number; the payment flow starts only when
        // getPayList(groupId) is called below.
        PaymentManager mPaymentManager = new PaymentManager(this,
                transferEntity.price,
                transferEntity.orderNo,
                getWindow(),
                amount,
                false,
                "transfer");
        mPaymentManager.setPayClickListener(new PaymentManager.PayClickListener() {
            @Override
            public void paySuccess() {
                finish();
            }

            @Override
            public void payFails(String msg) {
                toast(msg);
            }
        });
        mPaymentManager.getPayList(groupId);
    }
}
