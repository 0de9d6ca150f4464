/*
 * Loads one contact's chat details and updates per-contact chat switches and the clean-time
 * setting, using Retrofit services built from SingleChatInfoModel. Each request does its network
 * work on the RxJava io scheduler and delivers its callbacks on the Android main thread, where the
 * view is notified. The details request sends the account id only in encrypted form and stops with
 * a toast if encryption yields nothing, while the two setters send plain values. The failure
 * handlers for details and switches still call the view, so it can reset what it shows.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.SingleChatInfoContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SingleChatInfoModel;
import com.chat.cutepet.utils.DesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SingleChatInfoPresenter extends HttpPresenter<SingleChatInfoContract.ISingleChatInfoView> implements SingleChatInfoContract.ISingleChatInfoPresenter {

    public SingleChatInfoPresenter(SingleChatInfoContract.ISingleChatInfoView iSingleChatInfoView) {
        super(iSingleChatInfoView);
    }

    @Override
    public void getSingleDetails(long accountId) {
        // Starts empty so that an exception from encrypt leaves it empty and the isEmpty check
        // below catches it. The id becomes text by concatenation, so 42 is encrypted as "42".
        String des = "";
        try {
            des = DesUtil.encrypt("" + accountId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(des)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(SingleChatInfoModel.class)
                .getSingleDetails(des)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ContactsEntity, HttpDataEntity<ContactsEntity>>(this) {
                    @Override
                    public void onSuccess(ContactsEntity contactsEntity) {
                        super.onSuccess(contactsEntity);
                        getView().onGetSingleDetailsSuccess(contactsEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        // Failure goes through the same success callback with null, so the view
                        // has to treat a null ContactsEntity as "no details".
                        getView().onGetSingleDetailsSuccess(null);
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void setSetSingleSwitch(long accountId, final String field, final boolean value) {
        getRetrofit().create(SingleChatInfoModel.class)
                .setSetSingleSwitch(accountId, field, value)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String str) {
                        super.onSuccess(str);
                        getView().onSetSingleSwitchSuccess(field, value);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        // On failure the view gets the opposite of the requested value, so asking
                        // to set a field to true yields onSetSingleSwitchSuccess(field, false) and
                        // a toggled control can be turned back.
                        getView().onSetSingleSwitchSuccess(field, !value);
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void setSingleCleanTime(long accountId, final int cleanTime) {
        getRetrofit().create(SingleChatInfoModel.class)
                .setSingleCleanTime(accountId, cleanTime)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String str) {
                        super.onSuccess(str);
                        // The view hears only of success; a failed clean-time request gets nothing
                        // beyond the base failure handling.
                        getView().onSetSingleCleanTimeSuccess(cleanTime);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
