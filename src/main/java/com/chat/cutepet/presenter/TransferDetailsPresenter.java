/*
 * Fetches a transfer's details and confirms or returns a transfer through TransferDetailsModel.
 * All three calls build the service, subscribe on the io scheduler, observe on the main thread and
 * pass success to the view. None adds failure handling beyond the base HttpSubscriber. The ids go
 * to the server as plain values.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.TransferDetailsContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.TransferDetailsEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.TransferDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransferDetailsPresenter extends HttpPresenter<TransferDetailsContract.ITransferDetailsView> implements TransferDetailsContract.ITransferDetailsPresenter {

    public TransferDetailsPresenter(TransferDetailsContract.ITransferDetailsView iTransferDetailsView) {
        super(iTransferDetailsView);
    }

    @Override
    public void doGetTransferDetails(long transferId) {
        getRetrofit().create(TransferDetailsModel.class)
                .getTransferDetails(transferId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferDetailsEntity, HttpDataEntity<TransferDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(TransferDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetTransferDetailsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void doConfirmTransfer(long id) {
        getRetrofit().create(TransferDetailsModel.class)
                .confirmTransfer(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferDetailsEntity, HttpDataEntity<TransferDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(TransferDetailsEntity entity) {
                        super.onSuccess(entity);
                        // The view gets only a signal, so any updated transfer state has to come
                        // from another doGetTransferDetails call.
                        getView().onConfirmTransferSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void doGiveBackTransfer(long id) {
        getRetrofit().create(TransferDetailsModel.class)
                .giveBackTransfer(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferDetailsEntity, HttpDataEntity<TransferDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(TransferDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGiveBackTransferSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
