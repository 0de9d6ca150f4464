/*
 * Binds a mobile number in two steps the view drives: sendCode requests a verification code, then
 * doBindPhone submits the number with that code. The presenter keeps no state between the two
 * calls, so the view must supply the same mobile to both.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.PhoneSettingContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.PhoneSettingModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneSettingPresenter extends HttpPresenter<PhoneSettingContract.IPhoneSettingView> implements PhoneSettingContract.IPhoneSettingPresenter {
    public PhoneSettingPresenter(PhoneSettingContract.IPhoneSettingView v) {
        super(v);
    }

    @Override
    public void doBindPhone(String mobile, String code) {
        // Sends mobile and code unchanged; success carries no data.
        getRetrofit().create(PhoneSettingModel.class).doBindPhone(mobile, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onBindPhoneSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void sendCode(String mobile) {
        // Always passes the fixed string "bindAliPhoneCode" as the second argument; changing it
        // changes what the code endpoint receives.
        getRetrofit().create(PhoneSettingModel.class).sendCode(mobile, "bindAliPhoneCode")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Only signals that sending worked; the returned string is not used.
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
