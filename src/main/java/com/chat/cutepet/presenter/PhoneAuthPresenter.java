/*
 * Handles phone-number verification for a payment flow: it can fetch the most recently used bank
 * card and submit a verification token. The two requests are independent, and each reports success
 * to its own view callback.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.PhoneAuthContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PhoneAuthEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.PhoneAuthModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneAuthPresenter extends HttpPresenter<PhoneAuthContract.IPhoneAuthView> implements PhoneAuthContract.IPhoneAuthPresenter {
    public PhoneAuthPresenter(PhoneAuthContract.IPhoneAuthView v) {
        super(v);
    }

    @Override
    public void getRecentlyBankCard() {
        // Takes no parameters; the PhoneAuthEntity from the server goes to the view unchanged.
        getRetrofit().create(PhoneAuthModel.class).getRecentlyBankCard()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PhoneAuthEntity, HttpDataEntity<PhoneAuthEntity>>(this) {
                    @Override
                    public void onSuccess(PhoneAuthEntity data) {
                        super.onSuccess(data);
                        getView().onGetRecentlyBankCardSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doMobileVerify(String token) {
        // The token is passed through exactly as given; nothing is checked or transformed here.
        getRetrofit().create(PhoneAuthModel.class).mobileVerify(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The response body is ignored; only the fact of success reaches the view.
                        getView().onMobileVerifySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
