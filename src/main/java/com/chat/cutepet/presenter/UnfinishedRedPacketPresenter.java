/*
 * Lists the red packets a user may still receive in a group, loads one packet's details, opens one
 * packet, and claims several in one request. Every request first encrypts its key parameters with
 * DesUtil.encrypt, and if the result is empty it shows a toast and sends nothing. Calls that act
 * on one list entry carry a position, which the view callback gets back unchanged. Three services
 * are used: UnfinishedRedPacketModel for listing and batch claiming, RedPacketDetailsModel for
 * details, and ChatModel for opening.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.UnfinishedRedPacketContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.UnfinishedRedEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChatModel;
import com.chat.cutepet.model.RedPacketDetailsModel;
import com.chat.cutepet.model.UnfinishedRedPacketModel;
import com.chat.cutepet.utils.DesUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnfinishedRedPacketPresenter extends HttpPresenter<UnfinishedRedPacketContract.IUnfinishedRedPacketView> implements UnfinishedRedPacketContract.IUnfinishedRedPacketPresenter {

    public UnfinishedRedPacketPresenter(UnfinishedRedPacketContract.IUnfinishedRedPacketView iUnfinishedRedPacketView) {
        super(iUnfinishedRedPacketView);
    }

    @Override
    public void doGetMayReceive(long groupId, int pageNum, final int pageSize, String sort, String condition, String price) {
        String des = "";
        try {
            des = DesUtil.encrypt("" + groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(des)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(UnfinishedRedPacketModel.class)
                .getMayReceive(des, pageSize, pageNum, sort, condition, price)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UnfinishedRedEntity, HttpDataEntity<UnfinishedRedEntity>>(this) {
                    @Override
                    public void onSuccess(UnfinishedRedEntity unfinishedRedEntity) {
                        super.onSuccess(unfinishedRedEntity);
                        getView().onGetMayReceiveSuccess(unfinishedRedEntity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void doGetRedDetails(String id, final int position) {
        String des = "";
        try {
            des = DesUtil.encrypt("" + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(des)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(RedPacketDetailsModel.class)
                .getRedDetails(des, "", "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedDetailsEntity, HttpDataEntity<RedDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(RedDetailsEntity redDetailsEntity) {
                        super.onSuccess(redDetailsEntity);
                        getView().onGetRedDetailsSuccess(redDetailsEntity, position);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void openRedPacket(RedDetailsEntity detailsEntity, String type, final int position) {
        String des = "";
        String des1 = "";
        try {
            des = DesUtil.encrypt("" + detailsEntity.id);
            des1 = DesUtil.encrypt(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(des) && !TextUtils.isEmpty(des1)) {
            getRetrofit().create(ChatModel.class).openRedPacket(des, des1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<RedDetailsEntity, HttpDataEntity<RedDetailsEntity>>(this) {
                        @Override
                        public void onSuccess(RedDetailsEntity entity) {
                            super.onSuccess(entity);
                            getView().onOpenRedPacketSuccess(entity, position);
                        }

                        @Override
                        public boolean onFailure(String errorMsg, int errorCode) {
                            return super.onFailure(errorMsg, errorCode);
                        }
                    });
        } else {
            getBaseView().showToast("参数加密出错");
        }
    }

    @Override
    public void openRedPackets(String redPacketIds) {
        String des = "";
        // The progress indicator is shown before encryption and is dismissed by the success and
        // failure handlers below.
        getBaseView().showProgress("正在批量领取红包");
        try {
            des = DesUtil.encrypt("" + redPacketIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(des)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(UnfinishedRedPacketModel.class)
                .grabReds(des)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String str) {
                        super.onSuccess(str);
                        // The server's returned string is shown as the toast text, and then the
                        // view is told the batch request finished.
                        getBaseView().dismissLoading();
                        getBaseView().showToast(str);
                        getView().onOpenRedPacketsSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        // Clears the indicator opened above before the base failure handling runs.
                        getBaseView().dismissLoading();
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
