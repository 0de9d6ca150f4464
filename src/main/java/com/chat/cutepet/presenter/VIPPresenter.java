/*
 * Creates grade orders and pays orders from the account balance. createGradeOrder sends the order
 * details to the server and passes the returned order entity to the view. doPayBalance encrypts
 * the payment password, sends it with the order number, and tells the view when the payment
 * succeeds. Both requests run on the IO scheduler and report on the Android main thread.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.VIPContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.VIPOrderEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GoodsDetailsModel;
import com.chat.cutepet.model.SingleRedModel;
import com.chat.cutepet.utils.DesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @备注 vip
 */
public class VIPPresenter extends HttpPresenter<VIPContract.IVIPView> implements VIPContract.IVIPPresenter {
    public VIPPresenter(VIPContract.IVIPView baseView) {
        super(baseView);

    }

    @Override
    public void getPayList() {

    }

    @Override
    public void doPayBalance(String orderNo, String password) {
        // Stays empty if encryption throws; the check below then shows a toast instead of sending
        // a request.
        String s = "";
        try {
            // Only the password is encrypted; orderNo goes to the model as given.
            s = DesUtil.encrypt(""+password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(s)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        // The balance payment goes through SingleRedModel, while order creation below uses
        // GoodsDetailsModel.
        getRetrofit().create(SingleRedModel.class).doPayBalance(orderNo, s).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onPayBalanceSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void bankCardPay(String bankCardId, String orderNo) {

    }

    @Override
    public void createGradeOrder(String gradeType, String type,String buyKey, String price) {
        // The four arguments go to the server unchanged. With no onFailure override, errors get
        // only the HttpSubscriber default handling and the view gets no callback.
        getRetrofit().create(GoodsDetailsModel.class).createGradeOrder(gradeType, type, buyKey, price).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<VIPOrderEntity, HttpDataEntity<VIPOrderEntity>>(this) {
                    @Override
                    public void onSuccess(VIPOrderEntity entity) {
                        super.onSuccess(entity);
                        getView().onCreateGradeOrder(entity);
                    }
                });
    }
}
