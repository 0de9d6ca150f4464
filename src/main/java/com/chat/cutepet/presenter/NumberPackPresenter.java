/*
 * Backs the number-packet sending screen: it fetches a group's number-packet settings and creates
 * a number-packet order. getNumberSetting encrypts the group id with DesUtil and stops with a
 * toast when encryption gives no result. doCreateNumberPacket sends its arguments unencrypted.
 * Both use a SendNumberPacketModel service from getRetrofit(), run on the io scheduler and report
 * success to the view on the main thread.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.NumberPackContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.NumberPackSettingEntity;
import com.chat.cutepet.entity.NumberPacketEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SendNumberPacketModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NumberPackPresenter extends HttpPresenter<NumberPackContract.ISendRedPacketView> implements NumberPackContract.ISendRedPacketPresenter {
    public NumberPackPresenter(NumberPackContract.ISendRedPacketView baseView) {
        super(baseView);
    }

    @Override
    public void getNumberSetting(String groupId) {
        // Stays empty when encrypt throws; TextUtils.isEmpty then treats that, or a null result,
        // as failure.
        String encryptGroupId = "";
        try {
            // groupId+"" turns a null id into the string "null" before encryption.
            encryptGroupId = DesUtil.encrypt(groupId+"");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(encryptGroupId)) {
            getBaseView().showToast("参数加密出错");
            // The request is skipped entirely and no view callback fires, so the screen sees only
            // the toast.
            return;
        }
        getRetrofit().create(SendNumberPacketModel.class).getNumberPackSetting(encryptGroupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<NumberPackSettingEntity, HttpDataEntity<NumberPackSettingEntity>>(this,"") {
                    @Override
                    public void onSuccess(NumberPackSettingEntity wrapObject) {
                        super.onSuccess(wrapObject);
                        getView().onGetNumberSettingSuccess(wrapObject);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });

    }

    @Override
    public void getGroupMembers(long groupId) {
    }

    @Override
    public void doCreateNumberPacket(String targetType, int targetId, String packageType, ArrayList<String> numbers, String packageNum, String orderName, String roomNo, boolean isNotice, ArrayList<String> allowUserIds) {
        // Arguments go to createNumberPacket in the declared order, so the two signatures must
        // stay aligned. targetId is the only int, and numbers and allowUserIds are sent as lists.
        // Unlike getNumberSetting, nothing here is encrypted.
        getRetrofit().create(SendNumberPacketModel.class).createNumberPacket(
                targetType,targetId,packageType,
                numbers,packageNum,
                orderName,roomNo,isNotice,
                allowUserIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<NumberPacketEntity, HttpDataEntity<NumberPacketEntity>>(this,"正在生成号码包订单...") {

                    @Override
                    public void onSuccess(NumberPacketEntity wrapObject) {
                        super.onSuccess(wrapObject);
                        // The created NumberPacketEntity is forwarded whole. This subscriber was
                        // built with a message text, unlike the empty string used for the settings
                        // request.
                        getView().onCreateNumberPacketSuccess(wrapObject);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
