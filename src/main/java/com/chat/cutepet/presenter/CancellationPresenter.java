/*
 * Requests account cancellation behind a loading indicator and passes the server's
 * CancellationEntity to the view. The indicator goes up before the request and is dismissed in
 * both the success and failure callbacks.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.CancellationContract;
import com.chat.cutepet.entity.CancellationEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.CancellationModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancellationPresenter extends HttpPresenter<CancellationContract.ICancellationView> implements CancellationContract.ICancellationPresenter {
    public CancellationPresenter(CancellationContract.ICancellationView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void doCancellation() {
        getBaseView().showLoading();
        getRetrofit().create(CancellationModel.class)
                .cancellation()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<CancellationEntity, HttpDataEntity<CancellationEntity>>(this) {
                    @Override
                    public void onSuccess(CancellationEntity cancellationEntity) {
                        super.onSuccess(cancellationEntity);
                        // The indicator is dismissed before the view is notified, so
                        // onCancellationSuccess runs with it already closed.
                        getBaseView().dismissLoading();
                        getView().onCancellationSuccess(cancellationEntity);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        // The indicator closes before the base failure handling runs, so it does
                        // not stay over any error it shows.
                        getBaseView().dismissLoading();
                        return super.onFailure(info, flag);
                    }
                });
    }
}
