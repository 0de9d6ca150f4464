package com.chat.cutepet.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.chat.cutepet.base.IBaseView;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.PaymentModel;
import com.chat.cutepet.presenter.HttpPresenter;
import com.chat.cutepet.ui.widget.PwdPopDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pay step after a red packet or transfer order is created: loads the pay list of the trade type
 * ("redOrder" or "transfer", with the group for group trades), asks for the pay password on
 * PwdPopDialog with the amount and balance, and pays the order from the balance. The outcome goes
 * to PayClickListener; server messages go to payFails instead of a toast.
 */
public class PaymentManager {
    private Activity activity;
    private String price;
    private String orderNo;
    private String tradeType;
    private TextView amountView;
    private HttpPresenter<Object> presenter;
    private PayClickListener payClickListener;

    /**
     * amountView is the field the amount was typed in; its keyboard is closed before the password
     * sheet opens. The window and the flag (false at every caller) play no part in a balance
     * payment.
     */
    public PaymentManager(Activity activity, String price, String orderNo, Window window, TextView amountView, boolean isFreePwd, String tradeType) {
        this.activity = activity;
        this.price = price;
        this.orderNo = orderNo;
        this.amountView = amountView;
        this.tradeType = tradeType;
        presenter = new HttpPresenter<>(null);
        presenter.onCreate(activity);
        if (activity instanceof IBaseView) {
            presenter.setBaseView((IBaseView) activity);
        }
    }

    public void getPayList() {
        getPayList(null);
    }

    /**
     * A null groupId is left out of the request.
     */
    public void getPayList(String groupId) {
        presenter.getRetrofit().create(PaymentModel.class).getPayList(tradeType, groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PayListEntity, HttpDataEntity<PayListEntity>>(presenter) {
                    @Override
                    public void onSuccess(PayListEntity data) {
                        super.onSuccess(data);
                        showPwd(data == null ? "" : data.balance);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return fail(message);
                    }
                });
    }

    private void showPwd(String balance) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && amountView != null) {
            imm.hideSoftInputFromWindow(amountView.getWindowToken(), 0);
        }
        PwdPopDialog dialog = new PwdPopDialog(activity);
        dialog.setOnCodeClickListener(this::payBalance);
        dialog.show(price, balance);
    }

    private void payBalance(String payPwd) {
        String password = "";
        try {
            password = DesUtil.encrypt(payPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (password == null || password.isEmpty()) {
            fail("参数加密出错");
            return;
        }
        presenter.getRetrofit().create(PaymentModel.class).payBalance(orderNo, password)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(presenter, "支付中...") {
                    @Override
                    public void onSuccess(String data) {
                        if (payClickListener != null) {
                            payClickListener.paySuccess();
                        }
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return fail(message);
                    }
                });
    }

    private boolean fail(String message) {
        if (payClickListener == null) return false;
        payClickListener.payFails(message);
        return true;
    }

    public void setPayClickListener(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    public interface PayClickListener {
        void paySuccess();

        void payFails(String msg);
    }
}
