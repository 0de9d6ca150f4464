/*
 * Checks the three password fields in order and, only when all pass, asks UpdatePwdPresenter to
 * change the password; success shows a toast and closes the screen.
 */
package com.chat.cutepet.ui.activity.center;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.UpdatePwdContract;
import com.chat.cutepet.presenter.UpdatePwdPresenter;

/**
 * Changes the login password: the current one, and the new one (at least 6 characters) typed
 * twice.
 */
public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements UpdatePwdContract.IUpdatePwdView {
    @BindView(R.id.old_pwd)
    EditText oldPwd;
    @BindView(R.id.new_pwd)
    EditText newPwd;
    @BindView(R.id.confirm_pwd)
    EditText confirmPwd;

    @Override
    public int getResId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public UpdatePwdPresenter initPresenter() {
        return new UpdatePwdPresenter(this);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Values are read untrimmed, so spaces count as characters.
        String oldStr = oldPwd.getText().toString(), newStr = newPwd.getText().toString();
        if (TextUtils.isEmpty(oldStr)) {
            toast("请输入原密码");
        } else if (TextUtils.isEmpty(newStr)) {
            toast("请输入新密码");
        } else if (newStr.length() < 6) {
            toast("密码长度不能低于6位");
        } else if (!TextUtils.equals(newStr, confirmPwd.getText().toString())) {
            toast("两次输入的密码不一致");
        } else {
            // Only the current and new passwords are sent; confirm is checked locally.
            getPresenter().updatePwd(oldStr, newStr);
        }
    }

    @Override
    public void onUpdatePwdSuccess() {
        toast("修改成功");
        finish();
    }
}
