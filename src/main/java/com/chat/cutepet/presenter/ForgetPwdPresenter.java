/*
 * Drives the forgotten-password screen. Each of its four methods builds a Retrofit client for
 * ForgetPwdModel, starts one request on the IO scheduler and delivers the result on the Android
 * main thread to an HttpSubscriber bound to this presenter. Success callbacks only signal the view
 * and pass no data on, while failures go unchanged to HttpSubscriber's own onFailure. sendPwdMsg
 * and sendCode both end in onSendPwdMsgSuccess, and findPwd and findLoginPwd both end in
 * onFindPwdSuccess, so the view cannot tell which method of each pair completed. No state is kept
 * between calls.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ForgetPwdContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ForgetPwdModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 忘记密码 presenter
 *
 */

public class ForgetPwdPresenter extends HttpPresenter<ForgetPwdContract.IForgetPwdView> implements ForgetPwdContract.IForgetPwdPresenter {

    public ForgetPwdPresenter(ForgetPwdContract.IForgetPwdView view) {
        super(view);
    }

    @Override
    public void sendPwdMsg() {
        // getRetrofit().create builds a fresh ForgetPwdModel proxy on every call. subscribeOn(io)
        // keeps the network work off the UI thread, and observeOn(mainThread) is what lets the
        // callbacks below touch the view.
        getRetrofit().create(ForgetPwdModel.class)
                .sendPwdMsg()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        // The base onSuccess runs before the view is told, so whatever
                        // HttpSubscriber does there happens first. The Object payload is then
                        // dropped.
                        super.onSuccess(data);
                        getView().onSendPwdMsgSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Overriding only to call super leaves failure handling, and the returned
                        // flag, exactly as HttpSubscriber defines them.
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void findPwd(String code, String password) {
        getRetrofit().create(ForgetPwdModel.class)
                .findPwd(code, password)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        getView().onFindPwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void sendCode(String account) {
        // Unlike sendPwdMsg, this sends the given account together with the fixed second argument
        // "userPwd". Success reuses onSendPwdMsgSuccess.
        getRetrofit().create(ForgetPwdModel.class)
                .sendMsg(account,"userPwd")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        getView().onSendPwdMsgSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void findLoginPwd(String account, String code, String password) {
        // This is the account-based variant of findPwd. Account, code and password go through
        // unchanged, with no check for empty values, and success reuses onFindPwdSuccess.
        getRetrofit().create(ForgetPwdModel.class)
                .findLoginPwd(account, code, password)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        getView().onFindPwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
