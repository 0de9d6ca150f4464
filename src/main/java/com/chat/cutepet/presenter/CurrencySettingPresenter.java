/*
 * Sends one delete request for records of a given type and day count and notifies the view when it
 * succeeds; the request runs on the io scheduler and the result arrives on the main thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.CurrencySettingContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.CurrencySettingModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrencySettingPresenter extends HttpPresenter<CurrencySettingContract.ICurrencySettingView> implements CurrencySettingContract.ICurrencySettingPresenter {
    public CurrencySettingPresenter(CurrencySettingContract.ICurrencySettingView view) {
        super(view);
    }

    /**
     * days is sent with the recordType, but onDeleteRecordSuccess carries neither. The view must
     * remember which row it asked to remove.
     */
    @Override
    public void deleteRecord(String recordType, int days) {
        getRetrofit().create(CurrencySettingModel.class).deleteRecord(recordType, days)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The server payload is ignored; failures add no view callback and are
                        // left to HttpSubscriber.
                        getView().onDeleteRecordSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
