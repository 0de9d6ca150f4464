/*
 * Runs the wallet-opening form. On start it asks the presenter for the balance record, and that
 * record's isRealNameAuth flag decides whether the name and ID-card fields are editable or the
 * stored real name is shown. The phone field is editable only when the locally cached user has no
 * mobile number. Tapping send_code validates the inputs and asks the presenter to send a code;
 * onSendCodeSuccess then starts a 60-second countdown that keeps the button disabled. Tapping auth
 * repeats the checks, also requires the code, and requests opening; on success the cached user is
 * updated and saved as JSON, and the screen finishes.
 */
package com.chat.cutepet.ui.activity.center;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.OpenWalletContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.OpenWalletPresenter;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

public class OpenWalletActivity extends BaseActivity<OpenWalletPresenter> implements OpenWalletContract.IOpenWalletView {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_card)
    EditText editCard;
    @BindView(R.id.lay_card)
    LinearLayout layCard;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.send_code)
    TextView sendCode;

    /**
     * Null until onGetBalanceSuccess arrives; until then, taps on either button do nothing.
     */
    private BalanceEntity balanceEntity;
    /**
     * Created in initWidget and cancelled in onDestroy, so its ticks do not touch the view after
     * the screen is gone.
     */
    private CountDownTimer timer;
    /**
     * The cached user is read once in initWidget; onOpenWalletSuccess changes and saves this same
     * instance.
     */
    private UserEntity userEntity;

    @Override
    public OpenWalletPresenter initPresenter() {
        return new OpenWalletPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_yi_lian_wallet;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        userEntity = LocalConfig.getInstance().getUserInfo();
        if (TextUtils.isEmpty(userEntity.mobile)) {
            editPhone.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
        } else {
            editPhone.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(userEntity.mobile);
        }
        // Counts 60 s in 1 s ticks. millisUntilFinished / 1000 truncates, so e.g. 45,500 ms left
        // displays 45. onFinish then restores the plain text and re-enables clicks.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setText("重新获取" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
        getPresenter().doGetBalance();
    }

    @OnClick({R.id.auth, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // Taps are ignored until the balance response has decided which fields apply.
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
                if (TextUtils.isEmpty(userEntity.mobile) && TextUtils.isEmpty(editPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                // Name and ID come from the verified record when the user is already
                // authenticated, and from the form otherwise; the phone prefers the cached mobile.
                getPresenter().sendCode(balanceEntity.isRealNameAuth ? balanceEntity.realName : editName.getText().toString(),
                        balanceEntity.isRealNameAuth ? balanceEntity.idCard : editCard.getText().toString(),
                        TextUtils.isEmpty(userEntity.mobile) ? editPhone.getText().toString() : userEntity.mobile);
                break;
            case R.id.auth:
                if (balanceEntity == null) {
                    return;
                }
                if (!balanceEntity.isRealNameAuth && TextUtils.isEmpty(editName.getText().toString())) {
                    toast("请输入真实姓名");
                    return;
                }
                if (!balanceEntity.isRealNameAuth && TextUtils.isEmpty(editCard.getText().toString())) {
                    toast("请输入身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(userEntity.mobile) && TextUtils.isEmpty(editPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                // Unlike send_code, opening the wallet also needs the entered code.
                if (TextUtils.isEmpty(editCode.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                // This progress dialog is dismissed in onOpenWalletSuccess.
                showProgress("正在开通钱包...");
                getPresenter().doOpenWallet(balanceEntity.isRealNameAuth ? balanceEntity.realName : editName.getText().toString()
                        , balanceEntity.isRealNameAuth ? balanceEntity.idCard : editCard.getText().toString()
                        , TextUtils.isEmpty(userEntity.mobile) ? editPhone.getText().toString() : userEntity.mobile
                        , editCode.getText().toString());
                break;
        }
    }

    @Override
    public void onGetBalanceSuccess(BalanceEntity balanceEntity) {
        this.balanceEntity = balanceEntity;
        layCard.setVisibility(balanceEntity.isRealNameAuth ? View.GONE : View.VISIBLE);
        name.setVisibility(balanceEntity.isRealNameAuth ? View.VISIBLE : View.GONE);
        editName.setVisibility(!balanceEntity.isRealNameAuth ? View.VISIBLE : View.GONE);
        if (balanceEntity.isRealNameAuth)
            name.setText(balanceEntity.realName);
    }

    @Override
    public void onOpenWalletSuccess() {
        dismissProgress();
        // Marks the cached user as having a wallet and a verified identity, and keeps a newly
        // typed phone number, before the user is persisted.
        userEntity.isPayWallet = true;
        userEntity.isRealNameAuth = true;
        if (TextUtils.isEmpty(userEntity.mobile)) {
            userEntity.mobile = editPhone.getText().toString();
        }
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("开通成功");
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        timer.start();
        // Clicks stay disabled until the timer's onFinish enables them again.
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    public void finish() {
        // Every call to finish, including the one on the success path, reports RESULT_OK to the
        // caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
