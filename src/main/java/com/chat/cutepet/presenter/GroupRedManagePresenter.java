/*
 * Handles the admin-side red packet settings for a group. It sets two time values, loads group
 * details, lists and removes entries from getGroupNotRed, sets a limiter time and toggles group
 * switches, all through GroupRedManageModel. Each request is built from the shared Retrofit
 * instance, runs on the IO scheduler and calls back on the Android main thread through an
 * HttpSubscriber bound to this presenter. The two time setters send a JSON body with the encrypted
 * group id, getGroupDetails sends the encrypted id as a string, and the other calls pass the raw
 * long. Several subscribers override only onSuccess, which leaves failures entirely to the base
 * class.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.GroupRedManageContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupRedManageModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 管理员-红包管理
 */

public class GroupRedManagePresenter extends HttpPresenter<GroupRedManageContract.IGroupRedManageView> implements GroupRedManageContract.IGroupRedManagePresenter{

    public GroupRedManagePresenter(GroupRedManageContract.IGroupRedManageView iView) {
        super(iView);
    }

    @Override
    public void setUserWaitTime(long groupId, int time) {

        // The body holds the encrypted id under "group" and the time under "value". If encryption
        // throws, the exception is only logged and the request is still sent with whatever keys
        // were added before it, which here is none because "group" is put first.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group", DesUtil.encrypt(groupId + ""));
            jsonObject.put("value", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRetrofit().create(GroupRedManageModel.class)
                .setUserWaitTime(createBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupRedManagePresenter.this){
                    // With no onFailure override, errors get only the base HttpSubscriber
                    // handling.
                    @Override
                    public void onSuccess(String httpData) {
                        super.onSuccess(httpData);
                        getView().onSetTimeSuccess();
                    }
                });
    }

    @Override
    public void setGradLimiterTime(long groupId, int time) {
        // Uses the same body layout and the same failure behaviour as setUserWaitTime; only the
        // model endpoint differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group", DesUtil.encrypt(groupId+""));
            jsonObject.put("value", time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRetrofit().create(GroupRedManageModel.class)
                .setGradLimiterTime(createBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupRedManagePresenter.this){
                    @Override
                    public void onSuccess(String httpData) {
                        super.onSuccess(httpData);
                        // Shares onSetTimeSuccess with setUserWaitTime, so the callback alone does
                        // not tell the view which of the two times was saved.
                        getView().onSetTimeSuccess();
                    }
                });
    }

    @Override
    public void getGroupDetails(long groupId) {
        String strGroupId = "";
        try {
            strGroupId = DesUtil.encrypt(groupId+"");
        } catch (Exception e) {
            // an encryption failure leaves the id empty and is handled below
        }
        // Unlike GroupManagePresenter.getGroupDetails, a failed encryption returns silently here,
        // with no toast.
        if (TextUtils.isEmpty(strGroupId)) {
            return;
        }
        // The second argument is fixed at false for every call from this presenter.
        getRetrofit().create(GroupRedManageModel.class).getGroupDetails(strGroupId,false)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GroupDetailsEntity, HttpDataEntity<GroupDetailsEntity>>(GroupRedManagePresenter.this){
                    @Override
                    public void onSuccess(GroupDetailsEntity groupDetailsEntity) {
                        super.onSuccess(groupDetailsEntity);
                        getView().onGroupDetailsGetSuccess(groupDetailsEntity);
                    }
                });
    }

    @Override
    public void getGroupNotRed(long groupId) {
        // Sends the raw long id, not the encrypted form that getGroupDetails uses.
        getRetrofit().create(GroupRedManageModel.class)
                .getGroupNotRed(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(GroupRedManagePresenter.this){
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> listHttpData) {
                        super.onSuccess(listHttpData);
                        getView().onGetGroupNotRedSuccess(listHttpData);
                    }
                });
    }

    @Override
    public void delGroupNotRed(long groupId, String userId, int position) {
        // userId is a string sent unchanged; position is not sent and only comes back to the view
        // on success.
        getRetrofit().create(GroupRedManageModel.class)
                .delGroupNotRed(groupId,userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupRedManagePresenter.this){
                    @Override
                    public void onSuccess(String httpData) {
                        super.onSuccess(httpData);
                        // The position captured for this call is returned, so overlapping
                        // deletions each report their own position.
                        getView().ondelGroupNotRedSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void gradLimiter(long groupId, String time) {
        // Same request as GroupManagePresenter.gradLimiter, with time passed through as a string.
        getRetrofit().create(GroupRedManageModel.class).gradLimiter(groupId,time)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupRedManagePresenter.this){
                    @Override
                    public void onSuccess(String httpData) {
                        super.onSuccess(httpData);
                        getView().onGradLimiterSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void setGroupSwitch(long groupId, String serviceCode, boolean isOpen) {
        // Follows the same revert-on-failure pattern as GroupManagePresenter.setGroupSwitch, but
        // is sent through GroupRedManageModel.
        getRetrofit().create(GroupRedManageModel.class).setGroupSwitch(groupId,serviceCode,isOpen)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupRedManagePresenter.this){
                    @Override
                    public void onSuccess(String httpData) {
                        super.onSuccess(httpData);
                        getView().onSetGroupSwitchSuccess(serviceCode,isOpen);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // A failure reports !isOpen before the base failure handling runs; e.g. a
                        // failed attempt to turn a switch off (false) reports true.
                        getView().onSetGroupSwitchSuccess(serviceCode,!isOpen);
                        return super.onFailure(msg, code);
                    }
                });
    }
}
