/*
 * Fetches a group's user list through getActiveUserList and removes members from the group, both
 * through GroupInactiveModel requests. Each call creates the model from the shared Retrofit
 * instance, runs the request on the IO scheduler and switches to the Android main thread for the
 * callbacks. Success handlers call the base HttpSubscriber onSuccess first and then the matching
 * view method, while failure handlers only defer to the base. No fields are kept, so the two calls
 * are independent and may overlap.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupInactiveContract;
import com.chat.cutepet.entity.GroupMemberEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupInactiveModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupInactivePresenter extends HttpPresenter<GroupInactiveContract.IGroupInactiveView> implements GroupInactiveContract.IGroupInactivePresenter {

    public GroupInactivePresenter(GroupInactiveContract.IGroupInactiveView iView) {
        super(iView);
    }

    @Override
    public void getActiveUserList(long groupId) {
        // The group id is sent as a raw long, not encrypted.
        getRetrofit().create(GroupInactiveModel.class)
                .getActiveUserList(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupMemberEntity>, HttpDataEntity<List<GroupMemberEntity>>>(GroupInactivePresenter.this) {
                    @Override
                    public void onSuccess(List<GroupMemberEntity> listHttpData) {
                        super.onSuccess(listHttpData);
                        getView().onGetActiveUserListSuccess(listHttpData);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void deleteMembers(long groupId, String memberIds) {
        getRetrofit().create(GroupInactiveModel.class)
                .deleteMembers(groupId,memberIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupInactivePresenter.this) {
                    @Override
                    public void onSuccess(String httpData) {
                        super.onSuccess(httpData);
                        // The returned string is ignored; the view only learns that the deletion
                        // succeeded and receives no member data.
                        getView().onDeleteMembersSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
