/*
 * Reuses the bank-card binding screen to bind an Alipay account instead. It hides the
 * card-specific rows, relabels the name and phone fields, and replaces code sending, submission
 * and the success step with Alipay calls on the same presenter. Because initData is emptied, the
 * parent's balance request and one-key phone verification setup never run here. The checks below
 * therefore test the text fields directly rather than the balance data.
 */
package com.chat.cutepet.ui.activity.center;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.utils.DoubleClickUtils;

public class AddAlipayActivity extends AddBankActivity {
    @BindView(R.id.name_title)
    TextView nameTitle;
    @BindView(R.id.phone_title)
    TextView phoneTitle;
    /**
     * Hides the parent's editPhone field; both bindings look up R.id.edit_phone, so the two fields
     * refer to the same view.
     */
    @BindView(R.id.edit_phone)
    EditText editPhone;

    @Override
    public void initWidget() {
        super.initWidget();
        // Runs after super.initWidget so these changes override the parent's setup; for example,
        // the parent hides bottom_tip and this shows it again.
        findViewById(R.id.lay_top_tip).setVisibility(View.GONE);
        findViewById(R.id.bank).setVisibility(View.GONE);
        findViewById(R.id.lay_card).setVisibility(View.GONE);
        findViewById(R.id.banck_no_layout).setVisibility(View.GONE);
        findViewById(R.id.bottom_tip).setVisibility(View.VISIBLE);
        nameTitle.setText("支付宝实名");
        phoneTitle.setText("支付宝账号");
        editPhone.setHint("请输入手机号或者邮箱");
        editPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected void initData() {
    }

    /**
     * Unlike the parent version, it has no balance-loaded check, so it works even though initData
     * never fetches the balance.
     */
    @Override
    protected void sendCode(){
        if (DoubleClickUtils.isDouble()){
            return;
        }
        if (TextUtils.isEmpty(editName.getText().toString())) {
            toast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            toast("请输入手机号");
            return;
        }
        showLoading();
        getPresenter().bindAlipaySendCode(editPhone.getText().toString());
    }

    @Override
    protected void doAuth() {
        if (TextUtils.isEmpty(editName.getText().toString())){
            toast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(editPhone.getText().toString())){
            toast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(editCode.getText().toString())){
            toast("请输入验证码");
            return;
        }
        showLoading();
        getPresenter().bindAlipayAccount(editName.getText().toString(),editPhone.getText().toString(),editCode.getText().toString());
    }

    /**
     * Unlike the parent version, it leaves the cached user info unchanged before returning
     * RESULT_OK and closing.
     */
    @Override
    public void onBindBankSuccess() {
        dismissLoading();
        toast("绑定支付宝成功");
        setResult(RESULT_OK);
        finish();
    }
}
