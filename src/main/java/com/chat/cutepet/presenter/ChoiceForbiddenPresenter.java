/*
 * Serves the screen that picks group members to mute. The member list is fetched with an encrypted
 * group id and filtered on the client before it reaches the view. The mute request itself is sent
 * with raw ids. Both requests run on the IO scheduler and report on the main thread through
 * HttpSubscriber.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.ChoiceForbiddenContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChoiceForbiddenModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择联系人
 *
 */

public class ChoiceForbiddenPresenter extends HttpPresenter<ChoiceForbiddenContract.IChoiceForbiddenView> implements ChoiceForbiddenContract.IChoiceForbiddenPresenter {

    public ChoiceForbiddenPresenter(ChoiceForbiddenContract.IChoiceForbiddenView view) {
        super(view);
    }

    /**
     * The group id, user id and time are sent unencrypted, and on success the view gets a callback
     * with no data.
     */
    @Override public void addForbidden(long groupId, String userId, int time) {
        getRetrofit().create(ChoiceForbiddenModel.class)
                .addForbidden(groupId, userId, time)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onForbiddenSuccess();
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * The group id is encrypted like the chat requests, and an empty result shows a toast and
     * sends nothing.
     */
    @Override public void getGroupMembers(long groupId) {
        String encrypt_tid = "";
        try {
            encrypt_tid = DesUtil.encrypt(groupId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(encrypt_tid)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(ChoiceForbiddenModel.class)
                .getGroupMember(encrypt_tid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    // Keeps only members whose userType equals "myJoin", in server order, so types
                    // myJoin, other and myJoin yield two members. Every userType must be non-null,
                    // because equals is called on it.
                    @Override public void onSuccess(List<GroupDetailsEntity.MembersBean> list) {
                        super.onSuccess(list);
                        List<GroupDetailsEntity.MembersBean> membersBeans = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).userType.equals("myJoin"))
                                membersBeans.add(list.get(i));
                        }
                        getView().onGetGroupMembersSuccess(membersBeans);
                    }

                    @Override public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
