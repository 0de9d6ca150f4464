/*
 * Fetches the details of one group invitation and joins a group through an invitation, reporting
 * each success to the view given at construction. Both methods follow the same pattern: a Retrofit
 * proxy for InvitationGroupModel is created per call, the request is subscribed on the RxJava io
 * scheduler, and the response is observed on the Android main thread, so the view callbacks run on
 * the UI thread. Failures go only to the inherited HttpSubscriber handling, and the view has no
 * dedicated failure callback here.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.InvitationGroupContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.InvitationGroupEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.InvitationGroupModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitationGroupPresenter extends HttpPresenter<InvitationGroupContract.IInvitationGroupView> implements InvitationGroupContract.IInvitationGroupPresenter{

    /**
     * The view is handed to HttpPresenter, and the callbacks below reach it through getView().
     */
    public InvitationGroupPresenter(InvitationGroupContract.IInvitationGroupView view) {
        super(view);
    }

    @Override
    public void getInviteDetail(int inviteId) {
        // The invitation id is the only request argument, and the returned entity is passed to the
        // view unchanged.
        getRetrofit().create(InvitationGroupModel.class)
                .getInviteDetail(inviteId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<InvitationGroupEntity, HttpDataEntity<InvitationGroupEntity>>(this){
                    @Override
                    public void onSuccess(InvitationGroupEntity invitationGroupEntity) {
                        super.onSuccess(invitationGroupEntity);
                        getView().onGetInviteDetailSuccess(invitationGroupEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void joinGroupByInvite(int inviteId) {
        // The String body of the join response is ignored, and the view is told of success without
        // any data.
        getRetrofit().create(InvitationGroupModel.class)
                .joinGroupByInvite(inviteId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){
                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        getView().onJoinGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
