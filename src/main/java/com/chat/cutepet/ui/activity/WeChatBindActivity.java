/*
 * Lets a user who signed in through WeChat bind a phone number, or skip straight to the main
 * screen. The unionid token comes from the intent, and the avatar and nickname come from the user
 * info already saved in LocalConfig. Requesting a code starts a 60-second countdown that blocks
 * further requests; confirming sends phone, code and token to the presenter, whose success
 * callback stores the new login data and opens the main screen.
 */
package com.chat.cutepet.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;
import cn.jpush.android.api.JPushInterface;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.WeChatBindContract;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.WeChatBindPresenter;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;

/*
 * 微信登录成功后绑定手机号界面
 */
public class WeChatBindActivity extends BaseActivity<WeChatBindPresenter> implements WeChatBindContract.IWeChatBindView {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_code)
    TextView sendCode;
    private CountDownTimer timer;
    /**
     * Extra key for the unionid token; VerifyCodeActivity puts its value under the same literal.
     */
    public static final String UNIONIDTOKEN = "unionIdToken";
    private String unionIdToken;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    /**
     * Null until the bind succeeds, then filled from the JPush registration ID.
     */
    private String pushId;

    @Override
    public int getResId() {
        return R.layout.activity_we_chat_bind;
    }

    @Override
    public WeChatBindPresenter initPresenter() {
        return new WeChatBindPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        unionIdToken = getIntent().getStringExtra(UNIONIDTOKEN);
        // Reads the user info saved before this screen opened, to show its avatar and nickname.
        UserEntity userEntity = LocalConfig.getInstance().getUserInfo();
        ImageLoaderUtil.loadImageUser(this, userEntity.headImg, header);
        name.setText(userEntity.nickName);
        // Created but not started here, so the send button is usable at once; onSendCodeSuccess
        // starts it.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                sendCode.setText("重新获取" + l / 1000);
            }

            @Override
            public void onFinish() {
                // Only the countdown's end makes the button clickable again after a successful
                // send.
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
    }

    @OnClick({R.id.send_code, R.id.sure, R.id.skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // Only an empty field is rejected; no format check happens in this screen.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入手机号");
                } else {
                    getPresenter().sendCode(phone.getText().toString());
                }
                break;
            case R.id.sure:
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入手机号");
                } else if (TextUtils.isEmpty(code.getText().toString())) {
                    toast("请输入验证码");
                } else {
                    // Binding needs phone, code and the unionid token together.
                    getPresenter().doBindPhone(phone.getText().toString(), code.getText().toString(), unionIdToken);
                }
                break;
            case R.id.skip:
                // Skipping opens the main screen without storing anything or setting the logged-in
                // flag here.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onBindPhoneSuccess(LoginEntity loginEntity) {
        if (TextUtils.isEmpty(pushId))
            pushId = JPushInterface.getRegistrationID(getApplicationContext());
        // The push ID is saved only when a registration ID is available.
        if (!TextUtils.isEmpty(pushId))
            getPresenter().savePushId(pushId);
        // Login data is stored before the main screen opens so it can read the token and user.
        LocalConfig.getInstance().setToken(loginEntity.user.token);
        LocalConfig.getInstance().setAppConfig(new Gson().toJson(loginEntity.appConfig));
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(loginEntity.user));
        LocalConfig.getInstance().setLogin(true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        // The countdown starts and the button is blocked only after the presenter reports the code
        // sent, so a failed send leaves it clickable.
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and does nothing, so the screen is left only through confirm or
        // skip; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown so its callbacks no longer update the button.
        timer.cancel();
    }
}
