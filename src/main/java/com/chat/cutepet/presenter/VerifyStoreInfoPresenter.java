/*
 * Loads shop information for store verification from the server and passes it to the view. The
 * request runs on the IO scheduler. onSuccess delivers the VIPShopInfoEntity on the Android main
 * thread after the base success handling. Failures are left to HttpSubscriber with no view
 * callback.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.VerifyStoreInfoContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.VIPShopInfoEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.VerifyStoreInfoModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description:认证门店
 */
public class VerifyStoreInfoPresenter extends HttpPresenter<VerifyStoreInfoContract.IVerifyStoreInfoView> implements VerifyStoreInfoContract.IVerifyStoreInfoPresenter {

    public VerifyStoreInfoPresenter(VerifyStoreInfoContract.IVerifyStoreInfoView baseView) {
        super(baseView);
    }

    @Override
    public void getShopInfo() {
        // Takes no arguments; which shop comes back is decided by the server call alone.
        getRetrofit().create(VerifyStoreInfoModel.class).getShopInfo().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<VIPShopInfoEntity, HttpDataEntity<VIPShopInfoEntity>>(this) {
                    @Override
                    public void onSuccess(VIPShopInfoEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetShopInfoSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

}
