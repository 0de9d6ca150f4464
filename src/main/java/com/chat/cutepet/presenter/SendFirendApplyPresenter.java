/*
 * Sends a friend request with an encrypted source and an MD5 signature made from the request
 * fields and the logged-in user's id. The network call runs on an IO thread, and the result comes
 * back on the main thread. Success is passed to the view's onSendFriendSuccess, and failures fall
 * to the HttpSubscriber base handling.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.SendFirendApplyContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SearchDetailsModel;
import com.chat.cutepet.utils.DesUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import java.security.NoSuchAlgorithmException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendFirendApplyPresenter extends HttpPresenter<SendFirendApplyContract.ISendFirendApplyView> implements SendFirendApplyContract.ISendFirendApplyPresenter{


    public SendFirendApplyPresenter(SendFirendApplyContract.ISendFirendApplyView iSendFirendApplyView) {
        super(iSendFirendApplyView);
    }

    @Override
    public void doSendFriendApply(String friendUserId, String content, String addType, String remark, String source) {
        // A null or empty source stays as the empty string. A failed encryption also leaves it
        // empty, and the request is still sent without a source.
        String desSource = "";
        try {
            if (!TextUtils.isEmpty(source)) {
                desSource = DesUtil.encrypt(source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sign = null;
        try {
            // The four parts are joined with no separator. For example, friendUserId "12", addType
            // "1", an empty source and user id 7 are hashed as "1217", so changing the order
            // changes the signature.
            sign = DesUtil.md5(friendUserId + addType + desSource + LocalConfig.getInstance().getUserInfo().id);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // A null sign means md5 threw. The request is then dropped with an error toast instead of
        // being sent unsigned.
        if (TextUtils.isEmpty(sign)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit()
                .create(SearchDetailsModel.class)
                .sendFriendApply(friendUserId, content, addType, remark, desSource, sign)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        getView().onSendFriendSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
