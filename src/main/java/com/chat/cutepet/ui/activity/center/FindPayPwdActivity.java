/*
 * Drives one screen that either sets or recovers the payment password, choosing between two input
 * modes at start-up. initWidget reads the virtual-number flag from LocalConfig to show either the
 * safe-code and confirm-password rows or the phone and SMS-code rows. It also reads the intent
 * extra for set versus recover, builds the resend countdown and asks the presenter for the mobile
 * number. Taps on the form go through onViewClicked, which validates the visible fields and calls
 * one of three presenter methods. The presenter answers through the view callbacks, which update
 * the cached user record or the resend button and close the screen.
 */
package com.chat.cutepet.ui.activity.center;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.FindPayPwdContract;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.FindPayPwdPresenter;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

/**
 * 设置、找回支付密码
 */
public class FindPayPwdActivity extends BaseActivity<FindPayPwdPresenter> implements FindPayPwdContract.IFindPayPwdView {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.safe_code)
    EditText safeCode;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.confirm_pwd)
    EditText confirmPwd;
    @BindView(R.id.pwd_hide)
    ImageView pwdHide;
    @BindView(R.id.confirm_pwd_hide)
    ImageView confirmPwdHide;
    @BindView(R.id.send_code)
    TextView sendCode;
    @BindView(R.id.phoneLl)
    LinearLayout phoneLl;
    @BindView(R.id.safeLl)
    LinearLayout safeLl;
    @BindView(R.id.confirmLL)
    LinearLayout confirmLL;
    @BindView(R.id.codeLl)
    LinearLayout codeLl;
    /**
     * Sixty-second resend countdown, created in initWidget, started only after a code has been
     * sent and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Read from the ISSETPAYPWD extra, where an absent extra means false; it picks the title and,
     * in SMS mode, whether submission sets or recovers the password.
     */
    private boolean isSetPayPwd;
    public static final String ISSETPAYPWD = "isSetPayPwd";
    private final int REQUEST_OPENWALLET = 17;
    /**
     * Cached once in initWidget so the visible rows and the validation branch in onViewClicked
     * stay in agreement for the life of the screen.
     */
    private boolean isVirtualNumber;
    @Override
    public FindPayPwdPresenter initPresenter() {
        return new FindPayPwdPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        isVirtualNumber = LocalConfig.getInstance().isVirtualNumber();
        // The two modes show disjoint rows: virtual numbers get the safe code plus confirm
        // password, other accounts get the phone number plus SMS code.
        phoneLl.setVisibility(isVirtualNumber?View.GONE:View.VISIBLE);
        codeLl.setVisibility(isVirtualNumber?View.GONE:View.VISIBLE);
        safeLl.setVisibility(isVirtualNumber?View.VISIBLE:View.GONE);
        confirmLL.setVisibility(isVirtualNumber?View.VISIBLE:View.GONE);
        isSetPayPwd = getIntent().getBooleanExtra(ISSETPAYPWD, false);
        setTitle(isSetPayPwd ? "设置支付密码" : "找回支付密码");
        pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        confirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Ticks every second for 60 s; the label shows whole seconds left by integer division,
        // e.g. 59400 ms left shows 重新获取59.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setText("重新获取" + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button that onSendCodeSuccess disabled, so a new code can be
                // requested only after the full minute.
                sendCode.setClickable(true);
                sendCode.setText("重新获取");
            }
        };
        // The result comes back through onGetMobileSuccess, which fills the phone row.
        getPresenter().getMobile();
    }

    @OnClick({R.id.pwd_hide, R.id.confirm_pwd_hide, R.id.sure, R.id.send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_hide:
                //新密码显示或隐藏
                if (pwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdHide.setImageResource(R.mipmap.ic_pwd_display);
                } else {
                    pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdHide.setImageResource(R.mipmap.ic_pwd_hide);
                }
                // Keeps the cursor at the end of the text after the transformation is switched.
                pwd.setSelection(pwd.getText().length());
                break;
            case R.id.confirm_pwd_hide:
                //确认新密码显示或隐藏密码
                if (confirmPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                    confirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPwdHide.setImageResource(R.mipmap.ic_pwd_display);
                } else {
                    confirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPwdHide.setImageResource(R.mipmap.ic_pwd_hide);
                }
                confirmPwd.setSelection(confirmPwd.getText().length());
                break;
            case R.id.send_code:
                //获取验证码
              getPresenter().sendCode(isSetPayPwd);
                break;
            case R.id.sure:
                //校验输入并提交新密码
                if (isVirtualNumber){
                    if (TextUtils.isEmpty(safeCode.getText().toString())){
                        toast("请输入安全码");
                        return;
                    }
                    if(safeCode.getText().toString().length() !=6){
                        toast("请输入6位纯数字的安全码");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd.getText().toString())) {
                        toast("请输入新密码");
                        return;
                    }

                    if (pwd.getText().toString().length() != 6) {
                        toast("请输入6位纯数字密码");
                        return;
                    }
                    if (TextUtils.isEmpty(confirmPwd.getText().toString())) {
                        toast("请输入确认密码");
                        return;
                    }

                    if (confirmPwd.getText().toString().length() != 6) {
                        toast("请输入6位纯数字确认密码");
                        return;
                    }

                    if (!TextUtils.equals(pwd.getText().toString(), confirmPwd.getText().toString())) {
                        toast("两次输入的密码不一致");
                        return;
                    }
                }else {
                    // SMS mode: the code only needs to be non-empty, while the new password must
                    // be exactly 6 characters; the confirm field is hidden here and not read.
                    if (TextUtils.isEmpty(code.getText().toString())) {
                        toast("请输入验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd.getText().toString())) {
                        toast("请输入新密码");
                        return;
                    }
                    if (pwd.getText().toString().length() != 6) {
                        toast("请输入6位纯数字密码");
                        return;
                    }
                }

                // Only reached when every check above passed, since each failure returns early
                // after its toast.
                if(isVirtualNumber){
                    getPresenter().setSafePayPwd(pwd.getText().toString(),safeCode.getText().toString(),confirmPwd.getText().toString());
                }else {
                    if (isSetPayPwd) {
                        getPresenter().setPayPwd(pwd.getText().toString(), code.getText().toString());
                    } else {
                        getPresenter().retrievePayPwd(pwd.getText().toString(), code.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    public void onGetMobileSuccess(String mobile) {
        phone.setText(mobile);
    }

    @Override
    public void onSetPayPwdSuccess() {
        // Marks the locally cached user as having a payment password and stores it back as JSON,
        // so later reads of LocalConfig see the new state after the screen closes.
        UserEntity userEntity = LocalConfig.getInstance().getUserInfo();
        userEntity.isSetPayPwd = true;
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("支付密码设置成功");
        finish();
    }

    @Override
    public void onSetSafePwdSuccess() {
        // Same local update as onSetPayPwdSuccess, for the safe-code path.
        UserEntity userEntity = LocalConfig.getInstance().getUserInfo();
        userEntity.isSetPayPwd = true;
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("支付密码设置成功");
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        // Moves input to the code field, starts the countdown and blocks repeated sends until
        // onFinish makes the button clickable again.
        code.setFocusable(true);
        code.setFocusableInTouchMode(true);
        code.requestFocus();
        timer.start();
        sendCode.setClickable(false);
        toast("验证码已发送，请注意查收");
    }

    @Override
    public void onRetrievePayPwd() {
        // Unlike the two set paths, recovery leaves the cached user record unchanged before
        // closing.
        toast("密码找回成功");
        finish();
    }

    @Override
    public int getResId() {
        return R.layout.activity_find_pay_pwd;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch the views of a destroyed screen.
        timer.cancel();
    }
}
