/*
 * Loads a group's member list for member search. The numeric group id is encrypted with
 * DesUtil.encrypt and sent to the member query of SettingOwnerModel, and the returned members go
 * to the view on the main thread. If encryption yields nothing, a toast is shown and no request is
 * made.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.ChoiceMemberSearchContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.SettingOwnerModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceMemberSearchPresenter extends HttpPresenter<ChoiceMemberSearchContract.IChoiceMemberSearchView> implements ChoiceMemberSearchContract.IChoiceMemberSearchPresenter {

    public ChoiceMemberSearchPresenter(ChoiceMemberSearchContract.IChoiceMemberSearchView view) {
        super(view);
    }

    @Override
    public void getGroupMembers(long groupId) {
        // The value starts empty, so an exception thrown by encrypt leaves it empty and trips the
        // check below.
        String encryptGroupId = "";
        try{
            encryptGroupId = DesUtil.encrypt("" + groupId);
        }catch (Exception e){
            e.printStackTrace();
        }
        // This covers both the caught exception and an encrypt result that is null or empty,
        // because TextUtils.isEmpty treats both the same way.
        if(TextUtils.isEmpty(encryptGroupId)){
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(SettingOwnerModel.class)
                .getGroupMember(encryptGroupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> entity) {
                        super.onSuccess(entity);
                        // Members are passed through as returned. Unlike ChoiceRemindPresenter,
                        // this presenter does not filter out the current user.
                        getView().onGetGroupMembersSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
