/*
 * Drives the withdrawal screen: it fetches the withdrawal settings and the payment channel list,
 * and submits a withdrawal whose pay password is first encrypted with DesUtil. Each request builds
 * a Retrofit proxy of CashModel and runs on the IO scheduler. Results are observed on the Android
 * main thread, so the HttpSubscriber bound to this presenter can call the view directly. Only
 * saveWithdraw drives the loading indicator: it shows it before the request and hides it on both
 * outcomes.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.CashContract;
import com.chat.cutepet.entity.CashEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.CashModel;
import com.chat.cutepet.utils.DesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CashPresenter extends HttpPresenter<CashContract.ICashView> implements CashContract.ICashPresenter {

    public CashPresenter(CashContract.ICashView view) {
        super(view);
    }

    /**
     * Loads the withdrawal settings and passes the entity unchanged to onGetTxSettingSuccess; the
     * failure override only defers to HttpSubscriber.
     */
    @Override
    public void getTxSetting() {
        getRetrofit().create(CashModel.class).getTxSetting()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<CashEntity, HttpDataEntity<CashEntity>>(this) {
                    @Override
                    public void onSuccess(CashEntity cashEntity) {
                        super.onSuccess(cashEntity);
                        getView().onGetTxSettingSuccess(cashEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doGetPayList() {
        // The fixed "withdraw" argument selects which pay list the server returns, and the view
        // receives it through onGetPayList.
        getRetrofit().create(CashModel.class).getPayList("withdraw")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<PayListEntity, HttpDataEntity<PayListEntity>>(this) {
                    @Override
                    public void onSuccess(PayListEntity payListEntity) {
                        super.onSuccess(payListEntity);
                        getView().onGetPayList(payListEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void saveWithdraw(double amount, int bankOrAlipay, String payPwd) {
        // Starts empty so that an exception thrown by encrypt leaves it empty, and the check below
        // then aborts the withdrawal.
        String encryptPayPwd = "";
        try {
            encryptPayPwd = DesUtil.encrypt("" + payPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Catches both a thrown exception and an empty or null result. The method returns before
        // showLoading, so this path owes no dismissLoading. The toast uses the application context
        // rather than the base view.
        if (TextUtils.isEmpty(encryptPayPwd)) {
            Toast.makeText(MApplication.context, "参数加密出错", Toast.LENGTH_SHORT).show();
            return;
        }
        // The indicator is shown only after encryption has succeeded. Both callbacks below dismiss
        // it, so every indicator shown here is hidden again.
        getBaseView().showLoading();
        getRetrofit().create(CashModel.class).doSaveRecharge(amount, bankOrAlipay, encryptPayPwd)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String baseEntity) {
                        super.onSuccess(baseEntity);
                        getBaseView().dismissLoading();
                        getView().onSaveWithdrawSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Dismissed before delegating, so the indicator closes whatever the base
                        // handler does with the error.
                        getBaseView().dismissLoading();
                        return super.onFailure(msg, code);
                    }
                });
    }
}
