/*
 * Loads transfer settings and creates a transfer through TransferModel, each request running on
 * the io scheduler with results delivered on the main thread. Settings come back as a
 * TransferSettingEntity for the view, and a created transfer comes back as a TransferEntity passed
 * to onCreateTransferSuccess. Failures go to the base HttpSubscriber handling alone.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.TransferContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.TransferEntity;
import com.chat.cutepet.entity.TransferSettingEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.TransferModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransferPresenter extends HttpPresenter<TransferContract.ITransferView> implements TransferContract.ITransferPresenter {

    public TransferPresenter(TransferContract.ITransferView iTransferView) {
        super(iTransferView);
    }

    @Override
    public void doGetTransferSetting() {
        getRetrofit().create(TransferModel.class)
                .getTransferSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferSettingEntity, HttpDataEntity<TransferSettingEntity>>(this) {
                    @Override
                    public void onSuccess(TransferSettingEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetTransferSettingSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void doCreateTransfer(long userId, String money) {
        getRetrofit().create(TransferModel.class)
                .createTransfer(userId, money, true)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferEntity, HttpDataEntity<TransferEntity>>(this, "正在发起转账") {
                    @Override
                    public void onSuccess(TransferEntity transferEntity) {
                        super.onSuccess(transferEntity);
                        getView().onCreateTransferSuccess(transferEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
