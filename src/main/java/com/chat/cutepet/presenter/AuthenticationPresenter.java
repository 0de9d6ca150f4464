/*
 * Submits identity verification and fetches the stored verification info for the authentication
 * screen. doAuth shows a loading indicator before the request and dismisses it in both its success
 * and failure callbacks. getAuthInfo runs without an indicator and passes the returned
 * BalanceEntity straight to the view.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.AuthenticationContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AuthenticationModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthenticationPresenter extends HttpPresenter<AuthenticationContract.IAuthenticationView> implements AuthenticationContract.IAuthenticationPresenter {
    public AuthenticationPresenter(AuthenticationContract.IAuthenticationView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void doAuth(String name, String idCard) {
        // The indicator goes up before subscribing, so it is visible while the io request runs.
        // Each callback below closes it.
        getBaseView().showLoading();
        getRetrofit().create(AuthenticationModel.class)
                .doAuth(name,idCard)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The returned string is not used; the view is told before the indicator
                        // closes.
                        getView().onAuthSuccess();
                        getBaseView().dismissLoading();
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        // The indicator is dismissed before delegating, so it closes whatever the
                        // base failure handling then does with info and flag.
                        getBaseView().dismissLoading();
                        return super.onFailure(info, flag);
                    }
                });
    }

    @Override
    public void getAuthInfo() {
        getRetrofit().create(AuthenticationModel.class)
                .getAuthInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
                    @Override
                    public void onSuccess(BalanceEntity o) {
                        super.onSuccess(o);
                        getView().onGetAuthInfoSuccess(o);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }
}
