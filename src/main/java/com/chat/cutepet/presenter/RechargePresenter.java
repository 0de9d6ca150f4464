/*
 * Drives the recharge screen: it loads recharge settings and the payment methods for recharging,
 * saves a recharge of a given amount, and runs bank card and Alipay payment steps for an order
 * number. Each method builds a Retrofit service from RechargeModel or PaymentModel, runs the
 * request on the IO scheduler and delivers the result on the Android main thread to an
 * HttpSubscriber. The success override forwards the data, or just a notice, to the matching view
 * callback. Failures are left to the base subscriber. The only shared state is mHandler, which
 * receives the result of the Alipay SDK call made on a separate thread.
 */
package com.chat.cutepet.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.chat.cutepet.contract.RechargeContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.RechargeEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.PaymentModel;
import com.chat.cutepet.model.RechargeModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 充值
 */

public class RechargePresenter extends HttpPresenter<RechargeContract.IRechargeView> implements RechargeContract.IRechargePresenter {

    public RechargePresenter(RechargeContract.IRechargeView view) {
        super(view);
    }

    /**
     * Loads the recharge data as a RechargeEntity. The base subscriber's onSuccess runs first,
     * then the entity goes to onGetRechargeSuccess.
     */
    @Override
    public void doGetRecharge() {
        // subscribeOn(io) keeps the network call off the UI thread, while observeOn(mainThread)
        // makes the callbacks below run on the UI thread, where the view may touch widgets safely;
        // the same chain is used by every request in this class.
        getRetrofit().create(RechargeModel.class)
                .doGetRecharge()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RechargeEntity, HttpDataEntity<RechargeEntity>>(this) {

                    @Override
                    public void onSuccess(RechargeEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetRechargeSuccess(entity);
                    }

                    // Adds nothing of its own: it returns whatever the base subscriber decides for
                    // this message and code.
                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * The literal "recharge" is the only argument sent, so this presenter always asks for the same
     * payment list. The PayListEntity goes to the view unchanged.
     */
    @Override
    public void doGetPayList() {
        getRetrofit().create(RechargeModel.class)
                .getPayList("recharge")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PayListEntity, HttpDataEntity<PayListEntity>>(this) {
                    @Override
                    public void onSuccess(PayListEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetPayList(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends the amount as given, for example 50.0, and passes the response string straight to
     * onSaveRechargeSuccess.
     */
    @Override
    public void doSaveRecharge(double amount) {
        // Here the amount is a double. The int that the bank card calls below take is a bankCardId,
        // not an amount.
        getRetrofit().create(RechargeModel.class)
                .doSaveRecharge(amount)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onSaveRechargeSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Here the card id is a String, while createBankCardOrder and bankCardPay take it as an int,
     * so callers convert it for those calls. On success the response text is dropped and the view
     * only learns that the message was sent.
     */
    @Override
    public void sendBankMsg(String orderNo, String bankCardId) {
        getRetrofit()
                .create(PaymentModel.class)
                .sendBankMsg(orderNo, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onSendBankMsgSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * The response string from the card order call is handed on to onCreateBankCardOrderSuccess.
     */
    @Override
    public void createBankCardOrder(String orderNo, int bankCardId) {
        getRetrofit()
                .create(PaymentModel.class)
                .createBankCardOrder(orderNo, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onCreateBankCardOrderSuccess(s);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * payPwd goes to the model exactly as passed in, with no DesUtil step, unlike dealBankCardPay
     * below.
     */
    @Override
    public void bankCardPay(String orderNo, String payPwd, int bankCardId) {
        getRetrofit()
                .create(PaymentModel.class)
                .bankCardPay(orderNo, payPwd, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);

                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Encrypts the pay password with DesUtil before sending it. If encrypt throws, the stack trace
     * is printed and result stays "". The empty check below therefore catches both a thrown
     * exception and an empty encrypted value.
     */
    @Override
    public void dealBankCardPay(String orderNo, String payPwd, String bankCardId) {
        String result = "";
        try {
            result = DesUtil.encrypt(payPwd + "");

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // On an empty result the user sees a toast and no request is made, so
        // onDealBankCardPaySuccess is not called for this attempt.
        if (TextUtils.isEmpty(result)) {
            getBaseView().showToast("参数加密出错");
            return;
        }

        // Only the password is encrypted; orderNo and bankCardId go out as given.
        getRetrofit()
                .create(PaymentModel.class)
                .dealBankCardPay(orderNo, result, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onDealBankCardPaySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Sends order number, SMS code and card id as given. Success is reported through
     * onBankCardPaySuccess, a different callback from the one dealBankCardPay uses.
     */
    @Override
    public void smsBankCardPay(String orderNo, String smsCode, String bankCardId) {
        getRetrofit()
                .create(PaymentModel.class)
                .smsBankCardPay(orderNo, smsCode, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        super.onSuccess(o);
                        getView().onBankCardPaySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }


    /**
     * Fetches the pay info string for the order from payAliBalance, then hands it to the Alipay
     * SDK's PayTask. activity is final because the Runnable created in onSuccess uses it.
     */
    @Override
    public void alipay(String orderNo, final Activity activity) {
        getRetrofit()
                .create(PaymentModel.class)
                .payAliBalance(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String payInfo) {
                        super.onSuccess(payInfo);
                        // onSuccess runs on the main thread, and payV2 waits for the payment to
                        // end, so the SDK call is moved to its own new thread to keep the UI
                        // responsive.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(activity);
                                Map<String, String> result = alipay.payV2(payInfo, true);
                                // The result map is posted to mHandler tagged with SDK_PAY_FLAG,
                                // which moves it from the pay thread back to the thread that owns
                                // the handler.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Unlike alipay, no SDK is called here: the response string goes straight to onAliPayH5Success
     * for the view to use.
     */
    @Override
    public void aliPayH5(String orderNo) {
        getRetrofit()
                .create(PaymentModel.class)
                .aliPayH5(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onAliPayH5Success(s);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Message code that marks Alipay SDK results posted from the pay thread to mHandler.
     */
    private final static int SDK_PAY_FLAG = 1111;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * presenter. The presenter therefore has to be created on a thread that has a looper, normally
     * the main thread, and messages are handled there.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // 支付宝回调信息，当前不做处理
                    break;

                default:
                    break;
            }
        }
    };

}
