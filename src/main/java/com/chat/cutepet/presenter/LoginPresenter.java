/*
 * Runs the login screen's server calls: sending a verification code, checking whether a phone
 * number is registered, loading areas, four login variants, and registering a push id. Every
 * method creates a LoginModel Retrofit proxy, runs the request on the io scheduler and delivers
 * the outcome on the Android main thread. All four login variants end in the same onLoginSuccess
 * callback with the returned LoginEntity, but they differ on failure: doLogin and doWeChatLogin
 * report onLoginFail, while doOneKeyLogin and doPwdLogin leave failures to the inherited handling.
 * A sendCode failure can also write a flag to LocalConfig.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.LoginContract;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.entity.PhoneEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.LoginModel;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends HttpPresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter{

    public LoginPresenter(LoginContract.ILoginView view) {
        super(view);
    }

    /**
     * phone is sent as the first argument, with the fixed second argument "loginCode".
     */
    @Override
    public void sendCode(String phone) {
        getRetrofit().create(LoginModel.class)
                .sendCode(phone, "loginCode")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){
                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // A 4001 code stores canRegister as false in LocalConfig, where other code
                        // can read it later. Any other failure code leaves the stored flag as it
                        // was.
                        if (code == 4001){
                            LocalConfig.get().put("canRegister", false);
                        }
                        // Send-code failures go to the same onisRegisterFail callback that
                        // isReigister uses, with the code and message, before the base failure
                        // handling decides the return value.
                        getView().onisRegisterFail(code, message);
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doLogin(String phone, String code, String inviteCode) {
        getRetrofit().create(LoginModel.class)
                .doLogin(phone, code, inviteCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this){
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        getView().onLoginSuccess(loginEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // The view is told about the failure first, and then the inherited
                        // handling supplies the return value.
                        getView().onLoginFail(code, message);
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getAreas() {
        getRetrofit().create(LoginModel.class)
                .getAreas()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<AreasEntity>, HttpDataEntity<List<AreasEntity>>>(this){
                    @Override
                    public void onSuccess(List<AreasEntity> areasEntities) {
                        super.onSuccess(areasEntities);
                        getView().onGetAreasSuccess(areasEntities);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void isReigister(String phone) {
        getRetrofit().create(LoginModel.class)
                .isReigister(phone)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PhoneEntity, HttpDataEntity<PhoneEntity>>(this){
                    @Override
                    public void onSuccess(PhoneEntity phoneEntity) {
                        super.onSuccess(phoneEntity);
                        getView().onisReigisterSuccess(phoneEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        getView().onisRegisterFail(code, message);
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doOneKeyLogin(String token) {
        getRetrofit().create(LoginModel.class)
                .doOneKeyLogin(token)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this){
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        getView().onLoginSuccess(loginEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doWeChatLogin(String code) {
        getRetrofit().create(LoginModel.class)
                .weChatLogin(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this){
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        getView().onLoginSuccess(loginEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        getView().onLoginFail(code, message);
                        // super.onFailure is not called here, so any base-class failure handling
                        // is skipped for WeChat login. The view learns of the error through
                        // onLoginFail alone, and the method returns true.
                        return true;
                    }
                });
    }

    @Override
    public void doPwdLogin(String account, String pwd) {
        getRetrofit().create(LoginModel.class)
                .doPwdLogin(account, pwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<LoginEntity, HttpDataEntity<LoginEntity>>(this){
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        super.onSuccess(loginEntity);
                        getView().onLoginSuccess(loginEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void savePushId(String registrationId) {
        // The platform argument is fixed to "android". The response is ignored and no view method
        // is called on success or failure, so the caller gets no confirmation either way.
        getRetrofit().create(LoginModel.class)
                .savePushId("android", registrationId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this){
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
