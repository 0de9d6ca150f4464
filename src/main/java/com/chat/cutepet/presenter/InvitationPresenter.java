/*
 * Loads the invitation list of a group and revokes an invitation, forwarding each success to the
 * view. Each call creates an InvitationModel Retrofit proxy, runs the request on the io scheduler
 * and delivers the result on the Android main thread. The view callbacks fire only on success, and
 * failure handling is left to the inherited HttpSubscriber behaviour.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.InvitationContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.InvitationEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.InvitationModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitationPresenter extends HttpPresenter<InvitationContract.IInvitationView> implements InvitationContract.IInvitationPresenter{

    public InvitationPresenter(InvitationContract.IInvitationView view) {
        super(view);
    }

    @Override
    public void getInvitationList(long groupId) {
        // The group id is the only request argument, and the list is handed to the view exactly as
        // the server returned it.
        getRetrofit().create(InvitationModel.class)
                .getInvitationList(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<InvitationEntity>, HttpDataEntity<List<InvitationEntity>>>(this){
                    @Override
                    public void onSuccess(List<InvitationEntity> invitationEntities) {
                        super.onSuccess(invitationEntities);
                        getView().onGetInvitationListSuccess(invitationEntities);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void revokeInvitation(long groupId, String inviteUserId) {
        getRetrofit().create(InvitationModel.class)
                .removeInvitation(groupId, inviteUserId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){
                    // The String response body is discarded, and the view only learns that the
                    // revoke succeeded.
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onRevokeInvitationSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
