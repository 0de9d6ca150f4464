/*
 * Screen with two actions for the payment password. One opens a dialog whose two entries go to the
 * presenter to change the password; the other opens the recovery screen. When the presenter
 * reports a successful change, the screen shows a confirmation and closes.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.PayPwdManageContract;
import com.chat.cutepet.presenter.PayPwdManagePresenter;
import com.chat.cutepet.ui.widget.UpdatePwdDialog;

public class PayPwdManageActivity extends BaseActivity<PayPwdManagePresenter> implements
    PayPwdManageContract.IPayPwdManageView {

  @Override
  public PayPwdManagePresenter initPresenter() {
    return new PayPwdManagePresenter(this);
  }

  /**
   * Both rows share this handler and are told apart by view id; any other id falls through with no
   * action.
   */
  @OnClick({R.id.lay_update, R.id.lay_find})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.lay_update:
        UpdatePwdDialog updatePwdDialog = new UpdatePwdDialog(this);
        // The dialog returns the new password and its repeat, and both are passed unchanged to the
        // presenter.
        updatePwdDialog.setOnCodeClickListener((pwd, rePwd) -> {
          getPresenter().updatePayPwd(pwd, rePwd);
        });
        updatePwdDialog.show();
        break;
      case R.id.lay_find:
        Intent intent = new Intent(this, FindPayPwdActivity.class);
        // This path passes isSetPayPwd as false to FindPayPwdActivity.
        intent.putExtra("isSetPayPwd", false);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void onUpdatePayPwdSuccess() {
    // The toast is shown before finish() returns the user to the previous screen.
    toast("修改成功");
    finish();
  }

  @Override
  public int getResId() {
    return R.layout.activity_pay_pwd_manage;
  }
}
