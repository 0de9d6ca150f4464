/*
 * Manages muting in a group. It lists muted members, turns the group-wide mute switch on or off,
 * and lifts the mute on one member. The list and removal calls go through ForbiddenModel, while
 * the switch uses the general GroupManageModel.setGroupSwitch with the key "isForbidden". Each
 * request runs on the IO scheduler and reports to the view on the main thread, and the switch is
 * the only call that also reports failures.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ForbiddenContract;
import com.chat.cutepet.entity.ForbiddenEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ForbiddenModel;
import com.chat.cutepet.model.GroupManageModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 群禁言
 *
 */
public class ForbiddenPresenter extends HttpPresenter<ForbiddenContract.IForbiddenView> implements ForbiddenContract.IForbiddenPresenter {
    public ForbiddenPresenter(ForbiddenContract.IForbiddenView view) {
        super(view);
    }

    /**
     * 获取禁言列表
     */
    @Override
    public void getForbiddenList(long groupId) {
        // The list is handed to the view as received; removeForbidden does not reload it.
        getRetrofit().create(ForbiddenModel.class)
                .getForbiddenList(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ForbiddenEntity>, HttpDataEntity<List<ForbiddenEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ForbiddenEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetForbiddenListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 设置群禁言开关
     */
    @Override
    public void setGroupForbidden(long groupId, boolean isOpen) {
        // "isForbidden" names which group switch to set, and isOpen is its new value.
        getRetrofit().create(GroupManageModel.class)
                .setGroupSwitch(groupId, "isForbidden", isOpen)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // On success the view receives the state that was requested.
                        getView().onSetGroupForbiddenSuccess(isOpen);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // On failure the same callback gets the opposite value, which is the
                        // switch's state before the request, so the view can show the switch as
                        // unchanged. For example, a failed request to turn muting on (true)
                        // reports false.
                        getView().onSetGroupForbiddenSuccess(!isOpen);
                        return super.onFailure(msg, code);
                    }
                });
    }


    /**
     * 移除禁言
     */
    @Override
    public void removeForbidden(long groupId, String member) {
        // member is one string passed through as given.
        getRetrofit().create(ForbiddenModel.class)
                .removeForbidden(groupId,member)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Success carries no data, so the view must update its own list.
                        getView().onRemoveForbiddenSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
