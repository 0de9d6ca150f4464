/*
 * Shows the user's grade and expiry from the cached user info. A VIP or SVIP tap first checks for
 * a pay password, then offers a period picker whose choice goes to createGradeOrder. The presenter
 * answers through onCreateGradeOrder, which opens the password dialog for that order; the entered
 * password goes to doPayBalance, and onPayBalanceSuccess closes the screen. The pay-list and
 * bank-card callbacks of the contract do nothing here.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.VIPContract;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.entity.VIPOrderEntity;
import com.chat.cutepet.presenter.VIPPresenter;
import com.chat.cutepet.ui.widget.PwdPopDialog;
import com.chat.cutepet.ui.widget.SinglePickerDialog;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 会员开通: pick VIP or SVIP and a period; the server creates the grade order and prices it, and
 * the order is paid from the balance with the pay password. The grade itself comes from the
 * server afterwards; nothing is granted here.
 */
public class VIPActivity extends BaseActivity<VIPPresenter> implements VIPContract.IVIPView {
    /**
     * PERIODS and TYPES are parallel arrays: the label at index i is sent as the type at index i,
     * so the third label, 年度, sends "year". They must keep the same order and length.
     */
    private static final List<String> PERIODS = Arrays.asList("月度", "季度", "年度");
    private static final String[] TYPES = {"month", "quarter", "year"};
    @BindView(R.id.current)
    TextView current;

    @Override
    public VIPPresenter initPresenter() {
        return new VIPPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        UserEntity user = LocalConfig.getInstance().getUserInfo();
        // The literal is on the left of equals, so a null grade does not throw. Any grade other
        // than "vip" or "superVip", null included, shows as 普通用户.
        String grade = "vip".equals(user.grade) ? "VIP会员" : "superVip".equals(user.grade) ? "SVIP会员" : "普通用户";
        // The expiry part is appended only when expireTime is non-empty, so a user with no expiry
        // sees just the grade.
        current.setText("当前等级：" + grade + (TextUtils.isEmpty(user.expireTime) ? "" : "，到期时间：" + user.expireTime));
    }

    @OnClick({R.id.vip, R.id.svip})
    public void onViewClicked(View view) {
        // Payment below needs a pay password, so a user without one is sent to FindPayPwdActivity
        // with ISSETPAYPWD true, and no order is created.
        if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd) {
            Intent intent = new Intent(this, FindPayPwdActivity.class);
            intent.putExtra(FindPayPwdActivity.ISSETPAYPWD, true);
            startActivity(intent);
            return;
        }
        // Only two ids reach this method, so any view that is not R.id.vip is treated as SVIP.
        String grade = view.getId() == R.id.vip ? "vip" : "superVip";
        // The index of the picked label in PERIODS selects the server type from TYPES. The two
        // trailing empty strings are passed as they are.
        new SinglePickerDialog(this).show("开通时长", PERIODS, "", period ->
                getPresenter().createGradeOrder(grade, TYPES[PERIODS.indexOf(period)], "", ""));
    }

    @Override
    public void onCreateGradeOrder(VIPOrderEntity order) {
        PwdPopDialog dialog = new PwdPopDialog(this);
        // The price is turned into a string by concatenation before the dialog displays it.
        dialog.show("" + order.price);
        // The order number comes from the server's order, so the payment always targets the order
        // just created.
        dialog.setOnCodeClickListener(pwd -> getPresenter().doPayBalance(order.orderNo, pwd));
    }

    @Override
    public void onPayBalanceSuccess() {
        toast("开通成功");
        finish();
    }

    @Override
    public void onGetPayListSuccess(PayListEntity payList) {
    }

    @Override
    public void onBankCardPaySuccess(String orderNo) {
    }
}
