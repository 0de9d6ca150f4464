/*
 * Creates red-packet orders, sends them, pays an order from balance and fetches red-packet
 * settings through SingleRedModel. Each call follows the same chain: build the service, subscribe
 * on the io scheduler, observe on the main thread, and pass a successful result to the matching
 * view callback. The create and send calls return a RedPacketEntity, and paying takes an order
 * number plus the payment password, which leaves only in encrypted form. The failure handlers add
 * nothing beyond the base HttpSubscriber handling.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.SingleRedContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SingleRedModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SingleRedPresenter extends HttpPresenter<SingleRedContract.ISingleRedView> implements SingleRedContract.ISingleRedPresenter {

    public SingleRedPresenter(SingleRedContract.ISingleRedView iSingleRedView) {
        super(iSingleRedView);
    }

    /**
     * All amounts and counts arrive as strings and pass through unchanged. No parsing or
     * validation happens here, so formatting them is up to the caller.
     */
    @Override
    public void doCreateRedPacket(String targetType, String groupId,
                                  long targetId, String redType, String redTotalPrice,
                                  String redPrice, String redNum,
                                  String orderName) {
        getRetrofit().create(SingleRedModel.class)
                .createRedPacket(targetType, groupId, targetId, redType, redTotalPrice, redPrice, redNum, orderName, true)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedPacketEntity, HttpDataEntity<RedPacketEntity>>(this, "正在生成红包订单...") {
                    @Override
                    public void onSuccess(RedPacketEntity redPacketEntity) {
                        super.onSuccess(redPacketEntity);
                        getView().onCreateRedPacketSuccess(redPacketEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    /**
     * Unlike doCreateRedPacket, this passes allowUserIds through as given, puts groupId last in
     * the request and still sends the fixed true flag.
     */
    @Override
    public void doSendRedPacketFree(String targetType, long targetId, String redType,
                                    String redTotalPrice, String redPrice,
                                    String redNum, String orderName,
                                    ArrayList<String> allowUserIds, String groupId) {
        getRetrofit().create(SingleRedModel.class)
                .sendRedPacketFree(targetType, targetId, redType, redTotalPrice, redPrice, redNum, orderName, true, allowUserIds, groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedPacketEntity, HttpDataEntity<RedPacketEntity>>(this, "正在创建红包订单") {
                    @Override
                    public void onSuccess(RedPacketEntity entity) {
                        super.onSuccess(entity);
                        getView().onSendRedPacketFreeSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void doPayBalance(String orderNo, String payPwd) {
        // Starts empty so that a thrown exception falls through to the isEmpty check.
        // Concatenating with "" means a null payPwd is encrypted as the text "null" rather than
        // failing here.
        String des = "";
        try {
            des = DesUtil.encrypt("" + payPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty result means encryption produced nothing, so no request is sent and only a
        // toast is shown.
        if (TextUtils.isEmpty(des)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(SingleRedModel.class)
                .doPayBalance(orderNo, des)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String str) {
                        super.onSuccess(str);
                        // The view gets no payload on payment success, and the server's string
                        // result is dropped.
                        getView().onPayBalanceSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void getRedSetting() {
        getRetrofit().create(SingleRedModel.class)
                .getRedSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedSettingEntity, HttpDataEntity<RedSettingEntity>>(this) {
                    @Override
                    public void onSuccess(RedSettingEntity redSettingEntity) {
                        super.onSuccess(redSettingEntity);
                        getView().onGetRedSettingSuccess(redSettingEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
