/*
 * Creates red packet orders and loads red packet settings and group members, each with one
 * Retrofit call on SendRedPacketModel. Every method subscribes on an IO thread and delivers on the
 * Android main thread. On success, each passes its parsed entity to a matching view callback, and
 * failures go to the HttpSubscriber base handling. Only getRedSetting encrypts its argument. The
 * two red packet calls send their fields as given, plus a fixed true flag after orderName.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.SendRedPacketContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SendRedPacketModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendRedPacketPresenter extends HttpPresenter<SendRedPacketContract.ISendRedPacketView> implements SendRedPacketContract.ISendRedPacketPresenter{


    public SendRedPacketPresenter(SendRedPacketContract.ISendRedPacketView iSendRedPacketView) {
        super(iSendRedPacketView);
    }

    /**
     * Creates a red packet order and passes the returned RedPacketEntity to
     * onCreateRedPacketSuccess. The amounts and count travel as strings, unchanged. Unlike the
     * plain lookups below, the subscriber also gets a message string along with the presenter.
     */
    @Override
    public void doCreateRedPacket(String targetType, long targetId, String redType, String redTotalPrice,
                                  String redPrice, String redNum, String orderName,
                                  ArrayList<String> allowUserIds) {
        getRetrofit()
                .create(SendRedPacketModel.class)
                .createRedPacket(targetType, targetId, redType, redTotalPrice,
                        redPrice, redNum,
                        orderName, true, allowUserIds
                )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedPacketEntity, HttpDataEntity<RedPacketEntity>>(this, "正在创建红包订单") {

                    @Override
                    public void onSuccess(RedPacketEntity t) {
                        // super.onSuccess runs first, so the base handling finishes before the
                        // view reacts. Every success callback in this class keeps that order.
                        super.onSuccess(t);
                        getView().onCreateRedPacketSuccess(t);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    /**
     * Uses the same request shape as doCreateRedPacket plus groupId, sent through
     * sendRedPacketFree. targetId is a long and groupId a string, and both are passed untouched.
     * The result goes to onSendRedPacketFreeSuccess.
     */
    @Override
    public void doSendRedPacketFree(String targetType, long targetId, String redType, String redTotalPrice,
                                    String redPrice, String redNum, String orderName,
                                    ArrayList<String> allowUserIds, String groupId) {
        getRetrofit()
                .create(SendRedPacketModel.class)
                .sendRedPacketFree(targetType, targetId, redType, redTotalPrice,
                        redPrice, redNum, orderName,
                        true, allowUserIds, groupId
                )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedPacketEntity, HttpDataEntity<RedPacketEntity>>(this, "正在创建红包订单") {

                    @Override
                    public void onSuccess(RedPacketEntity t) {
                        super.onSuccess(t);
                        getView().onSendRedPacketFreeSuccess(t);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    /**
     * Turns groupId into decimal text before encrypting it (1024 becomes "1024"). The encrypted
     * value is the only argument sent for the settings lookup.
     */
    @Override
    public void getRedSetting(long groupId) {
        String desGroupId = "";
        try {
            desGroupId = DesUtil.encrypt(groupId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty covers both a thrown encryption error and an empty result. In either case nothing
        // is sent and the view shows an error toast.
        if (TextUtils.isEmpty(desGroupId)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit()
                .create(SendRedPacketModel.class)
                .getRedSetting(desGroupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedSettingEntity, HttpDataEntity<RedSettingEntity>>(this) {

                    @Override
                    public void onSuccess(RedSettingEntity t) {
                        super.onSuccess(t);
                        getView().onGetRedSettingSuccess(t);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    /**
     * Fetches the member list through getManagerList with the raw, unencrypted groupId. The whole
     * list is passed to onGetGroupMembersSuccess without filtering.
     */
    @Override
    public void getGroupMembers(long groupId) {
        getRetrofit()
                .create(SendRedPacketModel.class)
                .getManagerList(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {

                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> t) {
                        super.onSuccess(t);
                        getView().onGetGroupMembersSuccess(t);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
