/*
 * Fetches the status of a payment by its payment number and hands the resulting PaySuccessEntity
 * to the view. One request is made per call; repeating or polling is up to the caller.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.PaySuccessContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PaySuccessEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.PaySuccessModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaySuccessPresenter extends HttpPresenter<PaySuccessContract.IPaySuccessView> implements PaySuccessContract.IPaySuccessPresenter {
    public PaySuccessPresenter(PaySuccessContract.IPaySuccessView v) {
        super(v);
    }

    @Override
    public void getOrderStatus(String paymentNo) {
        // The query key is paymentNo. The view receives the whole entity on success and nothing
        // extra on failure, beyond HttpSubscriber's default handling.
        getRetrofit().create(PaySuccessModel.class).getOrderStatus(paymentNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PaySuccessEntity, HttpDataEntity<PaySuccessEntity>>(this) {
                    @Override
                    public void onSuccess(PaySuccessEntity data) {
                        super.onSuccess(data);
                        getView().onGetOrderStatusSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
