/*
 * Runs the SMS code step of phone login: it shows the number passed in the intent, starts a
 * 60-second resend countdown, and logs in through the presenter once the code view reports the
 * code complete. The presenter answers through onLoginSuccess, onLoginFail, onSendCodeSuccess and
 * onGetAreasSuccess. On success the login data is written to LocalConfig and the user is routed to
 * profile completion, phone binding, a ban notice or the main screen, and the login screen is
 * closed.
 */
package com.chat.cutepet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.VerifyCodeContract;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.presenter.VerifyCodePresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.activity.center.BanExplainActivity;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jyn.vcview.VerificationCodeView;

import java.util.List;

/**
 * 输入验证码
 */
public class VerifyCodeActivity extends BaseActivity<VerifyCodePresenter> implements VerifyCodeContract.IVerifyCodeView {

    /**
     * Intent extra keys read in initWidget for the phone number and for the invitation code that
     * goes along with the login request.
     */
    public static final String PHONE = "phone";
    public static final String InvitationCode = "code";
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.code)
    VerificationCodeView codeTv;
    @BindView(R.id.again)
    TextView again;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;

    private String phone;
    private CountDownTimer timer;
    private String invitationCode;
    /**
     * Starts null and is filled from the JPush registration ID only after a successful login.
     */
    private String pushId;

    @Override
    public int getResId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public IBasePresenter initPresenter() {
        return new VerifyCodePresenter(this);
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        phone = getIntent().getStringExtra(PHONE);
        invitationCode = getIntent().getStringExtra(InvitationCode);
        tip.setText("验证码已发送：" + phone);
        // The resend button stays disabled until this 60 000 ms countdown ends; onSendCodeSuccess
        // restarts the same timer object after each resend.
        again.setEnabled(false);
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds gives whole seconds, e.g. 45 300
                // ms shows 45.
                again.setText(millisUntilFinished / 1000 + "秒后可重发");
                again.setTextColor(getResources().getColor(R.color.text_gray));
            }

            @Override
            public void onFinish() {
                again.setEnabled(true);
                again.setText("重发验证码");
                again.setTextColor(getResources().getColor(R.color.text_black_title));
            }
        }.start();
        codeTv.setFocusable(true);
        codeTv.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, final String content) {
                // The invitation code read from the intent is sent along with the phone number and
                // the entered code.
                getPresenter().doLogin(phone, content, invitationCode);
            }

            @Override
            public void onTextChange(View view, String content) {

            }
        });
        // Half a second after setup, the first child of the code view is focused and the soft
        // keyboard requested for it; the input method service can be null, hence the check.
        codeTv.postDelayed(() -> {
            codeTv.getChildAt(0).setFocusable(true);
            codeTv.getChildAt(0).requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(codeTv.getChildAt(0), 0);
            }
        }, 500);
    }

    @OnClick({R.id.again, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again:
                // Resend clears the entered digits and resets their color from the red used after
                // a failed login; the countdown restarts only once the presenter reports the send
                // succeeded.
                codeTv.setEmpty();
                codeTv.setmEtTextColor(getResources().getColor(R.color.text_black_title));
                getPresenter().sendCode(phone);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        MApplication.finishActivity(LoginActivity.class);
        if (TextUtils.isEmpty(pushId)) {
            pushId = JPushInterface.getRegistrationID(getApplicationContext());
        }
        // Area data is fetched only when the server flags it as changed; onGetAreasSuccess stores
        // the result later.
        if (loginEntity.appConfig.isUpdateAreas) {
            getPresenter().getAreas();
        }
        // Token, virtual-number flag, app config and user are stored as JSON before any routing,
        // so the next screen can read them; WeChatBindActivity reads the user back from here.
        LocalConfig.get().put("canRegister", true);
        LocalConfig.getInstance().setToken(loginEntity.user.token);
        LocalConfig.getInstance().setVirtualNumber(loginEntity.user.isVirtualNumber);
        LocalConfig.getInstance().setAppConfig(new Gson().toJson(loginEntity.appConfig));
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(loginEntity.user));
        // Route order: an empty nickname goes to profile completion first, then a new WeChat user
        // goes to phone binding; only the remaining case saves the push ID, binds tags and sets
        // the logged-in flag.
        if (TextUtils.isEmpty(loginEntity.user.nickName)) {
            startActivity(new Intent(this, PerfectInfoActivity.class));
            finish();
        } else {
            if (loginEntity.user.isWxNewUser) {
                Intent intent = new Intent(this, WeChatBindActivity.class);
                // The key matches WeChatBindActivity.UNIONIDTOKEN, which that screen reads.
                intent.putExtra("unionIdToken", loginEntity.user.unionid);
                startActivity(intent);
                finish();
            } else {
                if (!TextUtils.isEmpty(pushId))
                    getPresenter().savePushId(pushId);
                if (loginEntity.groupIdList != null && loginEntity.groupIdList.size() > 0) {
                    // Each group ID is bound as a push tag; both callbacks ignore the result, so a
                    // failed bind does not stop the login.
                    PushServiceFactory.getCloudPushService().bindTag(1, loginEntity.groupIdList.toArray(new String[loginEntity.groupIdList.size()]), null, new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onFailed(String s, String s1) {

                        }
                    });
                }
                LocalConfig.getInstance().setLogin(true);
                // Any non-empty status other than "normal" marks the user banned and opens the ban
                // notice with the user object; an empty or "normal" status clears the flag and
                // opens the main screen.
                if (!TextUtils.isEmpty(loginEntity.user.userStatus) && !TextUtils.equals(loginEntity.user.userStatus, "normal")) {
                    LocalConfig.getInstance().setUserBan(true);
                    Intent intent = new Intent(this, BanExplainActivity.class);
                    intent.putExtra("userEntity", loginEntity.user);
                    startActivity(intent);
                    finish();
                } else {
                    LocalConfig.getInstance().setUserBan(false);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
                MApplication.finishActivity(LoginActivity.class);
            }
        }
    }

    @Override
    public void onLoginFail(int errorCode, String errorMsg) {
        // Only error code 4001 clears canRegister and closes this screen. Any other failure, such
        // as a wrong code, leaves it open to enter the code again or resend it.
        if (errorCode == 4001) {
            LocalConfig.get().put("canRegister", false);
            finish();
        }
        // Clears the digits and shows the next entry in red to signal the failure.
        codeTv.setEmpty();
        codeTv.setmEtTextColor(getResources().getColor(R.color.text_red));
    }

    @Override
    public void onSendCodeSuccess() {
        again.setEnabled(false);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown so its callbacks no longer update the resend button.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onGetAreasSuccess(List<AreasEntity> area) {
        // Stores the area list as JSON; this runs only after onLoginSuccess asked for areas.
        LocalConfig.getInstance().setAreasEntity(new Gson().toJson(area));
    }
}
