/*
 * Logs the user out on the server with the token stored in LocalConfig. The view is told logout
 * succeeded whether the call succeeds or fails.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.SettingContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SettingModel;
import com.chat.cutepet.utils.config.LocalConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter extends HttpPresenter<SettingContract.ISettingView> implements SettingContract.ISettingPresenter{


    public SettingPresenter(SettingContract.ISettingView iSettingView) {
        super(iSettingView);
    }

    /**
     * The token is read from LocalConfig when the request is built, not when it completes.
     */
    @Override
    public void doLoginOut() {
        getRetrofit()
                .create(SettingModel.class)
                .loginOut(LocalConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        getView().onLoginOutSuccess();
                    }

                    // A failed request still calls onLoginOutSuccess, so the view's logout path
                    // runs either way. The base failure handling runs after that call.
                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        getView().onLoginOutSuccess();
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
