/*
 * Handles removing members from a group chat and loading that chat's member list, each as one
 * Retrofit request whose result is posted to the view on the main thread. The two methods treat
 * the group id differently: removal sends it as a plain long, while the member lookup encrypts its
 * decimal text first and sends nothing if that fails.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.DeleteMembersContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.DeleteMembersModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeleteMembersPresenter extends HttpPresenter<DeleteMembersContract.IDeleteMembersView> implements DeleteMembersContract.IDeleteMembersPresenter {
    public DeleteMembersPresenter(DeleteMembersContract.IDeleteMembersView view) {
        super(view);
    }

    @Override
    public void deleteMembers(long groupchat_id, String uids) {
        getRetrofit().create(DeleteMembersModel.class).deleteMembers(groupchat_id, uids)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // No data reaches the view; onDeleteMembersSuccess only signals that the
                        // removal went through.
                        getView().onDeleteMembersSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void getGroupMembers(long groupchat_id) {
        String id = "";
        try {
            // The long becomes its decimal text before encryption; for example, 42 becomes "42".
            id = DesUtil.encrypt(groupchat_id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception or an empty result leaves id empty, so only the toast appears and no
        // request is made.
        if (TextUtils.isEmpty(id)) {
            getBaseView().showToast("参数加密出错");
            return;
        }

        getRetrofit().create(DeleteMembersModel.class).getGroupMember(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> data) {
                        super.onSuccess(data);
                        // The member list is passed on as parsed, with no filtering.
                        getView().onGetGroupMembersSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
