/*
 * Backs the after-sale request screen: it loads the order being refunded, loads the list of refund
 * reasons to choose from, and submits the request. Order details come from DeliverModel, while the
 * reasons and the submission go through ApplySaleModel, each on its own proxy from the inherited
 * Retrofit instance. Requests run on the IO scheduler and call back on the main thread. The
 * presenter holds no state, so the view passes every field of the request to doApplyService.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ApplySaleContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.OrderDetailsEntity;
import com.chat.cutepet.entity.RefundReasonEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ApplySaleModel;
import com.chat.cutepet.model.DeliverModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplySalePresenter extends HttpPresenter<ApplySaleContract.IApplySaleView> implements ApplySaleContract.IApplySalePresenter {
    public ApplySalePresenter(ApplySaleContract.IApplySaleView baseView) {
        super(baseView);
    }

    /**
     * 订单详情
     *
     * @param orderId 订单号
     */
    @Override
    public void doGetOrderDetails(String orderId) {
        // The orderId goes straight to DeliverModel.getOrderDetails, and the whole
        // OrderDetailsEntity is forwarded to the view.
        getRetrofit().create(DeliverModel.class)
                .getOrderDetails(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderDetailsEntity, HttpDataEntity<OrderDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(OrderDetailsEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetOrderDetailsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 申请售后
     *
     * @param orderGoodsId
     * @param orderNo
     * @param refundType
     * @param refundPrice
     * @param reason
     * @param refundExplain
     */
    @Override
    public void doApplyService(String orderGoodsId, String orderNo, String refundType, String refundPrice, String reason, String refundExplain) {
        // All six values are strings sent as given. refundPrice is not parsed or range-checked
        // here, so formatting the amount is left to the caller.
        getRetrofit().create(ApplySaleModel.class)
                .applyService(orderGoodsId, orderNo, refundType, refundPrice, reason, refundExplain)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object entity) {
                        super.onSuccess(entity);
                        // The reply payload is typed Object and ignored, and onApplyServiceSuccess
                        // carries no data.
                        getView().onApplyServiceSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 获取退款原因
     */
    @Override
    public void doGetRefundReason() {
        // The fixed value refundReason is the only argument sent. The returned list goes to the
        // view unchanged, including when it is empty.
        getRetrofit().create(ApplySaleModel.class)
                .getRefundReason("refundReason")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<RefundReasonEntity>, HttpDataEntity<List<RefundReasonEntity>>>(this) {
                    @Override
                    public void onSuccess(List<RefundReasonEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetRefundReasonSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
