/*
 * Shows the user's real-name, phone and real-person verification states and lets unfinished ones
 * be started. Each onResume asks AccountAuthPresenter for an AuthInfoEntity, so the states reload
 * after returning from AuthenticationActivity or PhoneAuthActivity. The real-person path runs in
 * order: the AuthDialog confirm shows loading and requests a token, then
 * onGetRealPersonTokenSuccess starts the RPVerify face check. On pass or fail, its result calls
 * doRealPerson, and onRealPersonSuccess reloads the states. The phone and person taps read the
 * last loaded AuthInfoEntity.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.security.realidentity.RPConfig;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AccountAuthContract;
import com.chat.cutepet.entity.AuthInfoEntity;
import com.chat.cutepet.presenter.AccountAuthPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.widget.AuthDialog;

public class AccountAuthActivity extends BaseActivity<AccountAuthPresenter> implements AccountAuthContract.IAccountAuthView {
    @BindView(R.id.auth)
    TextView auth;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phone_next)
    ImageView phoneNext;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.person_next)
    ImageView personNext;
    @BindView(R.id.lay_person)
    LinearLayout layPerson;

    /**
     * Null until the first onGetAuthInfoSuccess. The phone and person taps do nothing while it is
     * null.
     */
    private AuthInfoEntity authInfoEntity;

    @Override
    public int getResId() {
        return R.layout.activity_account_auth;
    }

    @Override
    public IBasePresenter initPresenter() {
        return new AccountAuthPresenter(this);
    }

    /**
     * Reloading here rather than once at creation picks up changes made on screens opened from
     * this one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getAuthInfo();
    }

    @OnClick({R.id.lay_auth, R.id.lay_phone, R.id.lay_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The real-name row opens whether or not it is already verified and whether or not the
            // info has loaded.
            case R.id.lay_auth:
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.lay_phone:
                // Once the phone is verified, the tap is ignored. For example, when isMobileVerify
                // is true, the tap does nothing and the arrow is hidden.
                if(authInfoEntity == null || authInfoEntity.isMobileVerify) return;
                startActivity(new Intent(this, PhoneAuthActivity.class));
                break;
            case R.id.lay_person:
                if(authInfoEntity == null || authInfoEntity.isRealPersonAuth) return;
                AuthDialog authDialog =new AuthDialog(this);
                authDialog.show();
                // The listener is attached after show(). Confirming starts the token request under
                // a loading indicator that stays up until the face check finishes.
                authDialog.setOnDialogClickListener(() -> {
                    showLoading();
                    getPresenter().getRealPersonToken();
                });
                break;
            default:
        }
    }

    @Override
    public void onGetAuthInfoSuccess(AuthInfoEntity authInfoEntity) {
        this.authInfoEntity = authInfoEntity;
        // Each of the three rows maps true to "已认证" in colorPrimary and false to "未认证" in
        // text_gray.
        auth.setText(authInfoEntity.isRealNameAuth ? "已认证" : "未认证");
        auth.setTextColor(getResources().getColor(authInfoEntity.isRealNameAuth ? R.color.colorPrimary : R.color.text_gray));
        phone.setText(authInfoEntity.isMobileVerify ? "已认证" : "未认证");
        // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not shift
        // when verification completes.
        phoneNext.setVisibility(authInfoEntity.isMobileVerify ? View.INVISIBLE : View.VISIBLE);
        phone.setTextColor(getResources().getColor(authInfoEntity.isMobileVerify ? R.color.colorPrimary : R.color.text_gray));
        person.setText(!authInfoEntity.isRealPersonAuth ? "未认证" : "已认证");
        personNext.setVisibility(authInfoEntity.isRealPersonAuth ? View.INVISIBLE : View.VISIBLE);
        person.setTextColor(getResources().getColor(!authInfoEntity.isRealPersonAuth ? R.color.text_gray : R.color.colorPrimary));
    }

    @Override
    public void onGetRealPersonTokenSuccess(String token) {
        RPConfig.Builder builder = new RPConfig.Builder();
        // Turns off the SDK's sound during the face check.
        builder.setNeedSound(false);
        RPVerify.startByNative(this, token, builder.build(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg) {
                // The loading shown at the dialog confirm ends here, whatever the result.
                dismissLoading();
                if (auditResult == RPResult.AUDIT_PASS) {
                    toast("认证成功");
                    // doRealPerson reports the outcome; its success reloads the states through
                    // onRealPersonSuccess.
                    getPresenter().doRealPerson();
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    // A failed audit is still reported through doRealPerson, while the AUDIT_NOT
                    // branch below only shows a toast.
                    getPresenter().doRealPerson();
                    // Codes are matched as strings, and any code not listed falls to the default
                    // toast, which shows the raw code. For example, code "8" shows 未完成认证，错误码(8).
                    switch (code) {
                        case "2":
                            toast("认证失败，实名校验不通过");
                            break;
                        case "5":
                            toast("认证失败，身份证已过期或即将过期");
                            break;
                        case "6":
                            toast("认证失败，人脸与身份证头像不一致");
                            break;
                        case "7":
                            toast("认证失败，人脸与身份证照片不一致");
                            break;
                        case "9":
                            toast("认证失败，非实名本人操作");
                            break;
                        default:
                            toast("未完成认证，错误码(" + code + ")");
                            break;
                    }
                } else if (auditResult == RPResult.AUDIT_NOT) {
                    switch (code) {
                        case "-1":
                            toast("未完成认证，主动退出");
                            break;
                        case "-10":
                            toast("摄像头初始化失败");
                            break;
                        case "-20":
                            toast("认证初始化失败");
                            break;
                        case "-30":
                            toast("请检查网络并关闭代理");
                            break;
                        case "-40":
                            toast("SDK初始化失败或被中断");
                            break;
                        case "-50":
                            toast("活体失败次数超过限制");
                            break;
                        case "-60":
                            toast("手机时间与网络时间不同步");
                            break;
                        case "3001":
                            toast("认证token无效或已过期");
                            break;
                        case "3101":
                            toast("用户姓名身份证实名校验不匹配");
                            break;
                        case "3102":
                            toast("实名校验身份证号不存在");
                            break;
                        case "3103":
                            toast("实名校验身份证号不合法");
                            break;
                        case "3104":
                            toast("认证已通过，重复提交");
                            break;
                        case "3203":
                            toast("设备不支持人脸认证");
                            break;
                        case "3204":
                        // 3204 and 3206 share one message.
                        case "3206":
                            toast("未完成认证，非实名本人操作");
                            break;
                        case "-10000":
                            toast("客户端发生未知错误");
                            break;
                        default:
                            toast("未完成认证，错误码(" + code + ")");
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRealPersonSuccess() {
        // Reloads the states so the person row and its arrow reflect the new result.
        getPresenter().getAuthInfo();
    }
}
