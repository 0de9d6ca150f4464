/*
 * Loads red packet details and adds a user to a group's not-red list. doGetRedDetails encrypts the
 * packet id with DesUtil when one is given and sends it together with the order number.
 * addGroupNotRed wraps a single user id in a list for ProhibitRedModel. Both requests run on the
 * IO scheduler and reach the view on the main thread, and failures are left to the base
 * subscriber.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.RedPacketDetailsContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ProhibitRedModel;
import com.chat.cutepet.model.RedPacketDetailsModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 红包详情
 */


public class RedPacketDetailsPresenter extends HttpPresenter<RedPacketDetailsContract.IRedPacketDetailsView> implements RedPacketDetailsContract.IRedPacketDetailsPresenter {

    public RedPacketDetailsPresenter(RedPacketDetailsContract.IRedPacketDetailsView view) {
        super(view);
    }

    /**
     * With an empty or null redId the encryption step is skipped and the empty string is sent as
     * the id. For a non-empty redId, a failed encryption stops the call before any request is
     * made.
     */
    @Override
    public void doGetRedDetails(String redId, String orderNo) {
        String result = "";
        // The id is encrypted only when one is given; orderNo is always sent as it is, along with
        // the fixed "yes".
        if (!TextUtils.isEmpty(redId)) {
            // Both an exception and an empty encrypted value leave result empty. The check below
            // turns either case into a toast and an early return.
            try {
                result = DesUtil.encrypt(redId + "");

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            if (TextUtils.isEmpty(result)) {
                getBaseView().showToast("参数加密出错");
                return;
            }
        }

        getRetrofit().create(RedPacketDetailsModel.class)
                .getRedDetails(result, orderNo, "yes")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<RedDetailsEntity, HttpDataEntity<RedDetailsEntity>>(this) {

                    @Override
                    public void onSuccess(RedDetailsEntity entity) {
                        super.onSuccess(entity);
                        // The details entity goes to the view as returned.
                        getView().onGetRedDetailsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });

    }

    /**
     * Builds a one-element list from userId, so each call adds exactly one user. A null userId is
     * still added, as a null element.
     */
    @Override
    public void addGroupNotRed(long groupId, String userId) {
        List<String> list = new ArrayList<>();
        list.add(userId);
        getRetrofit().create(ProhibitRedModel.class)
                .addGroupNotRed(groupId, list)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The response string is dropped, and the view only hears that the call
                        // succeeded.
                        getView().onAddGroupNotRedSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
