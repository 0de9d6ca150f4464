/*
 * Transfers a group to another user and lists group members for the view. getGroupMembers encrypts
 * the group id, fetches the members, and drops those whose userType is "myCreate" before passing
 * the rest on. transferGroup sends its ids unencrypted and only signals success. Both calls run on
 * an IO thread and deliver on the main thread.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.SettingOwnerContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SettingOwnerModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingOwnerPresenter extends HttpPresenter<SettingOwnerContract.ISettingOwnerView> implements SettingOwnerContract.ISettingOwnerPresenter{


    public SettingOwnerPresenter(SettingOwnerContract.ISettingOwnerView iSettingOwnerView) {
        super(iSettingOwnerView);
    }

    /**
     * gid and userId are sent as given. The returned string is ignored, and the view just gets
     * onTransferGroupSuccess.
     */
    @Override
    public void transferGroup(long gid, String userId) {
        getRetrofit()
                .create(SettingOwnerModel.class)
                .transferGroup(gid, userId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        getView().onTransferGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void getGroupMembers(long groupId) {
        // groupId becomes decimal text before encryption. If encryption throws or yields an empty
        // string, the view shows an error toast and the request is skipped.
        String desGroupId = "";
        try {
            desGroupId = DesUtil.encrypt(groupId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(desGroupId)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit()
                .create(SettingOwnerModel.class)
                .getGroupMember(desGroupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {

                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> t) {
                        super.onSuccess(t);
                        // Builds a new list in server order, keeping each member whose userType is
                        // not "myCreate". For members typed "myCreate", "member", "member", the
                        // view receives the last two, and an empty server list gives an empty
                        // list.
                        List<GroupDetailsEntity.MembersBean> list = new ArrayList<>();
                        for (int i=0; i<t.size(); i++) {
                            if (!t.get(i).userType.equals("myCreate")) {
                                list.add(t.get(i));
                            }
                        }
                        getView().onGetGroupMembersSuccess(list);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
