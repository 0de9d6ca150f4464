/*
 * Drives the account verification screen through three independent requests on AccountAuthModel:
 * loading the current auth info, fetching a token for the real-person check, and submitting that
 * check. Each method creates a new proxy from the inherited Retrofit instance. The network work
 * runs on the IO scheduler and the callbacks run on the Android main thread. The presenter keeps
 * no state between the calls, and every failure is left to the base HttpSubscriber handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.AccountAuthContract;
import com.chat.cutepet.entity.AuthInfoEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AccountAuthModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountAuthPresenter extends HttpPresenter<AccountAuthContract.IAccountAuthView> implements AccountAuthContract.IAccountAuthPresenter {

    public AccountAuthPresenter(AccountAuthContract.IAccountAuthView baseView) {
        super(baseView);
    }

    @Override
    public void getAuthInfo() {
        // The AuthInfoEntity from the response is passed to the view as it arrives.
        getRetrofit().create(AccountAuthModel.class)
                .getAuthInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AuthInfoEntity, HttpDataEntity<AuthInfoEntity>>(this) {
                    @Override
                    public void onSuccess(AuthInfoEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetAuthInfoSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getRealPersonToken() {
        // The token comes back as a plain String and goes to onGetRealPersonTokenSuccess. This
        // presenter does not keep it, and doRealPerson takes no token argument.
        getRetrofit().create(AccountAuthModel.class)
                .getRealPersonToken()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getView().onGetRealPersonTokenSuccess(result);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doRealPerson() {
        // The response payload is typed as Object and ignored. Only onRealPersonSuccess, with no
        // arguments, tells the view that the check went through.
        getRetrofit().create(AccountAuthModel.class)
                .realPerson()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object entity) {
                        super.onSuccess(entity);
                        getView().onRealPersonSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
