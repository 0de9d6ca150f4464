/*
 * Sends an old and a new password to the server's updatePwd call and tells the view once it
 * succeeds. The request runs on the IO scheduler and callbacks arrive on the main thread. The
 * response body is typed as Object and never read. Failures are left to the HttpSubscriber base
 * handling, with no view callback.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.UpdatePwdContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.UpdatePwdModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description:更新密码
 */
public class UpdatePwdPresenter extends HttpPresenter<UpdatePwdContract.IUpdatePwdView> implements UpdatePwdContract.IUpdatePwdPresenter {

    public UpdatePwdPresenter(UpdatePwdContract.IUpdatePwdView baseView) {
        super(baseView);

    }

    @Override
    public void updatePwd(String oldPwd, String newPwd) {
        // Both passwords are passed to the model exactly as received.
        getRetrofit().create(UpdatePwdModel.class).updatePwd(oldPwd, newPwd).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object entity) {
                        super.onSuccess(entity);
                        getView().onUpdatePwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
