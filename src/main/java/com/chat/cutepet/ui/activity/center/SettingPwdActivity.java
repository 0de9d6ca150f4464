/*
 * Lets the user set an account password. The eye icon switches the single text field between
 * masked and plain text. The confirm button checks that the entry is non-empty and at least six
 * characters long, then passes it to the presenter. When the presenter reports success, the cached
 * user record is marked as having a password and saved back as JSON, and the screen closes half a
 * second after a toast.
 */
package com.chat.cutepet.ui.activity.center;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.SettingPwdContract;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.SettingPwdPresenter;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

public class SettingPwdActivity
        extends BaseActivity<SettingPwdPresenter>
        implements SettingPwdContract.ISettingPwdView {

    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwd_hide)
    ImageView pwdHide;

    @Override
    public int getResId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    public SettingPwdPresenter initPresenter() {
        return new SettingPwdPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The field starts masked. The toggle compares against this exact combined flag value to
        // decide which state it is in.
        pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    @OnClick({R.id.pwd_hide, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pwd_hide:
                // The whole input type is compared, so any value other than the visible-password
                // combination falls to the else branch and reveals the text.
                if (pwd.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    pwdHide.setImageResource(R.mipmap.ic_pwd_hide);
                } else {
                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    pwdHide.setImageResource(R.mipmap.ic_pwd_display);
                }
                // Puts the cursor back at the end after the input type change, so further typing
                // appends to the existing text.
                pwd.setSelection(pwd.getText().length());
                break;
            case R.id.sure:
                // The empty check runs first so an empty field gets its own message; after that,
                // "12345" (5 characters) is rejected and "123456" is accepted.
                if (TextUtils.isEmpty(pwd.getText().toString())) {
                    toast("请先输入密码");
                    return;
                } else if (pwd.getText().toString().length() < 6) {
                    toast("密码长度不能低于6位");
                    return;
                }
                getPresenter().settingPwd(pwd.getText().toString());
                break;
        }
    }

    @Override
    public void onSettingPwdSuccess() {
        // Read-modify-write of the cached user info, so later reads of it see isPwd as true.
        UserEntity userEntity = LocalConfig.getInstance().getUserInfo();
        userEntity.isPwd = true;
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("密码设置成功");
        // The delay gives the toast time to show before the activity finishes; the field's view is
        // only used to schedule the call.
        pwd.postDelayed(() -> {
            finish();
        }, 500);
    }
}
