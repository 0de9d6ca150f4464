/*
 * Resets the login password by SMS code for both signed-in and signed-out users. initWidget checks
 * LocalConfig's login state to show either the stored mobile number as text or an editable phone
 * field. It also masks the password field and prepares the resend countdown. The same login check
 * is made again at each tap to pick the presenter call: signed-out users send their typed phone
 * number, while signed-in calls pass no number. The presenter reports back through
 * onSendPwdMsgSuccess and onFindPwdSuccess.
 */
package com.chat.cutepet.ui.activity.center;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ForgetPwdContract;
import com.chat.cutepet.presenter.ForgetPwdPresenter;
import com.chat.cutepet.utils.config.LocalConfig;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdContract.IForgetPwdView {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwd_hide)
    ImageView pwdHide;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Sixty-second resend countdown, created in initWidget, started after a code is sent and
     * cancelled in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public ForgetPwdPresenter initPresenter() {
        return new ForgetPwdPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Signed-in users cannot edit the number; it is shown from the cached user record instead.
        if(LocalConfig.getInstance().isLogin()){
            phone.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(LocalConfig.getInstance().getUserInfo().mobile);
        }else{
            phone.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
        }
        // Starts masked: text class combined with the password variation.
        pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Ticks each second; the label shows whole seconds left, e.g. 30500 ms left shows 重新获取30,
        // and onFinish makes the button clickable again.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setText("重新获取" + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
    }

    @OnClick({R.id.pwd_hide, R.id.sure,R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_hide:
                //显示、隐藏密码
                if (pwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdHide.setImageResource(R.mipmap.ic_pwd_hide);
                } else {
                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdHide.setImageResource(R.mipmap.ic_pwd_display);
                }
                // Keeps the cursor at the end of the text after the input type changes.
                pwd.setSelection(pwd.getText().length());
                break;
            case R.id.send_code:
                // Only signed-out users must type a number; signed-in users go through sendPwdMsg
                // with no argument.
                if (!LocalConfig.getInstance().isLogin()){
                    if(TextUtils.isEmpty(phone.getText().toString())){
                        toast("请输入手机号");
                        return;
                    }
                }
                if (!LocalConfig.getInstance().isLogin()){
                    getPresenter().sendCode(phone.getText().toString());
                }else {
                    getPresenter().sendPwdMsg();
                }
                break;
            case R.id.sure:
                if (!LocalConfig.getInstance().isLogin()){
                    if(TextUtils.isEmpty(phone.getText().toString())){
                        toast("请输入手机号");
                        return;
                    }
                }
                // Unlike the payment password, the new login password needs at least 6 characters
                // with no upper limit, e.g. "abc12" is rejected and "abc1234" passes.
                if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd.getText().toString())) {
                    toast("请输入新密码");
                    return;
                }
                if (pwd.getText().toString().length() < 6) {
                    toast("新密码长度不能低于6位");
                    return;
                }
                // Signed-out recovery passes the typed phone number as well; the signed-in call
                // passes only the code and password.
                if (!LocalConfig.getInstance().isLogin()){
                    getPresenter().findLoginPwd(phone.getText().toString(),code.getText().toString(),pwd.getText().toString());
                }else {
                    getPresenter().findPwd(code.getText().toString(), pwd.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onSendPwdMsgSuccess() {
        // Moves input to the code field, starts the countdown and keeps the send button
        // unclickable until it ends.
        code.setFocusable(true);
        code.setFocusableInTouchMode(true);
        code.requestFocus();
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    public void onFindPwdSuccess() {
        toast("密码修改成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown so it no longer updates a destroyed view; the null
        // check covers a screen closed before initWidget ran.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getResId() {
        return R.layout.activity_forget_pwd;
    }
}
