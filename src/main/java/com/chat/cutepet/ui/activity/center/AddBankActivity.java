/*
 * Collects bank-card details, requests an SMS code and submits the binding through
 * AddBankPresenter. The form adapts to whether the balance data says the user has already passed
 * real-name checks. initWidget builds the resend countdown and calls initData, which requests the
 * balance and prepares the one-key phone-number verification helper. Until onGetBalanceSuccess
 * stores balanceEntity, sendCode and doAuth return without doing anything. doAuth either submits
 * directly or first requests a verify token whose listener then submits; onDestroy stops the timer
 * and detaches that listener.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.fastjson.JSON;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AddBankContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.AddBankPresenter;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class AddBankActivity extends BaseActivity<AddBankPresenter> implements AddBankContract.IAddBankView {
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_card)
    EditText editCard;
    @BindView(R.id.lay_card)
    LinearLayout layCard;
    @BindView(R.id.edit_bank)
    EditText editBank;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.name)
    TextView bindName;
    /**
     * Counts down 60 seconds after a code is sent and writes into sendCode, so it has to be
     * cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Null until onGetBalanceSuccess runs; it decides which inputs are shown and which identity
     * values are sent.
     */
    private BalanceEntity balanceEntity;
    private UserEntity userEntity;
    private PhoneNumberAuthHelper mAlicomAuthHelper;
    private TokenResultListener mTokenListener;

    @Override
    public int getResId() {
        return R.layout.activity_add_bank;
    }

    @Override
    public AddBankPresenter initPresenter() {
        return new AddBankPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        findViewById(R.id.bottom_tip).setVisibility(View.GONE);
        userEntity = LocalConfig.getInstance().getUserInfo();
        // Runs 60000 ms in total with 1000 ms ticks; onTick shows whole seconds left, so 45300 ms
        // remaining displays 重新获取45.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long l) {
                sendCode.setText("重新获取" + l / 1000);
            }

            @Override
            public void onFinish() {
                // Re-enables the button that onSendCodeSuccess disabled.
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
        initData();
    }

    /**
     * Overridable hook called at the end of initWidget; a subclass can replace it to skip the
     * balance request and the verification setup.
     */
    protected void initData() {
        getPresenter().doGetBalance();
        initOneKey();
    }

    private void initOneKey() {
        // Both callbacks end in the same bind request, so a failed or unusable token still submits
        // the form, just with an empty token.
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                TokenRet tokenRet = null;
                try {
                    // A parse failure leaves tokenRet null, which falls through to the empty token
                    // below.
                    tokenRet = JSON.parseObject(s, TokenRet.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String token = "";
                // Only a parsed result whose code is not 600001 contributes its token; every other
                // case sends an empty string.
                if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
                    token = tokenRet.getToken();
                }
                // Users who are already verified send the name and ID number from the balance
                // data; other users send what they typed.
                if (balanceEntity.isRealNameAuth) {
                    getPresenter().doAuthBindBank(token, editBank.getText().toString(), editPhone.getText().toString(), balanceEntity.realName, balanceEntity.idCard, editCode.getText().toString());
                } else {
                    getPresenter().doUnAuthBindBank(token, editBank.getText().toString(), editPhone.getText().toString(), editName.getText().toString(), editCard.getText().toString(), editCode.getText().toString());
                }
            }

            @Override
            public void onTokenFailed(String s) {
                if (balanceEntity.isRealNameAuth) {
                    getPresenter().doAuthBindBank("", editBank.getText().toString(), editPhone.getText().toString(), balanceEntity.realName, balanceEntity.idCard, editCode.getText().toString());
                } else {
                    getPresenter().doUnAuthBindBank("", editBank.getText().toString(), editPhone.getText().toString(), editName.getText().toString(), editCard.getText().toString(), editCode.getText().toString());
                }
            }
        };
        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenListener);
        mAlicomAuthHelper.setAuthSDKInfo("AUTH_SDK_INFO_PLACEHOLDER");
        mAlicomAuthHelper.setAuthListener(mTokenListener);
        mAlicomAuthHelper.getReporter().setLoggerEnable(false);
    }

    /**
     * All three views reach this method through the binding's click listeners.
     */
    @OnClick({R.id.auth, R.id.send_code, R.id.bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.auth:
                doAuth();
                break;
            case R.id.send_code:
                sendCode();
                break;
            case R.id.bank:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Opens a help page listing the supported banks, with its address built from the
                // configured H5 domain.
                intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helperDetail?id=43");
                intent.putExtra(WebViewActivity.TITLE, "支持的银行卡");
                startActivity(intent);
                break;
            default:
        }
    }

    /**
     * Checks the inputs in screen order and stops at the first empty one with a toast. Name and ID
     * number are required only when the balance data shows no real-name check.
     */
    protected void doAuth() {
        if (balanceEntity == null) {
            return;
        }
        if (!balanceEntity.isRealNameAuth && TextUtils.isEmpty(editName.getText().toString())) {
            toast("请输入真实姓名");
            return;
        }
        if (!balanceEntity.isRealNameAuth && TextUtils.isEmpty(editCard.getText().toString())) {
            toast("请输入身份号码");
            return;
        }
        if (TextUtils.isEmpty(editBank.getText().toString())) {
            toast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(editCode.getText().toString())) {
            toast("请输入验证码");
            return;
        }
        // Users whose mobile number is already verified skip the token step and submit with an
        // empty token. Everyone else sees loading, and the result arrives in mTokenListener after
        // a request with a 5000 ms timeout.
        if (LocalConfig.getInstance().getUserInfo().isMobileVerify) {
            if (balanceEntity.isRealNameAuth) {
                getPresenter().doAuthBindBank("", editBank.getText().toString(), editPhone.getText().toString(), balanceEntity.realName, balanceEntity.idCard, editCode.getText().toString());
            } else {
                getPresenter().doUnAuthBindBank("", editBank.getText().toString(), editPhone.getText().toString(), editName.getText().toString(), editCard.getText().toString(), editCode.getText().toString());
            }
        } else {
            showLoading();
            mAlicomAuthHelper.getVerifyToken(5000); //获取本机号码校验token，结果回调到mTokenListener
        }
    }

    /**
     * Applies the same validation as doAuth minus the code field, preceded by a balance-loaded
     * check and a double-click guard. When the user is already verified, the ID number and name
     * sent come from the balance data.
     */
    protected void sendCode() {
        if (balanceEntity == null) {
            return;
        }
        if (DoubleClickUtils.isDouble()){
            return;
        }
        if (!balanceEntity.isRealNameAuth && TextUtils.isEmpty(editName.getText().toString())) {
            toast("请输入真实姓名");
            return;
        }
        if (!balanceEntity.isRealNameAuth && TextUtils.isEmpty(editCard.getText().toString())) {
            toast("请输入身份号码");
            return;
        }
        if (TextUtils.isEmpty(editBank.getText().toString())) {
            toast("请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            toast("请输入手机号");
            return;
        }
        showLoading();
        getPresenter().sendCode(editBank.getText().toString(), editPhone.getText().toString(), balanceEntity.isRealNameAuth ? balanceEntity.idCard : editCard.getText().toString(), balanceEntity.isRealNameAuth ? balanceEntity.realName : editName.getText().toString());
    }

    @Override
    public void onGetBalanceSuccess(BalanceEntity balanceEntity) {
        this.balanceEntity = balanceEntity;
        if (balanceEntity.isRealNameAuth) {
            editName.setVisibility(View.GONE);
            layCard.setVisibility(View.GONE);
            bindName.setVisibility(View.VISIBLE);
            bindName.setText(balanceEntity.realName);
            tip.setText("请添加账户本人的银行卡");
        } else {
            editName.setVisibility(View.VISIBLE);
            layCard.setVisibility(View.VISIBLE);
            tip.setText("请填写银行卡预留信息，后续只能添加该持卡人的银行卡");
        }
    }

    @Override
    public void onBindBankSuccess() {
        dismissLoading();
        // Sets isBlack and isRealNameAuth on the user loaded in initWidget, then saves it back as
        // JSON through LocalConfig so later reads see the new flags.
        userEntity.isBlack = true;
        userEntity.isRealNameAuth = true;
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("银行卡添加成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        dismissLoading();
        // Starts the 60-second countdown and blocks the button until the timer's onFinish
        // re-enables it.
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the view after destroy. Clearing the
        // listener keeps a late token result from calling the presenter from this finished screen.
        if (timer != null) {
            timer.cancel();
        }
        if (mAlicomAuthHelper != null) {
            mAlicomAuthHelper.setAuthListener(null);
        }
        super.onDestroy();
    }
}
