/*
 * Sends a boolean free flag to the server, either alone or with an encrypted PIN. settingFreePwd
 * sends only the flag. verifySettingFreePwd encrypts the PIN first and reports its own failures to
 * the view. Both run the request on an IO thread and report results on the main thread.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.SettingFreePwdContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SettingFreePwdModel;
import com.chat.cutepet.utils.DesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingFreePwdPresenter extends HttpPresenter<SettingFreePwdContract.ISettingFreePwdView> implements SettingFreePwdContract.ISettingFreePwdPresenter{


    public SettingFreePwdPresenter(SettingFreePwdContract.ISettingFreePwdView iSettingFreePwdView) {
        super(iSettingFreePwdView);
    }

    /**
     * Sends the flag with no PIN. The response body is ignored, and the view only hears
     * onSettingFreePwdSuccess.
     */
    @Override
    public void settingFreePwd(boolean free) {
        getRetrofit()
                .create(SettingFreePwdModel.class)
                .setFreePwd(free)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        getView().onSettingFreePwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void verifySettingFreePwd(boolean free, String pin) {
        String desPin = "";
        try {
            // Concatenating with "" turns a null pin into the text "null", so encryption always
            // receives a string.
            desPin = DesUtil.encrypt(pin + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An encryption error leaves desPin empty. The toast here goes through the application
        // context rather than the view, and no request is made.
        if (TextUtils.isEmpty(desPin)) {
            Toast.makeText(MApplication.context, "参数加密出错", Toast.LENGTH_SHORT).show();
            return;
        }
        getRetrofit()
                .create(SettingFreePwdModel.class)
                .verifySettingFreePwd(free, desPin)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        getView().onVerifySettingFreePwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        getView().onVerifySettingFreePwdFailed(errorMsg, errorCode);
                        return false;
                    }
                });
    }
}
