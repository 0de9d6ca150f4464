/*
 * Loads order details and calls the withdrawRed and withdrawTransfer endpoints by id.
 * getOrderDetails passes the OrderEntity to the view. The two withdraw calls invoke no view
 * method, so any visible result of them comes from HttpSubscriber's shared handling. All three
 * subscribe on io and deliver on the main thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.BankPayContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.OrderEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.BankPayModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankPayPresenter extends HttpPresenter<BankPayContract.IBankPayView> implements BankPayContract.IBankPayPresenter {
    public BankPayPresenter(BankPayContract.IBankPayView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getOrderDetails(String orderNo) {
        getRetrofit().create(BankPayModel.class)
                .getOrderDetails(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderEntity, HttpDataEntity<OrderEntity>>(this) {
                    @Override
                    public void onSuccess(OrderEntity o) {
                        super.onSuccess(o);
                        // The OrderEntity is forwarded as received, with no null check.
                        getView().onGetOrderDetailsSuccess(o);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }

    @Override
    public void withdrawRed(String id) {
        getRetrofit().create(BankPayModel.class)
                .withdrawRed(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // Only the shared base success handling runs here; the view receives no
                        // callback.
                        super.onSuccess(o);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }

    @Override
    public void withdrawTransfer(String id) {
        getRetrofit().create(BankPayModel.class)
                .withdrawTransfer(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // This matches withdrawRed but targets the withdrawTransfer endpoint;
                        // again the view gets no callback.
                        super.onSuccess(o);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }
}
