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
    public void doSendFriendApply(String type, String userId, String acceptUserId, String groupId, String content) {
        String desContent = "";
        try {
            if (!TextUtils.isEmpty(content)) {
                desContent = DesUtil.encrypt(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sign = null;
        try {
            sign = DesUtil.md5(type + acceptUserId + desContent + LocalConfig.getInstance().getUserInfo().id);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(sign)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit()
                .create(SearchDetailsModel.class)
                .sendFriendApply(type, userId, acceptUserId, groupId, desContent, sign)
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
