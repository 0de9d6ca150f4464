/*
 * Adds group managers and builds the list of members who can still be made managers.
 * getGroupMembers fetches all members with an encrypted group id, then chains into getManagerList.
 * That method fetches the current managers with the plain id and removes them from the member list
 * before handing it to the view. addManager shows a loading indicator and clears it on both
 * success and failure. All requests run on the IO scheduler and call back on the main thread, so
 * the second request in the chain starts from the main thread after the first succeeds.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.AddManagerContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AddManagerModel;
import com.chat.cutepet.model.GroupSetManagerModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddManagerPresenter extends HttpPresenter<AddManagerContract.IAddManagerView> implements AddManagerContract.IAddManagerPresenter {

    public AddManagerPresenter(AddManagerContract.IAddManagerView baseView) {
        super(baseView);
    }

    @Override
    public void addManager(long groupId, String userId) {
        // Loading is shown before subscribing. Both paths of the subscriber below call
        // dismissLoading, so the indicator does not stay up after a reply or an error.
        getBaseView().showLoading();
        getRetrofit().create(AddManagerModel.class)
                .addManager(groupId, userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getBaseView().dismissLoading();
                        getView().onAddManagerSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        getBaseView().dismissLoading();
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getGroupMembers(long groupId) {
        // Because this starts as an empty string, a thrown exception leaves encodeGroupId empty.
        // The check below treats that the same as an empty or null result from DesUtil.encrypt.
        String encodeGroupId = "";
        try {
            // The id is first turned into its decimal string, so 42 becomes the text 42, before it
            // goes to DesUtil.encrypt.
            encodeGroupId = DesUtil.encrypt(groupId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(encodeGroupId)) {
            // No request is sent when the id could not be encoded. The toast is the only feedback,
            // and the member-list callback never fires.
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(AddManagerModel.class)
                .getGroupMember(encodeGroupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> entity) {
                        super.onSuccess(entity);
                        // The member list is not shown yet; it is passed on to be filtered against
                        // the manager list. If that second request fails, the view never receives
                        // members.
                        getManagerList(groupId, entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    public void getManagerList(long groupId, List<GroupDetailsEntity.MembersBean> membersList) {
        // This request takes the raw numeric groupId, unlike getGroupMember, which takes the
        // encoded one.
        getRetrofit().create(GroupSetManagerModel.class)
                .getManagerList(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> managerList) {
                        super.onSuccess(managerList);
                        // Collects the manager user ids so each member can be checked by id.
                        // List.contains compares with equals, so matching is on the id strings.
                        List<String> manageIds = new ArrayList<>();
                        for (int i = 0; i < managerList.size(); i++) {
                            manageIds.add(managerList.get(i).userId);
                        }
                        List<GroupDetailsEntity.MembersBean> memberFilterList = new ArrayList<>();
                        // Members keep their original order, and only those whose id is not a
                        // manager id are kept. For members A, B and C with manager B, the view
                        // receives A and C; with no managers it receives every member.
                        for (int i = 0; i < membersList.size(); i++) {
                            if (!manageIds.contains(membersList.get(i).userId)) {
                                memberFilterList.add(membersList.get(i));
                            }
                        }
                        getView().onGetGroupMembersSuccess(memberFilterList);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
