/*
 * Handles the payout-account screen: reading the balance, requesting SMS codes, and binding either
 * an Alipay account or a bank card with or without third-party real-name checks. Every method
 * builds an AddBankModel proxy from the inherited Retrofit instance, runs the call on the IO
 * scheduler and reports back on the main thread. The three bind flows all end in the same
 * onBindBankSuccess callback, and both code requests end in onSendCodeSuccess, so the view cannot
 * tell them apart by callback alone. The presenter keeps no state linking a code request to a
 * later bind.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.AddBankContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AddBankModel;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddBankPresenter extends HttpPresenter<AddBankContract.IAddBankView> implements AddBankContract.IAddBankPresenter {
    public AddBankPresenter(AddBankContract.IAddBankView baseView) {
        super(baseView);
    }

    @Override
    public void doGetBalance() {
        // The BalanceEntity is forwarded unchanged to onGetBalanceSuccess.
        getRetrofit().create(AddBankModel.class)
                .getBalance()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
                    @Override
                    public void onSuccess(BalanceEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetBalanceSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 绑定支付宝
     *
     * @param name
     * @param account
     * @param smsCode
     */
    @Override
    public void bindAlipayAccount(String name, String account, String smsCode) {

        // Unlike the other requests here, this one sends a JSON object instead of separate
        // arguments. The keys name, account and smsCode are spelled exactly as they go over the
        // wire, so renaming them changes the request.
        JSONObject body = new JSONObject();
        try {
            body.put("name", name);
            body.put("account", account);
            body.put("smsCode", smsCode);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked on the caller's thread. The method then stops
            // before any request is made, and the view gets no callback.
            throw new RuntimeException(e);
        }

        // The JSON object is passed through the inherited createBody before it reaches the model
        // call.
        getRetrofit().create(AddBankModel.class)
                .bindAlipayAccount(createBody(body))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The String payload is ignored. The Alipay bind reports the same
                        // onBindBankSuccess as the two bank-card flows.
                        getView().onBindBankSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 非三方实名绑定银行卡
     *
     * @param token
     * @param bankNo
     * @param phone
     * @param realName
     * @param idCard
     * @param smsCode
     */
    @Override
    public void doUnAuthBindBank(String token, String bankNo, String phone, String realName, String idCard, String smsCode) {
        // All six values, including the token, go to the model as given, with no checks here. This
        // path differs from doAuthBindBank only in the model method it calls.
        getRetrofit().create(AddBankModel.class)
                .doUnAuthBindBank(token, bankNo, phone, realName, idCard, smsCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onBindBankSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }


    /**
     * 三方实名绑定银行卡
     *
     * @param token
     * @param bankNo
     * @param phone
     * @param realName
     * @param idCard
     * @param smsCode
     */
    @Override
    public void doAuthBindBank(String token, String bankNo, String phone, String realName, String idCard, String smsCode) {
        // Uses the same arguments and callbacks as doUnAuthBindBank; only the model endpoint
        // differs.
        getRetrofit().create(AddBankModel.class)
                .doAuthBindBank(token, bankNo, phone, realName, idCard, smsCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onBindBankSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 发送短信验证码
     *
     * @param bankNo
     * @param phone
     */
    @Override
    public void sendCode(String bankNo, String phone, String idCard, String realName) {
        // The bank card number, ID card number and real name go out with the code request, along
        // with the phone.
        getRetrofit().create(AddBankModel.class)
                .sendCode(bankNo, phone, idCard, realName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // Success carries no data to the view. The onSendCodeSuccess callback is
                        // shared with bindAlipaySendCode.
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 绑定支付宝发送验证码
     * @param phone 手机号
     */
    @Override
    public void bindAlipaySendCode(String phone) {
        // Unlike sendCode, this uses bindSendMsg and sends only the phone plus the fixed value
        // bindAliPhoneCode.
        getRetrofit().create(AddBankModel.class)
                .bindSendMsg(phone, "bindAliPhoneCode")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onSendCodeSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
