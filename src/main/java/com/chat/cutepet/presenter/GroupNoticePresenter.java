/*
 * Saves a group notice: setGroupNotice sends the group id and notice text through GroupNoticeModel
 * on the IO scheduler and then, on the Android main thread, tells the view the notice was saved.
 * Failures go only to the base HttpSubscriber handling, so the view gets no failure callback of
 * its own.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupNoticeContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupNoticeModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupNoticePresenter extends HttpPresenter<GroupNoticeContract.IGroupNoticeView> implements GroupNoticeContract.IGroupNoticePresenter {

    public GroupNoticePresenter(GroupNoticeContract.IGroupNoticeView iView) {
        super(iView);
    }

    @Override
    public void setGroupNotice(long groupId, String notice) {
        // The notice text and the raw id are sent unchanged; no length or emptiness check happens
        // here.
        getRetrofit().create(GroupNoticeModel.class)
                .setGroupNotice(groupId,notice)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupNoticePresenter.this) {
                    @Override
                    public void onSuccess(String httpData) {
                        super.onSuccess(httpData);
                        getView().onSetGroupNoticeSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
