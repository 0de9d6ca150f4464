/*
 * Drives the order confirmation screen. It creates orders, loads addresses, pay options, wallet
 * balance and auth info, checks whether a user id is a friend, and runs the wallet, bank card,
 * SMS-confirmed and third-party payment requests. Every method follows one pattern: build a
 * Retrofit service from getRetrofit(), run the call on the io scheduler, deliver on the Android
 * main thread, and hand the parsed payload to a matching view callback. The presenter keeps no
 * state between calls, so any order number the payment methods need must be held by the view and
 * passed back in.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.ConfirmationOrderContract;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.CreateOrderEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AuthenticationModel;
import com.chat.cutepet.model.GoodsDetailsModel;
import com.chat.cutepet.model.MyAddressModel;
import com.chat.cutepet.model.OpenWalletModel;
import com.chat.cutepet.model.PaymentModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Has no fields of its own; each call creates a new service proxy, and the only link between calls
 * is the view it was built with.
 */
public class ConfirmationOrderPresenter extends HttpPresenter<ConfirmationOrderContract.IConfirmationOrderView> implements ConfirmationOrderContract.IConfirmationOrderPresenter {
    public ConfirmationOrderPresenter(ConfirmationOrderContract.IConfirmationOrderView view) {
        super(view);
    }

    @Override
    public void doCreateOrderByCar(CreateOrderEntity entity) {
        // Requests run on Schedulers.io() and results are observed on the main thread, so the view
        // callbacks below may touch UI directly; unsubscription is also done on io.
        getRetrofit().create(GoodsDetailsModel.class).createOrderByCar(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        // The base subscriber's onSuccess runs first, then the view gets the raw
                        // string returned by the server.
                        super.onSuccess(data);
                        getView().onCreateOrderSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Adds no view callback on failure; whatever reporting happens is left to
                        // HttpSubscriber.
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doCreateOrder(CreateOrderEntity entity) {
        // Same flow as doCreateOrderByCar but against createOrder; both end in
        // onCreateOrderSuccess, so the view cannot tell from the callback which endpoint answered.
        getRetrofit().create(GoodsDetailsModel.class).createOrder(entity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onCreateOrderSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doPayBalance(String orderNo, String tradePassword) {
        // Starts empty so that an exception from encrypt leaves it empty and trips the check
        // below.
        String password = "";
        try {
            // Concatenating with "" turns a null tradePassword into the text "null" instead of
            // throwing, so it still gets encrypted.
            password = DesUtil.encrypt(tradePassword + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops before any request when encryption threw or returned null or an empty string; for
        // example, a thrown exception leaves password as "", so only the toast is shown.
        if (TextUtils.isEmpty(password)) {
            getBaseView().showToast("参数加密出错");
            return;
        }

        // Only the encrypted form of the trade password is sent; the plain value is not passed on.
        getRetrofit().create(GoodsDetailsModel.class).doPayBalance(orderNo, password)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The payload is discarded; the view is only told that the balance payment
                        // went through.
                        getView().onPayBalanceSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getMyAddress() {
        // Loads the address list with no parameters; the whole list goes to the view unfiltered.
        getRetrofit().create(MyAddressModel.class).getMyAddress()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<AddressEntity>, HttpDataEntity<List<AddressEntity>>>(this) {
                    @Override
                    public void onSuccess(List<AddressEntity> data) {
                        super.onSuccess(data);
                        getView().onGetAddressSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * listBean is not sent. It is handed back unchanged with the result so the view can match
     * the answer to the item that asked.
     */
    @Override
    public void isFriend(long uid, ConfirmorderEntity.ListBean listBean) {
        getRetrofit().create(GoodsDetailsModel.class).isFriend(uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Boolean, HttpDataEntity<Boolean>>(this) {
                    @Override
                    public void onSuccess(Boolean data) {
                        super.onSuccess(data);
                        getView().onIsFriendSuccess(data, listBean);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getPayList() {
        // Passes the fixed string "buyGoods" as the only argument, so every call requests the same
        // list.
        getRetrofit().create(GoodsDetailsModel.class).getPayList("buyGoods")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PayListEntity, HttpDataEntity<PayListEntity>>(this) {
                    @Override
                    public void onSuccess(PayListEntity data) {
                        super.onSuccess(data);
                        // The whole PayListEntity is passed on; choosing an option is up to the
                        // view.
                        getView().onGetPayListSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doGetBalance() {
        // Uses OpenWalletModel rather than GoodsDetailsModel; the parsed BalanceEntity goes to
        // onGetBalanceSuccess.
        getRetrofit().create(OpenWalletModel.class).getBalance()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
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
    public void sendBankMsg(String orderNo, String bankCardId) {
        // The only method here that shows a loading indicator, so both callbacks below must
        // dismiss it.
        getBaseView().showLoading();
        getRetrofit().create(GoodsDetailsModel.class).sendBankMsg(orderNo, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Dismissed after the base handler runs and before the view is told the
                        // message was sent.
                        getBaseView().dismissLoading();
                        getView().onSendBankMsgSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Dismissed before delegating, so the indicator does not stay up when the
                        // request fails.
                        getBaseView().dismissLoading();
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void dealBankCardPay(String orderNo, String tradePassword, String bankCardId) {
        String password = "";
        try {
            // Same encryption step and guard as doPayBalance; a failure shows the toast and sends
            // nothing.
            password = DesUtil.encrypt(tradePassword + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(password)) {
            getBaseView().showToast("参数加密出错");
            return;
        }

        // Goes through PaymentModel with the encrypted password and the card id as a String.
        getRetrofit().create(PaymentModel.class).dealBankCardPay(orderNo, password, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // As with doPayBalance, only success is signalled; the payload is dropped.
                        getView().onDealBankCardPaySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void createBankCardOrder(String orderNo, int bankCardId) {
        // Takes the card id as an int, unlike sendBankMsg and dealBankCardPay, which take a
        // String, so a caller holding a String id must convert it first.
        getRetrofit().create(GoodsDetailsModel.class).createBankCardOrder(orderNo, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // The returned string is not passed on; only the event reaches the view.
                        getView().onCreateBankCardOrderSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void bankCardPay(String orderNo, String payPassword, int bankCardId) {
        // Sends the order number, payPassword and an int card id through GoodsDetailsModel.
        getRetrofit().create(GoodsDetailsModel.class).bankCardPay(orderNo, payPassword, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onBankCardPaySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void smsBankCardPay(String orderNo, String code, String bankCardId) {
        // Completes a card payment with an SMS code through PaymentModel.
        getRetrofit().create(PaymentModel.class).smsBankCardPay(orderNo, code, bankCardId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        // Shares onBankCardPaySuccess with bankCardPay, so the view treats both
                        // routes as the same outcome.
                        getView().onBankCardPaySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void aliPayH5(String orderNo) {
        // Sends only the order number; the returned string is passed to onAliPayH5Success
        // unchanged.
        getRetrofit().create(PaymentModel.class).aliPayH5(orderNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onAliPayH5Success(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void thirdPay(String orderNo, String type) {
        // type is forwarded as-is with the order number, and the view receives the returned string
        // through onThirdPaySuccess.
        getRetrofit().create(PaymentModel.class).thirdPay(orderNo, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onThirdPaySuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getAuthInfo() {
        // The auth info response is parsed into BalanceEntity, the same type doGetBalance uses,
        // and delivered to onGetAuthInfoSuccess.
        getRetrofit().create(AuthenticationModel.class).getAuthInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
                    @Override
                    public void onSuccess(BalanceEntity data) {
                        super.onSuccess(data);
                        getView().onGetAuthInfoSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
