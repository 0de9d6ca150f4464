/*
 * Handles the current user's purchase records: paging through the list, confirming receipt,
 * deleting an order and checking whether a given user is a friend. Each method builds a Retrofit
 * proxy per call, runs the request on the io scheduler and observes it on the Android main thread.
 * The friend check uses GoodsDetailsModel, and the other methods use MyBuyModel. Some success
 * callbacks pass caller-supplied context, such as a list position or a record, back to the view
 * together with the result. Failures reach only the inherited handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.MyBuyContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MyBuyEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GoodsDetailsModel;
import com.chat.cutepet.model.MyBuyModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyBuyPresenter extends HttpPresenter<MyBuyContract.IMyBuyView> implements MyBuyContract.IMyBuyPresenter {

    public MyBuyPresenter(MyBuyContract.IMyBuyView view) {
        super(view);
    }

    @Override
    public void doGetMyBuyList(int page) {
        // page is passed through as given, together with the fixed arguments 10 and false, and the
        // whole MyBuyEntity goes to the view.
        getRetrofit().create(MyBuyModel.class)
                .getMyBuyList(page, 10, false)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MyBuyEntity, HttpDataEntity<MyBuyEntity>>(this) {
                    @Override
                    public void onSuccess(MyBuyEntity myBuyEntity) {
                        super.onSuccess(myBuyEntity);
                        getView().onGetMyBuyListSuccess(myBuyEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doConfirmReceipt(String id) {
        // The order id is sent as a String, and success carries no data to the view.
        getRetrofit().create(MyBuyModel.class)
                .confirmReceipt(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onConfirmReceiptSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doDeleteOrder(String id, int position) {
        // position is never sent to the server. The anonymous subscriber captures it and returns
        // it unchanged through onDeleteOrderSuccess once the delete succeeds.
        getRetrofit().create(MyBuyModel.class)
                .deleteOrder(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onDeleteOrderSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void isFriend(long userId, MyBuyEntity.RecordsBean recordsBean) {
        // userId is the only value sent. recordsBean is not part of the request and comes back
        // with the Boolean result unchanged, so the view gets both the answer and the record it
        // asked about.
        getRetrofit().create(GoodsDetailsModel.class)
                .isFriend(userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Boolean, HttpDataEntity<Boolean>>(this){
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        getView().onIsFriendSuccess(aBoolean, recordsBean);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
