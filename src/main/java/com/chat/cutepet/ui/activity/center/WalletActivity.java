/*
 * Wallet home screen. It shows the balance fetched by WalletPresenter and the payment-password
 * state from the cached user info. Taps lead to cash-out, recharge, payment password,
 * authentication, bank, Alipay binding, red-packet statistics, point details and the service
 * agreement. onResume requests the balance and re-reads the user every time the screen returns, so
 * changes made in those screens show on return. The balance callback stores the entity that cash,
 * recharge and authentication depend on; until it arrives those taps do nothing.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.WalletContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.GroupPointEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.WalletPresenter;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.chat.MyPointDetailActivity;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.config.LocalConfig;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletContract.IWalletView {

    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.cash)
    TextView cash;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.pay_pwd)
    TextView payPwd;
    @BindView(R.id.lay_red_details)
    RelativeLayout layRedDetails;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    /**
     * Null until the first onGetBalanceSuccess. It gates the cash, recharge and authentication
     * taps and supplies isBindAliPay to the cash screen.
     */
    private BalanceEntity balanceEntity;

    /**
     * Refreshed from LocalConfig on each resume. It drives the payment-password label and the
     * lay_setpay tap.
     */
    private UserEntity userEntity;

    @Override
    public int getResId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Tints the status bar to match the top background. An alpha of 0 adds no darkening
        // overlay.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_jf_top), 0);
    }

    @Override
    public WalletPresenter initPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume rather than once, so the shown balance updates after a recharge
        // or cash-out screen closes.
        getPresenter().doGetBalance();
        userEntity = LocalConfig.getInstance().getUserInfo();
        // Shows "已设置" (set) or "未设置" (not set) from the cached user's flag.
        payPwd.setText(userEntity.isSetPayPwd ? "已设置" : "未设置");
    }

    @OnClick({R.id.back, R.id.cash, R.id.recharge, R.id.lay_setpay, R.id.lay_auth, R.id.lay_alipay, R.id.lay_bank, R.id.lay_red_details, R.id.lay_affirm, R.id.lay_change_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_change_details:
                startActivity(new Intent(WalletActivity.this, MyPointDetailActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.cash:
                // verify already shows the password dialog when needed, so this branch only
                // returns.
                if (!verify()) return;
                Intent cashIntent = new Intent(WalletActivity.this, CashActivity.class);
                // The cash screen receives whether Alipay is bound, under the "bindAlipay" key.
                cashIntent.putExtra("bindAlipay", balanceEntity.isBindAliPay);
                startActivity(cashIntent);

                break;
            case R.id.recharge:
                // Recharge repeats verify's checks inline: nothing happens before the balance
                // loads, and the same set-password dialog appears when no password is set.
                if (balanceEntity == null) return;
                if (!balanceEntity.isSetPayPwd) {
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.setOnDialogClickListener(() -> {
                        Intent intent = new Intent(WalletActivity.this, FindPayPwdActivity.class);
                        // The isSetPayPwd extra set to true opens FindPayPwdActivity to create a
                        // password rather than recover one.
                        intent.putExtra("isSetPayPwd", true);
                        startActivity(intent);
                        tipDialog.dismiss();
                    });
                    tipDialog.show("提示", "为了账户安全，请先设置支付密码", "暂不", "立即设置");
                    return;
                }
                startActivity(new Intent(WalletActivity.this, RechargeActivity.class));
                break;
            case R.id.lay_alipay:
                Intent alipayIntent = new Intent(WalletActivity.this, AlipayAcitivty.class);
                startActivity(alipayIntent);
                break;
            case R.id.lay_bank:
                startActivity(new Intent(WalletActivity.this, BankActivity.class));
                break;
            case R.id.lay_setpay:
                // Reads the cached user rather than balanceEntity, so this row works before the
                // balance arrives. With no password it goes to create one; otherwise it opens the
                // management screen.
                if (!userEntity.isSetPayPwd) {
                    Intent intent = new Intent(WalletActivity.this, FindPayPwdActivity.class);
                    intent.putExtra("isSetPayPwd", true);
                    startActivity(intent);
                    return;
                }
                startActivity(new Intent(WalletActivity.this, PayPwdManageActivity.class));
                break;
            case R.id.lay_auth:
                // Authentication waits for the balance response, even though the entity itself is
                // not passed on.
                if (balanceEntity == null) return;
                startActivity(new Intent(WalletActivity.this, AuthenticationActivity.class));
                break;
            case R.id.lay_red_details:
                startActivity(new Intent(this, RedStatisticsActivity.class));
                break;
            case R.id.lay_affirm:
                Intent affirmIntent = new Intent(WalletActivity.this, WebViewActivity.class);
                // Appends a fixed path and the type=userService query to the h5Domain from the
                // cached app config.
                affirmIntent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/news?type=userService");
                affirmIntent.putExtra(WebViewActivity.TITLE, "服务协议");
                startActivity(affirmIntent);
                break;
        }
    }

    /**
     * Returns false without feedback while the balance is not loaded. It also returns false after
     * showing a dialog when no payment password is set; the dialog's confirm button opens
     * FindPayPwdActivity in create mode and then dismisses the dialog. It returns true only when
     * both checks pass.
     */
    private boolean verify() {
        if (balanceEntity == null) return false;
        if (!balanceEntity.isSetPayPwd) {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setOnDialogClickListener(() -> {
                Intent intent = new Intent(WalletActivity.this, FindPayPwdActivity.class);
                intent.putExtra("isSetPayPwd", true);
                startActivity(intent);
                tipDialog.dismiss();
            });
            tipDialog.show("提示", "为了账户安全，请先设置支付密码", "暂不", "立即设置");
            return false;
        }
        return true;
    }

    @Override
    public void onGetBalanceSuccess(BalanceEntity entity) {
        // The first answer of a wallet not yet opened takes the user to open it.
        if (balanceEntity == null && !entity.isPayWallet) {
            startActivity(new Intent(WalletActivity.this, OpenWalletActivity.class));
        }
        // Assigned after the check, so only the first response can open OpenWalletActivity. Later
        // resumes with a still-unopened wallet do not redirect again.
        balanceEntity = entity;
        // The balance string is shown as a parsed double, so "12.50" becomes "12.5" and "100"
        // becomes "100.0". A non-numeric string throws NumberFormatException.
        balance.setText(Double.parseDouble(entity.balance) + "");
    }

    @Override
    public void onGetGroupBalanceListSuccess(List<GroupPointEntity.MembersBean> list) {

    }

}
