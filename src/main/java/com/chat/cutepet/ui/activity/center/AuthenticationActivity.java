/*
 * Loads the verification state through AuthenticationPresenter when data loads, fills the three
 * text views from the result and hides the auth button once the user is verified. A successful
 * doAuth fetches the same info again instead of updating the views directly, so what is shown
 * comes from the server's reply.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AuthenticationContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.presenter.AuthenticationPresenter;
import com.chat.cutepet.ui.widget.InformationPopWindow;

/**
 * Real-name verification. Shows the stored name and ID card once verified; otherwise auth opens
 * InformationPopWindow, whose checks (name, ID card present and well formed) guard the submission.
 */
public class AuthenticationActivity extends BaseActivity<AuthenticationPresenter> implements AuthenticationContract.IAuthenticationView {
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.real_name)
    TextView realName;
    @BindView(R.id.idcard)
    TextView idcard;
    @BindView(R.id.auth)
    TextView auth;

    @Override
    public int getResId() {
        return R.layout.activity_authentication;
    }

    @Override
    public AuthenticationPresenter initPresenter() {
        return new AuthenticationPresenter(this);
    }

    @Override
    public void loadData() {
        getPresenter().getAuthInfo();
    }

    @OnClick(R.id.auth)
    public void onViewClicked() {
        InformationPopWindow popWindow = new InformationPopWindow(this);
        popWindow.setOnSaveClickListener((name, card) -> getPresenter().doAuth(name, card));
        popWindow.show(auth, getWindow(), "", "");
    }

    @Override
    public void onGetAuthInfoSuccess(BalanceEntity info) {
        status.setText(info.isRealNameAuth ? "已认证" : "未认证");
        // An unverified user sees a blank name and ID card, whatever those fields contain.
        realName.setText(info.isRealNameAuth ? info.realName : "");
        idcard.setText(info.isRealNameAuth ? info.idCard : "");
        auth.setVisibility(info.isRealNameAuth ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAuthSuccess() {
        toast("认证成功");
        // Fetching again lets onGetAuthInfoSuccess show the stored name and ID card and hide the
        // button.
        getPresenter().getAuthInfo();
    }
}
