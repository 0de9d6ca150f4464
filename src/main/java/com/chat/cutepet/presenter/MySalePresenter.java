/*
 * Backs the seller's sales screen: it loads sales records ten per page, approves a refund by order
 * number, deletes an order, and checks whether another user is a friend before the view acts on a
 * record. Each method builds a Retrofit service, subscribes on io and observes on the main thread.
 * On success it calls one view callback and leaves failures to the base HttpSubscriber. Three
 * methods use MySaleModel, while the friend check goes through GoodsDetailsModel.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.MySaleContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MySaleEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GoodsDetailsModel;
import com.chat.cutepet.model.MySaleModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 我的销售
 */
public class MySalePresenter extends HttpPresenter<MySaleContract.IMySaleView> implements MySaleContract.IMySalePresenter {
    public MySalePresenter(MySaleContract.IMySaleView baseView) {
        super(baseView);
    }

    @Override
    public void doGetMySaleList(int page) {
        // Page size is fixed at 10 and the third argument is always true, so only the page number
        // varies between calls.
        getRetrofit().create(MySaleModel.class)
                .getMySaleList(page,10,true)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MySaleEntity, HttpDataEntity<MySaleEntity>>(this){

                    @Override
                    public void onSuccess(MySaleEntity data) {
                        super.onSuccess(data);
                        getView().onGetMySaleListSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doAuditRefund(String orderNo) {
        // The response is typed as Object and ignored, so onAuditRefundSuccess tells the view only
        // that the call succeeded, not which order it was for.
        getRetrofit().create(MySaleModel.class)
                .auditRefund(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this){

                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onAuditRefundSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doDeleteOrder(String orderId, int position) {
        // orderId is the only value sent; the subscriber holds position and returns it unchanged
        // to onDeleteOrderSuccess.
        getRetrofit().create(MySaleModel.class)
                .deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onDeleteOrderSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void isFriend(long userId, MySaleEntity.RecordsBean recordsBean) {
        // recordsBean never goes to the server; it is captured and returned with the Boolean
        // result so the view can pair the answer with the record that started the check.
        getRetrofit().create(GoodsDetailsModel.class)
                .isFriend(userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Boolean, HttpDataEntity<Boolean>>(this){

                    @Override
                    public void onSuccess(Boolean data) {
                        super.onSuccess(data);
                        getView().onIsFriendSuccess(data,recordsBean);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
