/*
 * Handles the payment-password flows. It looks up the account's phone number, requests a
 * verification code, and sets or resets the payment password with a code. A setSafePayPwd call
 * sends three values. Secret inputs pass through DesUtil.encrypt first; if encryption throws or
 * yields an empty string, a toast is shown and no request is made. Each request runs on the IO
 * scheduler, is delivered on the main thread, and reports success to a view callback.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.FindPayPwdContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.FindPayPwdModel;
import com.chat.cutepet.utils.DesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置支付密码
 *
 */
public class FindPayPwdPresenter extends HttpPresenter<FindPayPwdContract.IFindPayPwdView> implements FindPayPwdContract.IFindPayPwdPresenter {
    public FindPayPwdPresenter(FindPayPwdContract.IFindPayPwdView view) {
        super(view);
    }

    /**
     * 获取手机号
     */
    @Override
    public void getMobile() {
        // The number comes back as a plain string and goes straight to onGetMobileSuccess.
        getRetrofit().create(FindPayPwdModel.class)
                .getMobile()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onGetMobileSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendCode(boolean isSetPayPwd) {
        // isSetPayPwd is passed through unchanged, and the reply content is discarded.
        getRetrofit().create(FindPayPwdModel.class)
                .sendCode(isSetPayPwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 设置支付密码
     */
    @Override
    public void setPayPwd(String pwd, String code) {
        // It starts empty so that an exception from encrypt leaves it empty and the check below
        // catches it.
        String pwdEncrypt = "";
        try {
            // Appending "" turns a null pwd into the text "null", so encrypt never receives null.
            // For example, a null pwd encrypts "null".
            pwdEncrypt = DesUtil.encrypt(pwd + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning here means no request and no success callback; the view sees only the toast.
        if (TextUtils.isEmpty(pwdEncrypt)) {
            getBaseView().showToast("参数加密出错");
            return;
        }

        // Only the password is encrypted; the verification code is sent as given.
        getRetrofit().create(FindPayPwdModel.class)
                .setPayPwd(pwdEncrypt,code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onSetPayPwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 重置支付密码
     */
    @Override
    public void retrievePayPwd(String pwd, String code) {
        // This uses the same encryption guard as setPayPwd; only the request and the success
        // callback differ.
        String pwdEncrypt = "";
        try {
            pwdEncrypt = DesUtil.encrypt(pwd + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(pwdEncrypt)) {
            getBaseView().showToast("参数加密出错");
            return;
        }

        getRetrofit().create(FindPayPwdModel.class)
                .retrievePayPwd(pwdEncrypt,code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onRetrievePayPwd();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }


    /**
     * 保密设置
     */
    @Override
    public void setSafePayPwd(String pwd, String safeCode, String confirmPayPwd) {
        // All three are encrypted in one try block. If the second call throws, the third is never
        // attempted and both stay empty, which fails the check below.
        String pwdEncrypt = "";
        String safeCodeEncrypt = "";
        String confirmPayPwdEncrypt = "";
        try {
            pwdEncrypt = DesUtil.encrypt(pwd + "");
            safeCodeEncrypt = DesUtil.encrypt(safeCode + "");
            confirmPayPwdEncrypt = DesUtil.encrypt(confirmPayPwd + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any one empty result aborts the whole request. For example, if safeCode fails to
        // encrypt, the password is not sent either.
        if (TextUtils.isEmpty(pwdEncrypt) || TextUtils.isEmpty(safeCodeEncrypt) || TextUtils.isEmpty(confirmPayPwdEncrypt)) {
            getBaseView().showToast("参数加密出错");
            return;
        }

        // The three encrypted values are sent together in this order.
        getRetrofit().create(FindPayPwdModel.class)
                .setSafePayPwd(pwdEncrypt,safeCodeEncrypt,confirmPayPwdEncrypt)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onSetSafePwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
