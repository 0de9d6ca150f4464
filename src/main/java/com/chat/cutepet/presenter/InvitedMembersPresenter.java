/*
 * Builds the list of friends who can be invited into a group, marking friends who are already
 * members as not selectable, and sends invitations for the chosen friends. Loading is a two-step
 * chain: getFriendList fetches all friends, then on success calls getGroupMember, which fetches
 * the group's members and flags the friend entries before the view receives them. If either
 * request fails, or the group id cannot be encrypted, onGetFriendListSuccess is never called.
 * Requests run on the io scheduler and callbacks on the Android main thread.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.InvitedMembersContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupMembersModel;
import com.chat.cutepet.model.InvitedMembersModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitedMembersPresenter extends HttpPresenter<InvitedMembersContract.IInvitedMembersView> implements InvitedMembersContract.IInvitedMembersPresenter{


    public InvitedMembersPresenter(InvitedMembersContract.IInvitedMembersView view) {
        super(view);
    }

    @Override
    public void getFriendList(long groupId) {
        getRetrofit().create(InvitedMembersModel.class)
                .getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this){
                    @Override
                    public void onSuccess(List<ContactsEntity> contactsEntities) {
                        super.onSuccess(contactsEntities);
                        // The member request starts only after the friend list has arrived, so the
                        // list is available to be flagged when the members come back.
                        getGroupMember(groupId, contactsEntities);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Expects the friend list produced by getFriendList, sets canCheck on its entries in place,
     * and hands that same list object to the view.
     */
    public void getGroupMember(long groupId, final List<ContactsEntity> contactsEntities){
        // groupIds stays empty if encryption throws, and the check below turns that into an early
        // exit.
        String groupIds = "";
        try {
            //加密群ID
            groupIds = DesUtil.encrypt((groupId + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Covers both a thrown exception and an empty encryption result; either way a toast is
        // shown, no request is made, and the view never receives the friend list.
        if (TextUtils.isEmpty(groupIds)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(GroupMembersModel.class)
                .getGroupMember(groupIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>,
                        HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this){
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> membersBeans) {
                        super.onSuccess(membersBeans);
                        // Collects the member user ids as strings so they can be matched against
                        // friend ids.
                        List<String> members = new ArrayList<>();
                        for (int i = 0; i < membersBeans.size(); i++){
                            members.add(membersBeans.get(i).userId);
                        }
                        for (int i = 0; i < contactsEntities.size(); i++){
                            // friendUserId is turned into text by string concatenation, so a
                            // friendUserId of 42 is compared as "42". If "42" is among the member
                            // ids, that friend gets canCheck false, otherwise true. With an empty
                            // member list every friend stays selectable, and each contains call
                            // scans the whole member list.
                            contactsEntities.get(i).canCheck = !members.contains(contactsEntities.get(i).friendUserId + "");
                        }
                        getView().onGetFriendListSuccess(contactsEntities);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void invitedMembers(long groupId, List<String> invitedFriendUserIds) {
        getRetrofit().create(InvitedMembersModel.class)
                .inviteMemberUser(groupId,invitedFriendUserIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onInvitedMembersSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
