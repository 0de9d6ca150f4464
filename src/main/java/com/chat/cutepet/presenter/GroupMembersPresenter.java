/*
 * Loads the member list of one group and hands it to the view. The group id is encrypted with
 * DesUtil before the GroupMembersModel request; if encryption throws or yields an empty value, the
 * user gets a toast and nothing is sent. The request runs on the IO scheduler and results arrive
 * on the Android main thread. The success handler calls the base onSuccess before passing the list
 * to the view.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.GroupMembersContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupMembersModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupMembersPresenter extends HttpPresenter<GroupMembersContract.IGroupMembersView> implements GroupMembersContract.IGroupMembersPresenter {

    public GroupMembersPresenter(GroupMembersContract.IGroupMembersView iView) {
        super(iView);
    }

    @Override
    public void getGroupMembers(long groupId) {
        // Starting empty lets an encryption exception reach the isEmpty guard instead of sending a
        // request.
        String strGroupId = "";
        try {
            strGroupId = DesUtil.encrypt(groupId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(strGroupId)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(GroupMembersModel.class)
                .getGroupMember(strGroupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(GroupMembersPresenter.this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> listHttpData) {
                        super.onSuccess(listHttpData);
                        // The list is passed on as received; no filtering or sorting happens here.
                        getView().onGetGroupMembersSuccess(listHttpData);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
