/*
 * Drives group management: it loads group details, toggles group switches and services, upgrades
 * the group, and sets a limiter time and a maximum amount. Requests go through three Retrofit
 * models: ChatModel for details, GroupManageModel for switches, services and upgrade, and
 * GroupRedManageModel for the limiter and the maximum amount. Every request runs on the IO
 * scheduler and reports back on the Android main thread through an HttpSubscriber bound to this
 * presenter. Toggle calls report the requested state on success and the opposite state on failure.
 * A successful upgrade chains into getGroupDetails, so the view then receives fresh details.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.GroupManageContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChatModel;
import com.chat.cutepet.model.GroupManageModel;
import com.chat.cutepet.model.GroupRedManageModel;
import com.chat.cutepet.utils.DesUtil;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupManagePresenter extends HttpPresenter<GroupManageContract.IGroupManageView> implements GroupManageContract.IGroupManagePresenter {

    public GroupManagePresenter(GroupManageContract.IGroupManageView iView) {
        super(iView);
    }

    @Override
    public void getGroupDetails(long groupId) {
        // Starts empty so that an exception from DesUtil.encrypt falls through to the isEmpty
        // check below, which also catches a null result.
        String strGroupId = "";
        try {
            strGroupId = DesUtil.encrypt(groupId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a failed encryption the user sees a toast and no request is sent, so the view gets no
        // details callback.
        if (TextUtils.isEmpty(strGroupId)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(ChatModel.class).getGroupDetails(strGroupId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<GroupDetailsEntity, com.chat.cutepet.entity.HttpDataEntity<GroupDetailsEntity>>(GroupManagePresenter.this) {
            @Override
            public void onSuccess(GroupDetailsEntity groupDetailsEntity) {
                super.onSuccess(groupDetailsEntity);
                getView().onGetGroupDetailsSuccess(groupDetailsEntity);
            }

            @Override
            public boolean onFailure(String msg, int code) {
                return super.onFailure(msg, code);
            }
        });
    }

    @Override
    public void setGroupSwitch(long groupId, String serviceCode, boolean isOpen) {
        getRetrofit().create(GroupManageModel.class).setGroupSwitch(groupId, serviceCode, isOpen).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupManagePresenter.this) {
            @Override
            public void onSuccess(String httpData) {
                super.onSuccess(httpData);
                // The serviceCode and isOpen captured for this call are echoed back, so the view
                // knows which switch the result belongs to.
                getView().onSetGroupSwitchSuccess(serviceCode, isOpen);
            }

            @Override
            public boolean onFailure(String msg, int code) {
                // Reports the inverse of isOpen through the same callback, so the view is told the
                // switch is in the opposite of the requested state; e.g. a failed request to turn
                // a switch on (true) calls onSetGroupSwitchSuccess(serviceCode, false).
                getView().onSetGroupSwitchSuccess(serviceCode, !isOpen);
                return super.onFailure(msg, code);
            }
        });
    }

    @Override
    public void groupUpGrad(long groupId) {
        getRetrofit().create(GroupManageModel.class).groupUpGrad(groupId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupManagePresenter.this) {
            @Override
            public void onSuccess(String httpData) {
                super.onSuccess(httpData);
                getBaseView().showToast("群升级成功");
                // Reloads details with the same id, so onGetGroupDetailsSuccess follows a
                // successful upgrade; if encryption fails during that reload, its own toast is
                // shown instead.
                getGroupDetails(groupId);
            }

            @Override
            public boolean onFailure(String msg, int code) {
                return super.onFailure(msg, code);
            }
        });
    }

    @Override
    public void groupService(long groupId, boolean isOpen, long userId) {
        getRetrofit().create(GroupManageModel.class).groupService(groupId, isOpen, userId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupManagePresenter.this) {
            @Override
            public void onSuccess(String httpData) {
                super.onSuccess(httpData);
                getView().onGroupServiceSuccess(isOpen);
            }

            @Override
            public boolean onFailure(String msg, int code) {
                // As with setGroupSwitch, a failure reports !isOpen through the success callback
                // before the base failure handling runs.
                getView().onGroupServiceSuccess(!isOpen);
                return super.onFailure(msg, code);
            }
        });
    }

    @Override
    public void gradLimiter(long groupId, String time) {
        // Goes through GroupRedManageModel rather than GroupManageModel; time is passed through
        // exactly as the caller's string.
        getRetrofit().create(GroupRedManageModel.class).gradLimiter(groupId, time).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupManagePresenter.this) {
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
    public void setMaxAmount(long groupId, double price) {

        // The body carries the encrypted group id under "group" and the price as a number, and is
        // then handed to createBody for the request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group", DesUtil.encrypt(groupId + ""));
            jsonObject.put("price", price);
        } catch (Exception e) {
            // Unlike getGroupDetails, an encryption failure here is rethrown unchecked on the
            // caller's thread, so no request is sent and no toast is shown.
            throw new RuntimeException(e);
        }
        getRetrofit().create(GroupRedManageModel.class)
                .setMaxAmount(createBody(jsonObject)).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupManagePresenter.this) {
            @Override
            public void onSuccess(String httpData) {
                super.onSuccess(httpData);
                getView().setMaxAmountSuccess();
            }

            @Override
            public boolean onFailure(String msg, int code) {
                return super.onFailure(msg, code);
            }
        });
    }
}
