/*
 * Manages which group members are barred from red packets. addGroupNotRed sends a list of user ids
 * for a group. getGroupMembers encrypts the group id through DesUtil, fetches the members and
 * filters them by joinType before passing the list to the view.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.ProhibitRedContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ProhibitRedModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProhibitRedPresenter extends HttpPresenter<ProhibitRedContract.IProhibitRedView> implements ProhibitRedContract.IProhibitRedPresenter {
    public ProhibitRedPresenter(ProhibitRedContract.IProhibitRedView v) {
        super(v);
    }

    @Override
    public void addGroupNotRed(long groupId, List<String> userIds) {
        // The userIds list is passed as given; this method does not remove duplicates or check for
        // an empty list.
        getRetrofit().create(ProhibitRedModel.class).addGroupNotRed(groupId, userIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onAddGroupNotRedSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getGroupMembers(long groupId, final String joinType) {
        // Starts empty so that an exception inside DesUtil leaves it empty and the request is
        // cancelled below.
        String encryptGroupId = "";
        try {
            encryptGroupId = DesUtil.encrypt(groupId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops before any request and shows a toast through getBaseView(); the view gets no
        // member list in this case.
        if (TextUtils.isEmpty(encryptGroupId)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(ProhibitRedModel.class).getGroupMember(encryptGroupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> data) {
                        super.onSuccess(data);
                        // Builds a new list, so the server list is filtered without being changed.
                        // The loop always runs to the end of data.
                        List<GroupDetailsEntity.MembersBean> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            // With joinType "myCreate", every member whose userType is not
                            // "myCreate" is kept. Example: userTypes [myCreate, myJoin, other]
                            // leave [myJoin, other].
                            if (TextUtils.equals(joinType, "myCreate")) {
                                if (!data.get(i).userType.equals("myCreate")) {
                                    list.add(data.get(i));
                                }
                            } else {
                                // With any other joinType, only members whose userType is exactly
                                // "myJoin" are kept. Example: the same three userTypes leave just
                                // [myJoin].
                                if (data.get(i).userType.equals("myJoin")) {
                                    list.add(data.get(i));
                                }
                            }
                        }
                        // The view gets the filtered list, which may be empty if no member
                        // matched.
                        getView().onGetGroupMembersSuccess(list);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
