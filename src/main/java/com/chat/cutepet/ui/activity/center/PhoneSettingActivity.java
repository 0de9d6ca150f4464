/*
 * Screen that binds a phone number using a verification code: the user types a number, asks for a
 * code, then enters the code and confirms. Input checks happen here, and the network work is
 * handed to the presenter, which reports back through the view callbacks onSendCodeSuccess and
 * onBindPhoneSuccess. A 60-second countdown timer is built in initWidget and started only after a
 * send succeeds. It keeps the send button unclickable and shows the seconds left until it runs
 * out.
 */
package com.chat.cutepet.ui.activity.center;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.PhoneSettingContract;
import com.chat.cutepet.presenter.PhoneSettingPresenter;

public class PhoneSettingActivity extends BaseActivity<PhoneSettingPresenter> implements PhoneSettingContract.IPhoneSettingView{


    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code)
    TextView sendCode;
    private CountDownTimer timer;

    @Override
    public int getResId() {
        return R.layout.activity_phone_setting;
    }

    @Override
    public PhoneSettingPresenter initPresenter() {
        return new PhoneSettingPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Ticks once per second for 60 seconds. onTick gets the milliseconds remaining, so 59400
        // shows as 59 after integer division.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                sendCode.setText("重新获取" + l/1000);
            }
            @Override
            public void onFinish() {
                // Makes the button clickable again after onSendCodeSuccess blocked it.
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
    }

    @OnClick({R.id.send_code, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                getPresenter().sendCode(phone.getText().toString());
                break;
            case R.id.sure:
                // Only the code is checked here. The phone field is read as it stands, even if it
                // was edited after the code was sent.
                if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入验证码");
                    return;
                }
                getPresenter().doBindPhone(phone.getText().toString(), code.getText().toString());
                break;
        }
    }


    @Override
    public void onBindPhoneSuccess() {
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update the button after the screen is
        // destroyed.
        timer.cancel();
    }
}
