/*
 * Shows the user's currency balance within one group and routes to recharge, withdrawal,
 * payment-password, bank, Alipay, identity and transaction-detail screens. The balance first shows
 * the string passed in the intent, then is replaced when the presenter's doGetBalance reply
 * arrives in onGetBalanceSuccess, which also stores the BalanceEntity needed by recharge,
 * withdrawal and identity. Until that reply arrives those three actions do nothing. The user
 * record is re-read on every resume, so the payment-password label and route reflect changes made
 * on other screens.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.MyGroupPointContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.MyGroupPointPresenter;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.center.AlipayAcitivty;
import com.chat.cutepet.ui.activity.center.AuthenticationActivity;
import com.chat.cutepet.ui.activity.center.BankActivity;
import com.chat.cutepet.ui.activity.center.CashActivity;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;
import com.chat.cutepet.ui.activity.center.PayPwdManageActivity;
import com.chat.cutepet.ui.activity.center.PointsDetailsActivity;
import com.chat.cutepet.ui.activity.center.RechargeActivity;
import com.chat.cutepet.ui.activity.center.RedStatisticsActivity;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.config.LocalConfig;

/**
 * 群我的群货币界面
 */
public class MyGroupPointsActivity extends BaseActivity<MyGroupPointPresenter> implements MyGroupPointContract.IMyGroupPointView {

    @BindView(R.id.lay_red_details)
    RelativeLayout layRedDetails;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.cash)
    TextView cash;

    @BindView(R.id.pay_pwd)
    TextView payPwd;

    /**
     * Null until onGetBalanceSuccess; recharge, cash and lay_auth return early while it is null.
     */
    private BalanceEntity balanceEntity;
    /**
     * Loaded in onResume, which runs before any click can happen, so lay_setpay and
     * lay_change_details read it without a null check.
     */
    private UserEntity userEntity;
    private GroupDetailsEntity groupEntity;

    @Override
    public MyGroupPointPresenter initPresenter() {
        return new MyGroupPointPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userEntity = LocalConfig.getInstance().getUserInfo();
        // Recomputed on each resume so returning from the password screen shows the new state.
        payPwd.setText(userEntity.isSetPayPwd ? "已设置" : "未设置");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupEntity = (GroupDetailsEntity) getIntent().getSerializableExtra("groupEntity");
        String  balance = getIntent().getStringExtra("balance");
        // Shows the passed-in value until the fetched balance replaces it.
        this.balance.setText(balance+"");
        tv_title.setText(groupEntity.name);

        // The group id is sent as a string; the reply lands in onGetBalanceSuccess.
        getPresenter().doGetBalance(groupEntity.id + "");



    }

    @OnClick({R.id.back,R.id.lay_red_details, R.id.recharge, R.id.cash, R.id.lay_affirm, R.id.lay_bank, R.id.lay_alipay, R.id.lay_auth, R.id.lay_setpay, R.id.lay_change_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lay_red_details:{
                //红包统计
                startActivity(new Intent(this, RedStatisticsActivity.class));
            }
            break;

            case R.id.recharge: {
                //充值
                if (balanceEntity == null) return;
                // Without a payment password recharge is blocked; the dialog's listener opens
                // FindPayPwdActivity with isSetPayPwd true and closes the dialog.
                if (!balanceEntity.isSetPayPwd) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        Intent intent = new Intent(this, FindPayPwdActivity.class);
                        intent.putExtra("isSetPayPwd", true);
                        startActivity(intent);
                        dialog.dismiss();
                    });
                    dialog.show("提示", "为了账户安全，请先设置支付密码", "暂不", "立即设置");
                    return;
                }
                startActivity(new Intent(this, RechargeActivity.class));
            }
            break;
            case R.id.cash: {
                //提现
                if (!verify()) return;
                Intent  intent = new Intent(this,CashActivity.class);
                // Forwards the fetched isBindAliPay flag under the bindAlipay extra.
                intent.putExtra("bindAlipay",balanceEntity.isBindAliPay);
                startActivity(intent);
            }
            break;
            case R.id.lay_affirm: {
                //服务确认条款
                Intent intent = new Intent(this, WebViewActivity.class);
                // The terms page URL is the configured h5Domain plus a fixed path and type query.
                intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/news?type=userService");
                intent.putExtra(WebViewActivity.TITLE, "服务协议");
                startActivity(intent);
            }
            break;
            case R.id.lay_bank: {
                //银行卡管理
                Intent intent = new Intent(this, BankActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.lay_alipay:
                //支付宝
                startActivity(new Intent(this, AlipayAcitivty.class));
                break;
            case R.id.lay_auth:
                //实名认证
                if (balanceEntity == null) return;
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.lay_setpay: {
                //支付管理
                if (!userEntity.isSetPayPwd) {
                    Intent intent = new Intent(this, FindPayPwdActivity.class);
                    intent.putExtra("isSetPayPwd", true);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, PayPwdManageActivity.class));
                }
            }
            break;
            case R.id.lay_change_details: {
                //交易明细
                Intent intent = new Intent(this, PointsDetailsActivity.class);
                // Transaction details are scoped to both this user and this group.
                intent.putExtra("userId", userEntity.id);
                intent.putExtra("groupId",groupEntity.id+"");
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Returns true only when the balance has loaded and a payment password is set; when not loaded
     * it returns false silently, and when no password is set it shows the set-password dialog and
     * returns false.
     */
    private boolean verify() {
        if (balanceEntity == null) return false;
        if (!balanceEntity.isSetPayPwd) {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                Intent intent = new Intent(this, FindPayPwdActivity.class);
                intent.putExtra("isSetPayPwd", true);
                startActivity(intent);
                dialog.dismiss();
            });
            dialog.show("提示", "为了账户安全，请先设置支付密码", "暂不", "立即设置");
            return false;
        }
        return true;
    }


    @Override
    public void onGetBalanceSuccess(BalanceEntity balance) {
        this.balanceEntity = balance;
        // Replaces the intent value shown at start with the fetched balance.
        this.balance.setText(balanceEntity.balance + "");
    }

    @Override
    public int getResId() {

        return R.layout.activity_grouppoints;
    }
}
