/*
 * Handles phone sign-up in two steps: it requests a verification code for a phone number, then
 * registers with that code plus the login password, pay password and safeCode. Because
 * registerPhone takes the code as input, getVerificationCode has to succeed first. Each step calls
 * RegisterModel on the IO scheduler and reports success to the view on the main thread. Failures
 * go to the base subscriber.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.RegisterContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.RegisterModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册
 */


public class RegisterPresenter extends HttpPresenter<RegisterContract.IRegisterView> implements RegisterContract.IRegisterPresenter {

    public RegisterPresenter(RegisterContract.IRegisterView view) {
        super(view);
    }

    /**
     * Sends the phone number as given and passes the server's response string to the view as is.
     */
    @Override
    public void getVerificationCode(String phoneNumber) {
        getRetrofit()
                .create(RegisterModel.class)
                .getVerCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onGetVerificationCodeSuccess(s);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * All five values are sent as given. No DesUtil step is applied to the pay password here,
     * unlike dealBankCardPay in the recharge flow.
     */
    @Override
    public void registerPhone(String phone, String vcode, String pwd, String payPwd, String safeCode) {
        getRetrofit()
                .create(RegisterModel.class)
                .registerPhone(phone, vcode, pwd, payPwd, safeCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        // The response body is ignored, and the view only learns that registration
                        // went through.
                        getView().onRegisterPhoneSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
