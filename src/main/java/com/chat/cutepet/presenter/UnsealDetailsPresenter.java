/*
 * Fetches the details of a ban appeal for one group and hands them to the view. The request runs
 * on the IO scheduler and the result arrives on the Android main thread. onSuccess runs the base
 * success handling first and then forwards the parsed entity unchanged. Failures go straight to
 * the HttpSubscriber base handling, and the view gets no callback for them.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.UnsealDetailsContract;
import com.chat.cutepet.entity.AppealDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.UnsealDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnsealDetailsPresenter extends HttpPresenter<UnsealDetailsContract.IUnsealDetailsView> implements UnsealDetailsContract.IUnsealDetailsPresenter {

    public UnsealDetailsPresenter(UnsealDetailsContract.IUnsealDetailsView baseView) {
        super(baseView);
    }

    @Override
    public void getBanAppealDetails(String type, String groupId) {
        // type and groupId go to the model without any checking, and this presenter is passed to
        // HttpSubscriber.
        getRetrofit().create(UnsealDetailsModel.class).banAppealDetails(type, groupId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AppealDetailsEntity, HttpDataEntity<AppealDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(AppealDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetBanAppealDetailsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
