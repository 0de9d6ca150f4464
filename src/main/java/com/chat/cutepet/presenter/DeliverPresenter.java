/*
 * Backs a shipping flow. It loads an order's details and a logistics list, marks an order as
 * delivered with or without express and sn values, and edits those values afterwards. Each method
 * is a single Retrofit request run on the io scheduler, with its result handed to the view on the
 * main thread. None keeps state, so order identifiers and the chosen express entry come from the
 * view.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.DeliverContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.LogisticsEntity;
import com.chat.cutepet.entity.OrderDetailsEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.DeliverModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeliverPresenter extends HttpPresenter<DeliverContract.IDeliverView> implements DeliverContract.IDeliverPresenter {
    public DeliverPresenter(DeliverContract.IDeliverView view) {
        super(view);
    }

    @Override
    public void doGetOrderDetails(String orderNo) {
        // Looks the order up by orderNo, while the delivery calls below take an orderId; these are
        // separate parameters, and the view must supply the right one for each.
        getRetrofit().create(DeliverModel.class).getOrderDetails(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderDetailsEntity, HttpDataEntity<OrderDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(OrderDetailsEntity data) {
                        super.onSuccess(data);
                        getView().onGetOrderDetailsSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doDelivery(String orderId) {
        // Sends only the order id, without the express and sn fields that doDeliveryLogistics
        // adds.
        getRetrofit().create(DeliverModel.class).delivery(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The returned string is dropped; the view only learns that delivery was
                        // recorded.
                        getView().onGetDeliverySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doDeliveryLogistics(String orderId, String express, String sn) {
        getRetrofit().create(DeliverModel.class).deliveryLogistics(orderId, express, sn)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Reports through the same onGetDeliverySuccess as doDelivery, so the view
                        // handles both kinds of delivery alike.
                        getView().onGetDeliverySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doUpdateDelivery(String orderId, String express, String sn) {
        // Same arguments as doDeliveryLogistics but sent to updateDelivery, and answered with its
        // own callback so the view can tell an edit from a first delivery.
        getRetrofit().create(DeliverModel.class).updateDelivery(orderId, express, sn)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onUpdateDeliverySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doGetLogistics() {
        // The fixed key "logisticsCompany" is the only argument, so every call asks for the same
        // list, which goes to the view as parsed.
        getRetrofit().create(DeliverModel.class).getLogistics("logisticsCompany")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<LogisticsEntity>, HttpDataEntity<List<LogisticsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<LogisticsEntity> data) {
                        super.onSuccess(data);
                        getView().onGetLogisticsSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
