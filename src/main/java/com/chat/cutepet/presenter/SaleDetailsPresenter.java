/*
 * Handles after-sale refunds for one ordered item: it loads refund details, audits a refund
 * request with an agree or reject choice and a remark, and applies for a refund. Details and audit
 * go through SaleDetailsModel, while the apply call uses MyBuyModel. All three run on the IO
 * scheduler and report to the view on the main thread. Both audit and apply end in
 * onAuditRefundSuccess: the audit passes the isAgree flag, and the apply uses the form with no
 * arguments.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.SaleDetailsContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.SaleDetailsEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.MyBuyModel;
import com.chat.cutepet.model.SaleDetailsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 售后详情
 */


public class SaleDetailsPresenter extends HttpPresenter<SaleDetailsContract.ISaleDetailsView> implements SaleDetailsContract.ISaleDetailsPresenter {

    public SaleDetailsPresenter(SaleDetailsContract.ISaleDetailsView view) {
        super(view);
    }

    /**
     * Starts the request for the refund details of orderGoodsId and forwards the entity to
     * onGetRefundDetailsSuccess.
     */
    @Override
    public void onGetRefundDetails(String orderGoodsId) {
        getRetrofit().create(SaleDetailsModel.class)
                .getRefundDetails(orderGoodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<SaleDetailsEntity, HttpDataEntity<SaleDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(SaleDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetRefundDetailsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doAuditRefund(String orderGoodsId, String orderNo, final boolean isAgree, String remark) {
        // isAgree is final so the success callback can hand the same value back to the view.
        getRetrofit().create(SaleDetailsModel.class)
                .auditRefund(orderGoodsId, orderNo, isAgree, remark)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The response string is dropped, and the view learns only which choice,
                        // agree or reject, the server accepted.
                        getView().onAuditRefundSuccess(isAgree);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends orderNo first and orderGoodsId second, the reverse of the audit call's order. Success
     * reuses onAuditRefundSuccess through its no-argument form, so the view tells an apply from an
     * audit by which form is called.
     */
    @Override
    public void doApplyRefund(String orderNo, String orderGoodsId) {
        getRetrofit().create(MyBuyModel.class)
                .applyRefund(orderNo, orderGoodsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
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
}
