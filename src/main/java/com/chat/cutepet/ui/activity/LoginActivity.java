/*
 * Sits between the layout and a LoginPresenter. Clicks and text changes call presenter methods
 * (isReigister, sendCode, doPwdLogin, doOneKeyLogin, doWeChatLogin, getAreas, savePushId), and the
 * presenter answers through the LoginContract.ILoginView callbacks at the bottom. isPwdLogin, set
 * by showPane, decides which phone field checkedPhone reads. WeChat and carrier login reach the
 * presenter asynchronously, through an EventBus event and a token listener. Successful logins come
 * back through onLoginSuccess, which writes the session into LocalConfig before picking the next
 * screen and finishing this one.
 */
package com.chat.cutepet.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.LoginContract;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.entity.PhoneEntity;
import com.chat.cutepet.event.WeChatLoginEvent;
import com.chat.cutepet.presenter.LoginPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.activity.center.BanExplainActivity;
import com.chat.cutepet.ui.activity.center.ForgetPwdActivity;
import com.chat.cutepet.ui.activity.center.RegisterActivity;
import com.chat.cutepet.ui.activity.center.RequestAddressActivity;
import com.chat.cutepet.ui.widget.ServiceAgreementDialog;
import com.chat.cutepet.ui.widget.StateButton;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 登录. The launcher: on first start it asks for the service agreement, a logged-in user goes
 * straight to the main screen (a banned one to the ban screen). Logs in by phone and SMS code (the code is entered on
 * VerifyCodeActivity), by phone and password, by one-key carrier login or by WeChat. A long press
 * on the title opens RequestAddressActivity to point the app at other servers.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.ILoginView {
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.agreement)
    CheckBox agreement;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.lay_sms)
    LinearLayout laySms;
    @BindView(R.id.invitationCode)
    EditText invitationCode;
    @BindView(R.id.pwd_clear)
    ImageView pwdClear;
    @BindView(R.id.pwd_phone)
    EditText pwdPhone;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.lay_pwd)
    LinearLayout layPwd;
    @BindView(R.id.login)
    StateButton login;
    @BindView(R.id.login_sms)
    TextView loginSms;
    @BindView(R.id.divider_sms)
    View dividerSms;
    @BindView(R.id.divider_pwd)
    View dividerPwd;
    @BindView(R.id.lay_title_sms)
    RelativeLayout layTitleSms;
    @BindView(R.id.lay_invitationCode)
    RelativeLayout layInvitationCode;
    @BindView(R.id.login_pwd)
    TextView loginPwd;
    @BindView(R.id.lay_title_pwd)
    RelativeLayout layTitlePwd;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.forget)
    TextView forget;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.pwd_hide)
    ImageView pwdHide;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;

    /**
     * True while the password pane is shown.
     */
    private boolean isPwdLogin = false;
    /**
     * True while the password is shown as plain text; the pwd_hide click flips it and picks the
     * matching transformation and icon.
     */
    private boolean isPwdShow = false;
    /**
     * Kept so onDestroy can detach the listener from the carrier-login helper created in
     * oneKeyLogin.
     */
    private PhoneNumberAuthHelper authHelper;

    @Override
    public int getResId() {
        return R.layout.activity_login;
    }

    @Override
    public IBasePresenter initPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * True because the WeChat login result arrives through the WeChatLoginEvent subscriber further
     * down.
     */
    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A stored session skips the whole form; returning right after finish keeps the agreement
        // dialog and listeners below from being set up on a closing activity.
        if (LocalConfig.getInstance().isLogin()) {
            startActivity(new Intent(this, LocalConfig.getInstance().isUserBan() ? BanExplainActivity.class : MainActivity.class));
            finish();
            return;
        }
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        // The SDKs in MApplication start only once the agreement is accepted; cancel leaves the app.
        if (!LocalConfig.get().get("agreement", false)) {
            ServiceAgreementDialog dialog = new ServiceAgreementDialog(this);
            dialog.setOnDialogClickListener(() -> LocalConfig.get().put("agreement", true));
            dialog.show();
        }
        // A long press, not a click, opens the server address screen; returning true consumes the
        // press so no click follows.
        layTitle.setOnLongClickListener(v -> {
            startActivity(new Intent(this, RequestAddressActivity.class));
            return true;
        });
        // A complete number is checked at once, so the invitation code row shows before the code
        // is sent when the server registers new numbers by invitation only.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a complete, valid number triggers the server lookup: typing the eleventh
                // digit of 13812345678 fires isReigister, while shorter or longer input sends
                // nothing.
                if (isPhone(s.toString())) {
                    getPresenter().isReigister(s.toString());
                }
            }
        });
        showPane(false);
    }

    /**
     * Eleven characters: a 1, then a digit from 3 to 9, then nine digits. 13812345678 passes,
     * while 12812345678 and 1381234567 fail; String.matches tests the whole string.
     */
    private static boolean isPhone(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Switches between the SMS and password panes and records the choice in isPwdLogin, which
     * checkedPhone and the type toggle read.
     */
    private void showPane(boolean pwdLogin) {
        isPwdLogin = pwdLogin;
        laySms.setVisibility(pwdLogin ? View.GONE : View.VISIBLE);
        layPwd.setVisibility(pwdLogin ? View.VISIBLE : View.GONE);
        // Dividers use INVISIBLE rather than GONE, so the unselected underline keeps its space in
        // the layout.
        dividerSms.setVisibility(pwdLogin ? View.INVISIBLE : View.VISIBLE);
        dividerPwd.setVisibility(pwdLogin ? View.VISIBLE : View.INVISIBLE);
        loginSms.setTextColor(getResources().getColor(pwdLogin ? R.color.text_gray : R.color.text_black_title));
        loginPwd.setTextColor(getResources().getColor(pwdLogin ? R.color.text_black_title : R.color.text_gray));
        // The type link names the other mode, so tapping it switches to what it says.
        type.setText(pwdLogin ? "验证码登录" : "密码登录");
    }

    /**
     * Returns the phone number of the current pane, or null after telling the user what is wrong.
     */
    private String checkedPhone() {
        // Reads pwdPhone in password mode and phone in SMS mode, trimmed so that surrounding
        // spaces do not fail the format check.
        String number = (isPwdLogin ? pwdPhone : phone).getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            toast("请输入手机号");
            return null;
        }
        if (!isPhone(number)) {
            toast("请输入正确的手机号");
            return null;
        }
        return number;
    }

    @OnClick({R.id.clear, R.id.pwd_clear, R.id.login, R.id.lay_title_sms, R.id.lay_title_pwd, R.id.type, R.id.forget,
            R.id.register, R.id.pwd_hide, R.id.wechat, R.id.one_key, R.id.code})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The agreement checkbox gates the actions that contact the server or a login SDK (code,
        // login, wechat, one_key); clearing fields, switching panes and opening the forget or
        // register pages work without it.
        if ((id == R.id.code || id == R.id.login || id == R.id.wechat || id == R.id.one_key) && !agreement.isChecked()) {
            toast("请先阅读并同意用户服务协议和隐私政策");
            return;
        }
        switch (id) {
            case R.id.clear:
                phone.setText("");
                break;
            case R.id.pwd_clear:
                pwdPhone.setText("");
                break;
            case R.id.lay_title_sms:
                showPane(false);
                break;
            case R.id.lay_title_pwd:
                showPane(true);
                break;
            case R.id.type:
                showPane(!isPwdLogin);
                break;
            case R.id.pwd_hide:
                isPwdShow = !isPwdShow;
                pwd.setTransformationMethod(isPwdShow ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                pwdHide.setImageResource(isPwdShow ? R.mipmap.ic_pwd_display : R.mipmap.ic_pwd_hide);
                // Puts the cursor back at the end of the text after the transformation changes.
                pwd.setSelection(pwd.getText().length());
                break;
            case R.id.code: {
                String number = checkedPhone();
                if (number != null) {
                    getPresenter().sendCode(number);
                }
                break;
            }
            // The login button performs password login with the number from checkedPhone; SMS
            // login starts from the code button instead.
            case R.id.login: {
                String number = checkedPhone();
                if (number == null) {
                    return;
                }
                if (TextUtils.isEmpty(pwd.getText().toString())) {
                    toast("请输入密码");
                } else {
                    getPresenter().doPwdLogin(number, pwd.getText().toString());
                }
                break;
            }
            case R.id.forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.wechat:
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                // Without the WeChat app installed, no request is sent.
                if (!api.isWXAppInstalled()) {
                    toast("您还没有安装微信");
                    return;
                }
                // The WeChat app handles this authorization request outside this screen, and its
                // code comes back as a WeChatLoginEvent; the state string goes along with the
                // request.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_login_cutepet";
                api.sendReq(req);
                break;
            case R.id.one_key:
                oneKeyLogin();
                break;
        }
    }

    private void oneKeyLogin() {
        // The loading indicator stays up until token fetching fails or the presenter reports the
        // login result.
        showLoading();
        TokenResultListener listener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                // Token callbacks are moved onto the UI thread before they touch the presenter or
                // views.
                runOnUiThread(() -> getPresenter().doOneKeyLogin(tokenRet.getToken()));
            }

            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(() -> {
                    dismissLoading();
                    toast("一键登录不可用，请使用手机号登录");
                });
            }
        };
        // getInstance receives the listener as well, and setAuthListener registers the same
        // listener again before the token request.
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), listener);
        authHelper = helper;
        helper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        helper.setAuthListener(listener);
        // Requests a verification token with a timeout of 5000; the result arrives in
        // onTokenSuccess or onTokenFailed.
        helper.getVerifyToken(5000);
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener keeps a late token result from calling into this destroyed
        // activity.
        if (authHelper != null) {
            authHelper.setAuthListener(null);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread and passes the authorization code from WeChat to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeChatLoginEvent(WeChatLoginEvent event) {
        getPresenter().doWeChatLogin(event.code);
    }

    /**
     * Stores the session, then routes as VerifyCodeActivity does: profile setup for a user without
     * a nickname, WeChat binding for a new WeChat user, the ban screen for a banned user, else the
     * main screen.
     */
    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        // Area data is fetched again only when the server config flags it; onGetAreasSuccess
        // stores it.
        if (loginEntity.appConfig.isUpdateAreas) {
            getPresenter().getAreas();
        }
        LocalConfig.get().put("canRegister", true);
        // Token, config and user are stored before startActivity, so they are already in
        // LocalConfig when the next screen starts.
        LocalConfig.getInstance().setToken(loginEntity.user.token);
        LocalConfig.getInstance().setVirtualNumber(loginEntity.user.isVirtualNumber);
        LocalConfig.getInstance().setAppConfig(new Gson().toJson(loginEntity.appConfig));
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(loginEntity.user));
        Intent intent;
        // Profile setup and WeChat binding come first and leave the login flag unset, so
        // initWidget shows this form again if the app restarts before either is finished.
        if (TextUtils.isEmpty(loginEntity.user.nickName)) {
            intent = new Intent(this, PerfectInfoActivity.class);
        } else if (loginEntity.user.isWxNewUser) {
            intent = new Intent(this, WeChatBindActivity.class);
            intent.putExtra("unionIdToken", loginEntity.user.unionid);
        } else {
            // The JPush registration ID is sent to the server only when the SDK already has one.
            String pushId = JPushInterface.getRegistrationID(getApplicationContext());
            if (!TextUtils.isEmpty(pushId)) {
                getPresenter().savePushId(pushId);
            }
            // Group IDs are bound as push tags; both result callbacks are empty, so neither
            // outcome is acted on.
            if (loginEntity.groupIdList != null && loginEntity.groupIdList.size() > 0) {
                PushServiceFactory.getCloudPushService().bindTag(1, loginEntity.groupIdList.toArray(new String[0]), null, new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                    }
                });
            }
            LocalConfig.getInstance().setLogin(true);
            // An empty status counts as normal: "normal" or "" leads to MainActivity, and any
            // other value leads to BanExplainActivity with the user attached.
            boolean banned = !TextUtils.isEmpty(loginEntity.user.userStatus) && !TextUtils.equals(loginEntity.user.userStatus, "normal");
            LocalConfig.getInstance().setUserBan(banned);
            intent = new Intent(this, banned ? BanExplainActivity.class : MainActivity.class);
            if (banned) {
                intent.putExtra("userEntity", loginEntity.user);
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginFail(int code, String msg) {
        // Only the loading indicator is cleared; code and msg are not used here.
        dismissLoading();
    }

    @Override
    public void onSendCodeSuccess() {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        // The number comes from the SMS pane field, trimmed.
        intent.putExtra(VerifyCodeActivity.PHONE, phone.getText().toString().trim());
        // The invitation code is passed even when its row is hidden, in which case it may be
        // empty.
        intent.putExtra(VerifyCodeActivity.InvitationCode, invitationCode.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void onGetAreasSuccess(List<AreasEntity> areasEntities) {
        LocalConfig.getInstance().setAreasEntity(new Gson().toJson(areasEntities));
    }

    @Override
    public void onisRegisterFail(int code, String msg) {
    }

    /**
     * The invitation code row shows only for a new number that the server registers by
     * invitation.
     */
    @Override
    public void onisReigisterSuccess(PhoneEntity phoneEntity) {
        layInvitationCode.setVisibility(!phoneEntity.isRegister && phoneEntity.isRegisterByInvitationCode ? View.VISIBLE : View.GONE);
    }
}
