/*
 * Drives the order-details screen by calling six independent endpoints. Each public method builds
 * a Retrofit service for one call, starts it on the IO scheduler and handles the outcome on the
 * Android main thread. The calls use four service interfaces, picked per action. Nothing is kept
 * between calls: a success passes data, or just a signal, to the matching view callback. Failures
 * fall through to HttpSubscriber's own handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.OrderDetailsContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.OrderDetailsEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.DeliverModel;
import com.chat.cutepet.model.GoodsDetailsModel;
import com.chat.cutepet.model.MyBuyModel;
import com.chat.cutepet.model.MySaleModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailsPresenter extends HttpPresenter<OrderDetailsContract.IOrderDetailsView> implements OrderDetailsContract.IOrderDetailsPresenter {
    /**
     * Hands the view to HttpPresenter; the callbacks below reach it again through getView().
     */
    public OrderDetailsPresenter(OrderDetailsContract.IOrderDetailsView v) {
        super(v);
    }

    @Override
    public void doGetOrderDetails(String orderNo) {
        // subscribeOn(io) keeps the network work off the UI thread, and observeOn(mainThread)
        // makes onSuccess and onFailure run on the main thread. That matters because they touch
        // the view. Every method in these presenters uses this same order.
        getRetrofit().create(DeliverModel.class).getOrderDetails(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderDetailsEntity, HttpDataEntity<OrderDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(OrderDetailsEntity data) {
                        // The base handler runs first, and only then is the view notified; keep
                        // that order if extra work is added here.
                        super.onSuccess(data);
                        getView().onGetOrderDetailsSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Adds nothing yet; returning the base result keeps the default failure
                        // behaviour, so this is the place to add view-side failure handling.
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doAuditRefund(String orderNo) {
        // Goes through MySaleModel, while the buyer-side actions below use MyBuyModel; only the
        // order number is sent.
        getRetrofit().create(MySaleModel.class).auditRefund(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        getView().onAuditRefundSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doApplyRefund(String orderNo, String orderGoodsId) {
        // Sends both the order number and a goods-line id, so a refund request can target a single
        // item inside an order.
        getRetrofit().create(MyBuyModel.class).applyRefund(orderNo, orderGoodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        getView().onApplyRefundSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doConfirmReceipt(String orderId) {
        // Identified by orderId rather than orderNo as in the calls above; callers must pass the
        // matching identifier.
        getRetrofit().create(MyBuyModel.class).confirmReceipt(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onConfirmReceiptSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void isFriend(long otherId) {
        // Uses GoodsDetailsModel; the Boolean from the server goes to the view unchanged.
        getRetrofit().create(GoodsDetailsModel.class).isFriend(otherId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Boolean, HttpDataEntity<Boolean>>(this) {
                    @Override
                    public void onSuccess(Boolean data) {
                        super.onSuccess(data);
                        getView().onIsFriendSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doDelayConfirm(String orderId) {
        // Same shape as doConfirmReceipt: keyed by orderId, and success is reported without data.
        getRetrofit().create(MyBuyModel.class).delayConfirm(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onDelayConfirmSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
