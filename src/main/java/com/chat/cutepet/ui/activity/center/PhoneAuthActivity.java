/*
 * Verifies the phone against the mobile number on the user's most recent bank card, using a
 * carrier token from PhoneNumberAuthHelper. On start the presenter fetches that card. Its success
 * callback either turns the screen into an add-card prompt or shows the number and prepares the
 * helper with a carrier-specific agreement link. Tapping the button then requests a token and
 * passes it to the presenter; success updates the cached user record and closes the screen.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.fastjson.JSON;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.PhoneAuthContract;
import com.chat.cutepet.entity.PhoneAuthEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.PhoneAuthPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.widget.StateButton;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneAuthActivity extends BaseActivity<PhoneAuthPresenter> implements
    PhoneAuthContract.IPhoneAuthView {

  @BindView(R.id.tip)
  TextView tip;
  @BindView(R.id.mobile)
  TextView mobile;
  @BindView(R.id.sure)
  StateButton sure;
  @BindView(R.id.agreement)
  CheckBox agreement;

  /**
   * Null until the bank card fetch succeeds; onViewClicked ignores taps while it is null.
   */
  private PhoneAuthEntity phoneAuthEntity;
  /**
   * Created only when a bank card exists, so it stays null on the add-card path.
   */
  private PhoneNumberAuthHelper mAlicomAuthHelper;

  @Override
  public IBasePresenter initPresenter() {
    return new PhoneAuthPresenter(this);
  }

  @Override
  public void initWidget() {
    super.initWidget();
    getPresenter().getRecentlyBankCard();
  }

  private void initOneKey() {
    // The listener is registered at creation and again through setAuthListener. Its callbacks post
    // every UI change through runOnUiThread.
    TokenResultListener mTokenListener = new TokenResultListener() {
      @Override
      public void onTokenSuccess(String s) {
        // A reply that fails to parse leaves tokenRet null, which leads to the failure toast
        // below.
        TokenRet tokenRet = null;
        try {
          tokenRet = JSON.parseObject(s, TokenRet.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        String token = "";
        // The token is used only when the reply parsed and its code is not 600001; otherwise it
        // stays empty and the attempt is reported as failed.
        if (tokenRet != null && !"600001".equals(tokenRet.getCode())) {
          token = tokenRet.getToken();
        }
        if (TextUtils.isEmpty(token)) {
          runOnUiThread(() -> {
            toast("认证失败");
            dismissLoading();
          });
        } else {
          // The loading indicator stays up here and is dismissed in onMobileVerifySuccess.
          getPresenter().doMobileVerify(token);
        }
      }

      @Override
      public void onTokenFailed(String s) {
        TokenRet tokenRet = null;
        try {
          tokenRet = JSON.parseObject(s, TokenRet.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
        TokenRet finalTokenRet = tokenRet;
        runOnUiThread(() -> {
          if (finalTokenRet != null) {
            // Shows the error code followed by the message; if the reply could not be parsed, no
            // toast appears but loading is still dismissed.
            toast("错误码：" + finalTokenRet.getCode() + finalTokenRet.getMsg());
          }
          dismissLoading();
        });
      }
    };
    mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mTokenListener);
    mAlicomAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
    mAlicomAuthHelper.setAuthListener(mTokenListener);
    mAlicomAuthHelper.getReporter().setLoggerEnable(false);
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    ssb.append("同意");
    String str;
    // Maps the detected carrier name to the key its agreement has in phoneAuthEntity.ispAgreement;
    // any other name uses otherAgreement.
    switch (mAlicomAuthHelper.getCurrentCarrierName()) {
      case "CMCC":
        str = "cmccAgreement";
        break;
      case "CUCC":
        str = "cuccAgreement";
        break;
      case "CTCC":
        str = "ctccAgreement";
        break;
      default:
        str = "otherAgreement";
        break;
    }
    String keyUrl = "";
    String keyStr = "号码认证服务";
    // The last entry with a matching key wins. With no match, the link keeps the default title and
    // an empty URL.
    for (int i = 0; i < phoneAuthEntity.ispAgreement.size(); i++) {
      if (phoneAuthEntity.ispAgreement.get(i).key.equals(str)) {
        keyStr = phoneAuthEntity.ispAgreement.get(i).name;
        keyUrl = phoneAuthEntity.ispAgreement.get(i).value;
      }
    }
    ssb.append("《").append(keyStr).append("》");
    ssb.append("并授权安桌舍App获取本机号码");
    String finalUrl = keyUrl;
    String finalKeyStr = keyStr;
    // The span runs from 2 to 4 + keyStr.length() and covers the title with its brackets. "同意"
    // takes indices 0 and 1 and "《" is index 2, so for the six-character default title the end is
    // 10, just past "》" at index 9.
    ssb.setSpan(new ClickableSpan() {//开始位置， 结束位置
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(PhoneAuthActivity.this, WebViewActivity.class);
        intent.putExtra(WebViewActivity.H5URL, finalUrl);
        intent.putExtra(WebViewActivity.TITLE, finalKeyStr);
        startActivity(intent);
      }
    }, 2, 4 + keyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ssb.setSpan(new ForegroundColorSpan(getResources().getColor(com.mobile.auth.R.color.colorAccent)), 2,
        4 + keyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod the ClickableSpan would not receive taps inside the checkbox
    // text.
    agreement.setMovementMethod(LinkMovementMethod.getInstance());
    agreement.setText(ssb);
  }

  @Override
  public void onGetRecentlyBankCardSuccess(PhoneAuthEntity phoneAuthEntity) {
    this.phoneAuthEntity = phoneAuthEntity;
    // Without a card the button becomes an add-card action and the checkbox is hidden, so
    // onViewClicked skips the agreement check on this path.
    if (phoneAuthEntity.bank == null) {
      mobile.setText("暂无银行卡，请先添加");
      tip.setVisibility(View.GONE);
      sure.setText("添加银行卡");
      agreement.setVisibility(View.GONE);
    } else {
      mobile.setText("银行卡手机号为" + phoneAuthEntity.bank.mobile);
      tip.setVisibility(View.VISIBLE);
      sure.setText("立即认证");
      agreement.setVisibility(View.VISIBLE);
      initOneKey();
    }
  }

  @Override
  public void onMobileVerifySuccess() {
    dismissLoading();
    // Reads the cached user, marks it verified and writes it back as JSON so the cached flag
    // reflects the verification.
    UserEntity entity = LocalConfig.getInstance().getUserInfo();
    entity.isMobileVerify = true;
    LocalConfig.getInstance().setUserInfo(new Gson().toJson(entity));
    toast("认证成功");
    finish();
  }

  @OnClick(R.id.sure)
  public void onViewClicked() {
    // Taps that arrive before the card fetch returns are ignored.
    if (phoneAuthEntity == null) {
      return;
    }
    if (phoneAuthEntity.bank != null && !agreement.isChecked()) {
      toast("请先阅读认证协议");
    } else if (phoneAuthEntity.bank == null) {
      startActivity(new Intent(this, AddBankActivity.class));
      finish();
    } else {
      showLoading();
      // Requests a token with a 5000 ms timeout; the result arrives at mTokenListener.
      mAlicomAuthHelper.getVerifyToken(5000);
    }
  }

  @Override
  public int getResId() {
    return R.layout.activity_phone_auth;
  }

  @Override
  protected void onDestroy() {
    // Detaching the listener stops the helper, obtained through getInstance with the application
    // context, from calling back into this destroyed activity.
    if (mAlicomAuthHelper != null) {
      mAlicomAuthHelper.setAuthListener(null);
    }
    super.onDestroy();
  }
}
