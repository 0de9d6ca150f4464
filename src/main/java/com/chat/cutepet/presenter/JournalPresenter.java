/*
 * Sends one log upload request per call and tells the view when the server accepts it. The request
 * is built from a JournalModel Retrofit proxy, executed on the RxJava io scheduler and observed on
 * the Android main thread, so onUploadLogSuccess runs on the UI thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.JournalContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.JournalModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads log text tagged with a user id and device info.
 */
public class JournalPresenter extends HttpPresenter<JournalContract.IJournalView> implements JournalContract.IJournalPresenter{

    public JournalPresenter(JournalContract.IJournalView view) {
        super(view);
    }

    @Override
    public void uploadLog(String userId, String content, String deviceInfo) {
        getRetrofit().create(JournalModel.class)
                .uploadLog(userId, content, deviceInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onUploadLogSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
