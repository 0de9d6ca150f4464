/*
 * Supports opening a wallet: it reads the current balance, requests a verification code for a
 * holder's name, id card and phone, and submits those details with the code. Each method builds an
 * OpenWalletModel service and runs it on the io scheduler, then calls one no-data or data callback
 * on the main thread. The presenter keeps no state between calls. The view must keep the entered
 * details and the received code and pass them again to doOpenWallet.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.OpenWalletContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.OpenWalletModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenWalletPresenter extends HttpPresenter<OpenWalletContract.IOpenWalletView> implements OpenWalletContract.IOpenWalletPresenter {

    public OpenWalletPresenter(OpenWalletContract.IOpenWalletView baseView) {
        super(baseView);
    }

    @Override
    public void doGetBalance() {
        // The request takes no arguments from the caller, and the BalanceEntity is forwarded whole
        // to onGetBalanceSuccess.
        getRetrofit().create(OpenWalletModel.class)
                .getBalance()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this){

                    @Override
                    public void onSuccess(BalanceEntity data) {
                        super.onSuccess(data);
                        getView().onGetBalanceSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doOpenWallet(String realName, String idCard, String phone, String code) {
        // The argument order realName, idCard, phone, code must match
        // OpenWalletModel.openWallet. The string result is discarded, and the view only learns of
        // success.
        getRetrofit().create(OpenWalletModel.class)
                .openWallet(realName,idCard,phone,code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onOpenWalletSuccess();
                    }

                    // Inside this method, code means the failure code passed in, which shadows the
                    // verification code parameter of doOpenWallet.
                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void sendCode(String realName, String idCard, String phone) {
        // realName, idCard and phone are passed through unchanged. The response body is discarded,
        // and onSendCodeSuccess gets no arguments.
        getRetrofit().create(OpenWalletModel.class)
                .sendCode(realName,idCard,phone)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){

                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onSendCodeSuccess();
                    }

                    // This presenter calls no view method on failure; whatever the base subscriber
                    // does is the only error handling for sendCode.
                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
