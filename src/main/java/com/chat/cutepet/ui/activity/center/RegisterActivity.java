/*
 * Registers a phone account. The user requests a verification code, which is shown as an image,
 * then submits phone, code, login password, pay password and safe code. onViewClicked checks the
 * input in a fixed order, stops at the first failure with a toast, and calls the presenter only
 * when every check passes. The presenter answers through onGetVerificationCodeSuccess, which
 * stores the code and starts a 60 second resend countdown, and onRegisterPhoneSuccess, which
 * closes the screen. The timer is created in initWidget and cancelled in onDestroy.
 */
package com.chat.cutepet.ui.activity.center;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.RegisterContract;
import com.chat.cutepet.presenter.RegisterPresenter;
import com.chat.cutepet.utils.VerCodeImageUtils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.IRegisterView {
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.phone)
  EditText phone;
  @BindView(R.id.code)
  EditText code;
  @BindView(R.id.send_code)
  TextView sendCode;
  @BindView(R.id.pwd)
  EditText pwd;
  @BindView(R.id.pwd_hide)
  ImageView pwdHide;
  @BindView(R.id.paypwd)
  EditText payPwd;
  @BindView(R.id.paypwd_hide)
  ImageView payPwdHide;
  @BindView(R.id.safecode)
  EditText safeCode;
  @BindView(R.id.safecode_hide)
  ImageView safeCodeHide;
  @BindView(R.id.showCode)
  ImageView showCode;

  private CountDownTimer timer;

  /**
   * Holds the last code the presenter returned. It stays empty until then, and since an empty code
   * field is rejected earlier, no input can match it before a code arrives.
   */
  String verCode = "";

  @Override
  public RegisterPresenter initPresenter() {
    return new RegisterPresenter(this);
  }

  @Override
  public int getResId() {
    return R.layout.activity_register;
  }

  @Override
  public void initWidget() {
    super.initWidget();

    // When logged in, the number is shown read-only in tvPhone. It is also copied into the hidden
    // phone field, because validation and the presenter calls read from phone.
    if (LocalConfig.getInstance().isLogin()) {
      phone.setVisibility(View.GONE);
      tvPhone.setVisibility(View.VISIBLE);
      tvPhone.setText(LocalConfig.getInstance().getUserInfo().mobile);
      phone.setText(LocalConfig.getInstance().getUserInfo().mobile);
    } else {
      phone.setVisibility(View.VISIBLE);
      tvPhone.setVisibility(View.GONE);
    }

    // 隐藏密码
    pwd.setInputType(129);

    // Counts down 60 seconds in one-second ticks. With 42,500 ms left, integer division makes the
    // label end in 42. onFinish makes the button clickable again.
    timer = new CountDownTimer(60 * 1000, 1000) {
      @Override
      public void onTick(long l) {
        sendCode.setText("重新获取" + l / 1000);
      }

      @Override
      public void onFinish() {
        sendCode.setClickable(true);
        sendCode.setText("重新获取");
      }
    };
  }

  @OnClick({R.id.send_code, R.id.sure, R.id.pwd_hide, R.id.paypwd_hide, R.id.safecode_hide})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.send_code:
        // The empty check is skipped when logged in, since phone was filled from the stored
        // mobile. verifyPhone still runs in both cases.
        if (!LocalConfig.getInstance().isLogin() && TextUtils.isEmpty(phone.getText().toString())) {
          toast("请输入手机号");
          return;
        }

        // 验证手机号
        if (!verifyPhone()) {
          toast("手机号输入错误");
          return;
        }

        getPresenter().getVerificationCode(phone.getText().toString());
        break;
      case R.id.sure:
        if (!LocalConfig.getInstance().isLogin() && TextUtils.isEmpty(phone.getText().toString())) {
          toast("请输入手机号");
          return;
        }

        // 验证手机号
        if (!verifyPhone()) {
          toast("手机号输入错误");
          return;
        }

        if (TextUtils.isEmpty(code.getText().toString())) {
          toast("请输入验证码");
          return;
        }

        // The entered code must equal, character for character, the one stored by
        // onGetVerificationCodeSuccess.
        if (!verCode.equals(code.getText().toString())) {
          toast("验证码错误");
          return;
        }

        if (TextUtils.isEmpty(pwd.getText().toString())) {
          toast("请输入新密码");
          return;
        }

        // The login password needs at least 6 characters, while the pay password below must be
        // exactly 6.
        if (pwd.getText().toString().length() < 6) {
          toast("新密码长度不能低于6位");
          return;
        }

        // There is no separate empty check here, because an empty field has length 0 and fails
        // this one.
        if (payPwd.getText().toString().length() != 6) {
          toast("支付密码长度只能6位");
          return;
        }

        if (TextUtils.isEmpty(safeCode.getText().toString())) {
          toast("安全码不能为空");
          return;
        }

        getPresenter().registerPhone(phone.getText().toString(), code.getText().toString(), pwd.getText().toString(), payPwd.getText().toString(), safeCode.getText().toString());
        break;
      case R.id.pwd_hide:
        // 144 pairs with the display icon and 129 with the hide icon. Any type other than 144,
        // including whatever the layout set, counts as hidden, so the first tap switches it to
        // 144.
        if (pwd.getInputType() == 144) {
          pwd.setInputType(129);
          pwdHide.setImageResource(R.mipmap.ic_pwd_hide);
        } else {
          pwd.setInputType(144);
          pwdHide.setImageResource(R.mipmap.ic_pwd_display);
        }
        // 切换后光标保持在文字末尾
        pwd.setSelection(pwd.getText().length());
        break;
      case R.id.paypwd_hide:
        if (payPwd.getInputType() == 144) {
          payPwd.setInputType(129);
          payPwdHide.setImageResource(R.mipmap.ic_pwd_hide);
        } else {
          payPwd.setInputType(144);
          payPwdHide.setImageResource(R.mipmap.ic_pwd_display);
        }
        // 切换后光标保持在文字末尾
        payPwd.setSelection(payPwd.getText().length());
        break;
      case R.id.safecode_hide:
        if (safeCode.getInputType() == 144) {
          safeCode.setInputType(129);
          safeCodeHide.setImageResource(R.mipmap.ic_pwd_hide);
        } else {
          safeCode.setInputType(144);
          safeCodeHide.setImageResource(R.mipmap.ic_pwd_display);
        }
        // 切换后光标保持在文字末尾
        safeCode.setSelection(safeCode.getText().length());
        break;
    }
  }

  /**
   * 验证电话
   */
  private boolean verifyPhone() {
    // 符合中国大陆手机的正则表达式
    String pattern = "^1[3-9]\\d{9}$";
    // Requires 11 digits that start with 1 and whose second digit is 3 to 9. An 11-digit input
    // whose second digit is 2 fails, as does any input with a space or country prefix.
    return Pattern.compile(pattern)
      .matcher(phone.getText().toString())
      .matches();
  }

  @Override
  public void onGetVerificationCodeSuccess(String verificationCode) {
    showCode.setVisibility(View.VISIBLE);
    // The code is drawn into a bitmap and shown as an image rather than set as text.
    showCode.setImageBitmap(VerCodeImageUtils.getInstance().createBitmap(verificationCode));

    verCode = verificationCode;
    // Blocks resending until the timer's onFinish makes the button clickable again.
    sendCode.setClickable(false);
    timer.start();
  }

  @Override
  public void onRegisterPhoneSuccess() {
    toast("注册成功");
    finish();
  }

  @Override
  protected void onDestroy() {
    // Cancelled before the activity is torn down so no further tick updates sendCode.
    timer.cancel();
    super.onDestroy();
  }
}
