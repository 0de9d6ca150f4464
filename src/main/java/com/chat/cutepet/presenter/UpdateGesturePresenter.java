/*
 * Checks a trade password with the server. The password is encrypted with DesUtil.encrypt and sent
 * through checkTradePwd on the IO scheduler. The view hears the outcome on the main thread as one
 * boolean: true on success and false on any failure.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.UpdateGestureContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.UpdateGestureModel;
import com.chat.cutepet.utils.DesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description:更新手势密码
 */
public class UpdateGesturePresenter extends HttpPresenter<UpdateGestureContract.IUpdateGestureView> implements UpdateGestureContract.IUpdateGesturePresenter {

    public UpdateGesturePresenter(UpdateGestureContract.IUpdateGestureView baseView) {
        super(baseView);

    }
    @Override
    public void doCheckTradePwd(String tradePwd) {
        // Starts empty, so if encryption throws, s is still empty and the check below stops the
        // request.
        String s = "";
        try {
            // Concatenating with "" turns a null tradePwd into the text "null" rather than
            // throwing.
            s = DesUtil.encrypt(""+tradePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty ciphertext means encryption failed, so the user gets a toast and nothing is sent
        // to the server.
        if (TextUtils.isEmpty(s)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(UpdateGestureModel.class).checkTradePwd(s).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onCheckTradePwdSuccess(true);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // The view is told false before the base failure handling runs, so every
                        // failure reaches it.
                        getView().onCheckTradePwdSuccess(false);
                        return super.onFailure(message, code);
                    }
                });
    }

}
