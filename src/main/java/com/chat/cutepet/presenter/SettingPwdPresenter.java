/*
 * Sends a new password to the server and reports success to the view. The work runs on an IO
 * thread, and the result comes back on the main thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.SettingPwdContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SettingPwdModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPwdPresenter extends HttpPresenter<SettingPwdContract.ISettingPwdView> implements SettingPwdContract.ISettingPwdPresenter{


    public SettingPwdPresenter(SettingPwdContract.ISettingPwdView iSettingPwdView) {
        super(iSettingPwdView);
    }

    /**
     * The pwd string goes to setPwd exactly as passed, with no encryption or checks here. The
     * response body is ignored and only onSettingPwdSuccess is called, while failures fall to the
     * HttpSubscriber base handling.
     */
    @Override
    public void settingPwd(String pwd) {
        getRetrofit()
                .create(SettingPwdModel.class)
                .setPwd(pwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        getView().onSettingPwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
