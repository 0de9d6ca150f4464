/*
 * Sends the phone-binding requests for a WeChat login through Retrofit and reports the results to
 * the bound view. Each request runs on the IO scheduler and delivers its result on the Android
 * main thread. Each response goes to an HttpSubscriber that is built with this presenter and calls
 * the base handler first. Only a successful bind or code send reaches the view; a saved push id
 * reports nothing.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.WeChatBindContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.LoginModel;
import com.chat.cutepet.model.WeChatBindModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeChatBindPresenter extends HttpPresenter<WeChatBindContract.IWeChatBindView> implements WeChatBindContract.IWeChatBindPresenter {

    public WeChatBindPresenter(WeChatBindContract.IWeChatBindView iweChatBindView) {
        super(iweChatBindView);
    }

    @Override
    public void doBindPhone(String phone, String code, String unionIdToken) {
        // Binds the phone using the SMS code and the unionIdToken from the WeChat step. The
        // LoginEntity it returns is handed to the view, which can treat it as a completed login.
        getRetrofit().create(WeChatBindModel.class)
                .doBindPhone(phone, code, unionIdToken)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        // The view is called only after the base onSuccess has run, so any shared
                        // handling in HttpSubscriber happens first.
                        getView().onBindPhoneSuccess(loginEntity);
                    }

                    @Override
                    public boolean onFailure(String error, int errCode) {
                        // Failures are left entirely to HttpSubscriber; its boolean result is
                        // passed through unchanged.
                        return super.onFailure(error, errCode);
                    }
                });
    }

    @Override
    public void sendCode(String phone) {
        // The fixed purpose "bindMobile" tells the server which flow the code is for. The returned
        // string is ignored and the view only learns that sending succeeded.
        getRetrofit().create(WeChatBindModel.class).sendCode(phone, "bindMobile")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String dataStrEntity) {
                        super.onSuccess(dataStrEntity);
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String error, int errCode) {
                        return super.onFailure(error, errCode);
                    }
                });
    }

    @Override
    public void savePushId(String pushId) {
        // Registers the push id under the platform "android"; success and failure both go only
        // through the base HttpSubscriber handling.
        getRetrofit().create(LoginModel.class).savePushId("android", pushId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public boolean onFailure(String error, int errCode) {
                        return super.onFailure(error, errCode);
                    }

                    @Override
                    public void onSuccess(Object dataStrEntity) {
                        super.onSuccess(dataStrEntity);
                    }
                });
    }
}
