/*
 * Lets the user switch the API base address and the IM server address stored in LocalConfig,
 * either to one of two preset pairs or to typed values. The screen shows the stored values,
 * falling back to built-in defaults. Every handled click, including the two buttons with empty
 * cases, ends by closing the IM client, clearing the saved login state, user info and token, and
 * opening the login screen. The only path that skips this is a failed check on the typed
 * addresses.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.ui.activity.LoginActivity;
import com.chat.cutepet.utils.config.LocalConfig;

public class RequestAddressActivity extends BaseActivity {

    @BindView(R.id.old_address)
    TextView oldAddress;
    @BindView(R.id.old_im_address)
    TextView oldImAddress;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.im_address)
    EditText imAddress;

    @Override
    public void initWidget() {
        super.initWidget();
        // Shows the stored value, or the given default when nothing has been saved under that key
        // yet.
        oldAddress.setText("接口地址："+LocalConfig.get().get("address","https://api.server.example"));
        oldImAddress.setText("IM服务器："+LocalConfig.get().get("imAddress","203.0.113.26:8083"));
    }

    @Override
    public int getResId() {
        return R.layout.activity_request_address;
    }

    @OnClick({R.id.lay_formal_dress, R.id.lay_test_clothes, R.id.lay_test_clothes_two, R.id.lay_release,R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_formal_dress:
                LocalConfig.get().put("address","https://api.server.example");
                LocalConfig.get().put("imAddress","203.0.113.26:8083");
                break;
            // These two cases change no setting but still fall through to the logout steps below.
            case R.id.lay_test_clothes:
                break;
            case R.id.lay_test_clothes_two:
                break;
            case R.id.lay_release:
                LocalConfig.get().put("address","http://192.168.6.70");
                LocalConfig.get().put("imAddress","203.0.113.26:8083");
                break;
            // Each failed check returns before the logout steps, so the user stays on this screen
            // with the input intact.
            case R.id.sure:
                if(TextUtils.isEmpty(address.getText().toString())){
                    toast("请输入接口请求地址");
                    return;
                }
                if(!address.getText().toString().contains("http")) {
                    toast("请输入正确的接口请求地址");
                    return;
                }
                if(TextUtils.isEmpty(imAddress.getText().toString())){
                    toast("请输入im服务器地址");
                    return;
                }
                LocalConfig.get().put("address",address.getText().toString());
                LocalConfig.get().put("imAddress",imAddress.getText().toString());
                break;

        }
        //退出
        IMSClientBootstrap.getInstance().close();
        // Runs after any case that reaches here, so the new addresses are used only after a fresh
        // login.
        LocalConfig.getInstance().setLogin(false);
        LocalConfig.getInstance().setUserInfo("");
        LocalConfig.getInstance().setToken("");
        MApplication.finishActivity();
        // The login screen is started before this activity finishes, so a screen is still showing
        // while the switch happens.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
