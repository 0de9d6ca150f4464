/*
 * Runs the server calls for logging in with a phone and a verification code. These are sending a
 * login code, logging in with the code and an invitation code, saving a push id, and loading an
 * area list. doLogin and sendCode show the base view's loading indicator before the request and
 * dismiss it on both success and failure, so each path must keep its dismissLoading call. All
 * calls run on the IO scheduler and report back on the Android main thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.VerifyCodeContract;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.LoginModel;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description:登录验证码
 */
public class VerifyCodePresenter extends HttpPresenter<VerifyCodeContract.IVerifyCodeView> implements VerifyCodeContract.IVerifyCodePresenter {

    public VerifyCodePresenter(VerifyCodeContract.IVerifyCodeView baseView) {
        super(baseView);
    }

    @Override
    public void doLogin(String mobile, String code, String invitationCode) {
        // Shown before the request is built; both callbacks below dismiss it.
        getBaseView().showLoading();
        getRetrofit().create(LoginModel.class).doLogin(mobile, code, invitationCode).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this) {
                    @Override
                    public void onSuccess(LoginEntity entity) {
                        super.onSuccess(entity);
                        // Loading is dismissed before the view handles the LoginEntity.
                        getBaseView().dismissLoading();
                        getView().onLoginSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // The view gets the code and message, in that order, before the loading
                        // indicator closes and the base failure handling runs.
                        getView().onLoginFail(code, message);
                        getBaseView().dismissLoading();
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void sendCode(String phone) {
        getBaseView().showLoading();
        // The fixed "loginCode" argument is sent along with the phone number.
        getRetrofit().create(LoginModel.class).sendCode(phone, "loginCode").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getBaseView().dismissLoading();
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // On failure code 4001 the local canRegister flag is stored as false.
                        // Nothing in this presenter sets it back to true, not even a later
                        // success.
                        if (code == 4001) {
                            LocalConfig.get().put("canRegister", false);
                        }
                        // Other failure codes only close the loading indicator and use the base
                        // handling; the view gets no failure callback for sending a code.
                        getBaseView().dismissLoading();
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void savePushId(String pushId) {
        // Registers the push id with the fixed platform string "android"; the result is ignored
        // and no view method is called.
        getRetrofit().create(LoginModel.class).savePushId("android", pushId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object entity) {
                        super.onSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getAreas() {
        // Loads the area list with no arguments and hands the whole list to the view.
        getRetrofit().create(LoginModel.class).getAreas().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<AreasEntity>, HttpDataEntity<List<AreasEntity>>>(this) {
                    @Override
                    public void onSuccess(List<AreasEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetAreasSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

}
