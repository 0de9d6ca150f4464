/*
 * Shows seven privacy switches and keeps them in step with a server-side record through
 * PrivacySettingPresenter. initWidget asks for the current settings, and onGetPrivacySuccess
 * copies each flag of the returned PrivacyEntity onto its switch. A tap on any switch sends that
 * switch's key and its new checked state to updatePrivacy, and onUpdatePrivacySuccess then reloads
 * the record.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.PrivacySettingContract;
import com.chat.cutepet.entity.PrivacyEntity;
import com.chat.cutepet.presenter.PrivacySettingPresenter;

public class PrivacySettingActivity extends BaseActivity<PrivacySettingPresenter> implements PrivacySettingContract.IPrivacySettingView {

    /**
     * Each switch pairs with one PrivacyEntity flag and one update key of the same name:
     * phone/mobileSearch, account/idSearch, group/groupAdd, code/qrAdd, card/businessCardAdd,
     * verification/friengVerify, details/groupVerify.
     */
    @BindView(R.id.phone)
    SwitchCompat phone;
    @BindView(R.id.account)
    SwitchCompat account;
    @BindView(R.id.group)
    SwitchCompat group;
    @BindView(R.id.code)
    SwitchCompat code;
    @BindView(R.id.card)
    SwitchCompat card;
    @BindView(R.id.verification)
    SwitchCompat verification;
    @BindView(R.id.details)
    SwitchCompat details;

    @Override
    public PrivacySettingPresenter initPresenter() {
        return new PrivacySettingPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Until this reply arrives in onGetPrivacySuccess, the switches show whatever state the
        // layout gives them.
        getPresenter().getPrivacy();
    }

    /**
     * Runs on click, after the SwitchCompat has already toggled itself, so isChecked() is the new
     * value being sent. Each key string equals the name of the matching PrivacyEntity field.
     */
    @OnClick({R.id.phone, R.id.account, R.id.group, R.id.code, R.id.card, R.id.verification, R.id.details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone:
                getPresenter().updatePrivacy("mobileSearch", phone.isChecked());
                break;
            case R.id.account:
                getPresenter().updatePrivacy("idSearch", account.isChecked());
                break;
            case R.id.group:
                getPresenter().updatePrivacy("groupAdd", group.isChecked());
                break;
            case R.id.code:
                getPresenter().updatePrivacy("qrAdd", code.isChecked());
                break;
            case R.id.card:
                getPresenter().updatePrivacy("businessCardAdd", card.isChecked());
                break;
            case R.id.verification:
                getPresenter().updatePrivacy("friengVerify", verification.isChecked());
                break;
            case R.id.details:
                getPresenter().updatePrivacy("groupVerify", details.isChecked());
                break;
        }
    }

    @Override
    public void onGetPrivacySuccess(PrivacyEntity entity) {
        // setChecked here does not reach onViewClicked, because that handler listens for clicks
        // and not for checked changes. Reloading therefore sends no updates back to the server.
        phone.setChecked(entity.mobileSearch);
        account.setChecked(entity.idSearch);
        group.setChecked(entity.groupAdd);
        code.setChecked(entity.qrAdd);
        card.setChecked(entity.businessCardAdd);
        verification.setChecked(entity.friengVerify);
        details.setChecked(entity.groupVerify);
    }

    @Override
    public void onUpdatePrivacySuccess(boolean isSuccess) {
        toast(isSuccess?"修改成功":"修改失败");
        // Reloads whatever isSuccess is, so a switch the server did not accept goes back to the
        // stored value.
        getPresenter().getPrivacy();
    }

}
