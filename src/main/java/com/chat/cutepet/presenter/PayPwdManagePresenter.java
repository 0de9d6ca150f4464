/*
 * Changes the payment password. Both the old and new values are encrypted through DesUtil before
 * being sent, and the request is skipped with a toast when the pre-send check finds an empty
 * value.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.PayPwdManageContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.PayPwdManageModel;
import com.chat.cutepet.utils.DesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPwdManagePresenter extends HttpPresenter<PayPwdManageContract.IPayPwdManageView>
        implements PayPwdManageContract.IPayPwdManagePresenter {
    public PayPwdManagePresenter(PayPwdManageContract.IPayPwdManageView v) {
        super(v);
    }

    @Override
    public void updatePayPwd(String oldPasswd, String passwd) {
        // Both values start empty so that if DesUtil throws, the old-password value stays empty
        // and the check below stops the request.
        String encryptOldPayPassword = "";
        String encryptPassword = "";

        try {
            // Appending "" turns a null argument into the text "null" instead of passing null into
            // encrypt.
            encryptOldPayPassword = DesUtil.encrypt(oldPasswd + "");
            encryptPassword = DesUtil.encrypt(passwd + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns before any network call and reports through getBaseView(), so the view gets no
        // success callback in this case.
        if (TextUtils.isEmpty(encryptOldPayPassword) || TextUtils.isEmpty(passwd)) {
            getBaseView().showToast("参数加密出错");
            return;
        }

        // Only the encrypted strings go over the wire; the plain arguments are not sent.
        getRetrofit().create(PayPwdManageModel.class).updatePayPwd(encryptOldPayPassword, encryptPassword)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onUpdatePayPwdSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
