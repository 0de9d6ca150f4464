/*
 * Drives the seller's list of posted goods: paged loading filtered by a state id, deleting a
 * product, and switching a product's state such as "up". Each method issues one MyReleaseModel
 * request through getRetrofit(), runs it on the io scheduler and reports success to the release
 * view on the main thread. Delete and state changes carry the list position through the
 * subscriber, so the view gets back the index it passed in.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.MyReleaseContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MyReleaseEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.MyReleaseModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 我的发布
 */
public class MyReleasePresenter extends HttpPresenter<MyReleaseContract.IMyReleaseView> implements MyReleaseContract.IMyReleasePresenter {

    public MyReleasePresenter(MyReleaseContract.IMyReleaseView baseView) {
        super(baseView);
    }

    @Override
    public void doGetGoodsList(int page, String goodsStateId) {
        // Page size is fixed at 10; goodsStateId is passed straight through as the filter and only
        // the page number changes between calls.
        getRetrofit().create(MyReleaseModel.class)
                .getGoodsList(page,10,goodsStateId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MyReleaseEntity, HttpDataEntity<MyReleaseEntity>>(this){

                    @Override
                    public void onSuccess(MyReleaseEntity data) {
                        super.onSuccess(data);
                        getView().onGetGoodsListSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doDeleteGoods(int productId, int position) {
        // Only productId reaches the server; position stays local and comes back through
        // onDeleteGoodsSuccess.
        getRetrofit().create(MyReleaseModel.class)
                .deleteGoods(productId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onDeleteGoodsSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doGoodsUpDown(int productId, String productState, int position) {
        getRetrofit().create(MyReleaseModel.class)
                .upDown(productId,productState)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Any productState other than exactly "up" (case-sensitive) picks the
                        // second toast, so "down" shows the off-shelf message. A null productState
                        // throws here, after the server call has already succeeded. The toast is
                        // shown before the view callback runs.
                        getBaseView().showToast(productState.equals("up")?"上架成功":"下架成功");
                        getView().onGoodsUpDownSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
