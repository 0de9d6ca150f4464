/*
 * Lets the user send a fixed red packet to the other person in a one-to-one session. initWidget
 * reads the session and group id from the intent, asks the presenter for the amount limits and
 * installs a watcher. The watcher normalises the amount, shows the total and writes any range
 * warning into amountTip. The send click checks pay-password setup and the inputs. It then either
 * creates an order paid through PaymentManager or, for password-free users, sends directly; each
 * success callback closes the screen.
 */
package com.chat.cutepet.ui.activity.chat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.SingleRedContract;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.SingleRedPresenter;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.PaymentManager;
import com.chat.cutepet.utils.config.LocalConfig;

import java.text.DecimalFormat;

@SuppressLint("NonConstantResourceId")
public class SingleRedActivity extends BaseActivity<SingleRedPresenter> implements SingleRedContract.ISingleRedView {

    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.amount_tip)
    TextView amountTip;
    /**
     * This id comes from the com.belletor.im R class, not the app's own R.
     */
    @BindView(com.belletor.im.R.id.content)
    EditText content;
    @BindView(R.id.total_amount)
    TextView totalAmount;

    /**
     * Read once in initWidget; its isFreePwd flag chooses the send path.
     */
    private UserEntity userEntity;
    private SessionInfo sessionInfo;
    private String groupId;

    /**
     * Null until onGetRedSettingSuccess; while null the watcher still shapes the text but skips
     * the total and the range check.
     */
    private RedSettingEntity redSettingEntity;

    @Override
    public SingleRedPresenter initPresenter() {
        return new SingleRedPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_single_red;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        userEntity = LocalConfig.getInstance().getUserInfo();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        groupId = getIntent().getStringExtra("groupId");
        // Without a session there is no recipient id, so the screen closes before the watcher or
        // the settings request is set up.
        if (sessionInfo == null) {
            toast("数据异常");
            finish();
            return;
        }

        amount.setFocusable(true);
        amount.requestFocus();


        // The reply arrives later in onGetRedSettingSuccess.
        getPresenter().getRedSetting();

        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // temp is captured before the edits below, so the later checks see the text as
                // typed; each edit to editable fires this watcher again, and that pass handles any
                // rule left over.
                String temp = editable.toString().trim();
                // Example: typing ".5" becomes "0.5".
                if(temp.startsWith(".")){
                    editable.insert(0,"0");
                }

                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    // With no dot, or only a leading dot, the text is capped at 10 characters by
                    // dropping the last one.
                    if (temp.length() > 10) {
                        editable.delete(temp.length() - 1,
                                temp.length());
                    }
                } else {

                    // Example: "1.234" has posDot 1 and three decimals, so the character at index
                    // 4 is removed, giving "1.23".
                    if (temp.length() - posDot - 1 > 2) {
                        // 小数点后最多两位
                        editable.delete(posDot + 3, posDot + 4);
                    }

                }
                // 去掉整数部分开头多余的0
                if (temp.length() > 1
                        && temp.startsWith("0") && posDot <= 0) {
                    // Example: "05" becomes "5", while "0.5" keeps its zero because posDot is
                    // positive.
                    editable.delete(0, 1);
                }
                // Re-read after the edits so the lone-dot check below uses the current text.
                temp = editable.toString().trim();

                if(redSettingEntity==null){
                    return;
                }

                double money ;
                // Text that cannot be parsed counts as 0 for the range check.
                try {
                     money = Double.parseDouble(editable.toString());
                }catch (Exception e){
                     money = 0;
                }
                // Empty or lone-dot text shows 0.00; otherwise the value is shown with two
                // decimals, so 5 shows as 5.00.
                totalAmount.setText(TextUtils.isEmpty(editable.toString())||temp.equals(".")?"0.00":new DecimalFormat("0.00").format(Double.parseDouble(editable.toString())));
                // amountTip is non-empty only when the amount is out of range, and the send
                // handler refuses while it holds text, so this branch is also the validation
                // result.
                if(editable.length()>0&& money >redSettingEntity.maxRedPrice){
                    amountTip.setText("单个红包金额不可超过"+redSettingEntity.maxRedPrice+"豆");
                }else if(editable.length()>0&& money <redSettingEntity.minRedPrice){
                    amountTip.setText("单个红包金额不可低于"+redSettingEntity.minRedPrice+"豆");
                }else{
                    amountTip.setText("");
                }

            }
        });
    }

    @OnClick({R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:

                // Rapid repeat taps are dropped before any check or request.
                if (DoubleClickUtils.isDouble()) {
                    return;
                }
                // Reads the stored user afresh rather than the copy taken in initWidget, and sends
                // the user to set a pay password instead of sending.
                if(!LocalConfig.getInstance().getUserInfo().isSetPayPwd){
                    Intent intent = new Intent(this, FindPayPwdActivity.class);
                    intent.putExtra("isSetPayPwd", true);
                    startActivity(intent);
                    return ;
                }

                if (TextUtils.isEmpty(amount.getText().toString())) {
                    toast("请输入红包金额");
                    return;
                }
                // A non-empty tip means the watcher found the amount out of range.
                if(!TextUtils.isEmpty(amountTip.getText().toString())){
                    toast("请输入正确的金额");
                    return;
                }
                String name;
                // Blank content falls back to the default greeting; non-blank content is used
                // untrimmed, so surrounding spaces count toward the 15-character limit.
                if(!TextUtils.isEmpty(content.getText().toString().trim())){
                    name = content.getText().toString();
                }else {
                    name = "恭喜发财，大吉大利";
                }

                if(name.length()>15){
                    toast("红包名称过长");
                    return;
                }
                // Both calls pass the typed amount as both total and single value, with count 1
                // and type fixed; without password-free pay an order is created first and is paid
                // in onCreateRedPacketSuccess.
                if (!userEntity.isFreePwd) {
                    getPresenter().doCreateRedPacket("personal", groupId, sessionInfo.toId, "fixed", amount.getText().toString(), amount.getText().toString(), "1", name);

                } else {
                    getPresenter().doSendRedPacketFree("personal", sessionInfo.toId, "fixed", amount.getText().toString(), amount.getText().toString(), "1", name,null,groupId);

                }
                break;
        }
    }



    @Override
    public void onCreateRedPacketSuccess(RedPacketEntity entity) {

        // PaymentManager takes the order's total and number; the screen closes only when payment
        // succeeds, and a failure just shows its message.
        PaymentManager paymentManager = new PaymentManager(this, entity.redTotalPrice, entity.orderNo, getWindow(), amount, false, "redOrder");
        paymentManager.setPayClickListener(new PaymentManager.PayClickListener() {
            @Override
            public void paySuccess() {
                finish();
            }

            @Override
            public void payFails(String msg) {
                toast(msg);
            }

        });
        // The payment flow starts by requesting the pay list for groupId.
        paymentManager.getPayList(groupId);

    }

    @Override
    public void onSendRedPacketFreeSuccess(RedPacketEntity entity) {
        // Password-free sending needs no payment step, so success closes the screen.
        finish();
    }

    @Override
    public void onPayBalanceSuccess() {
        // A balance payment reported through the presenter also closes the screen.
        finish();
    }

    @Override
    public void onGetRedSettingSuccess(RedSettingEntity entity) {
        // The new limits take effect at once. Text typed before they arrived is rechecked here.
        redSettingEntity = entity;
        amount.setText(amount.getText());
        // setText moves the cursor to the start, so it is put back at the end of the text.
        amount.setSelection(amount.length());
    }
}
