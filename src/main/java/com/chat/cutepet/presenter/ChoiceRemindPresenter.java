/*
 * Builds the member list for choosing whom to remind in a group. The group id is encrypted with
 * DesUtil before the ChoiceRemindModel request. The response is then filtered on the main thread
 * to drop the logged-in user, and a flag is computed that tells the view whether to offer
 * reminding everyone. If encryption fails, a toast is shown and the request is skipped.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.ChoiceRemindContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChoiceRemindModel;
import com.chat.cutepet.utils.DesUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceRemindPresenter extends HttpPresenter<ChoiceRemindContract.IChoiceRemindView> implements ChoiceRemindContract.IChoiceRemindPresenter {

    public ChoiceRemindPresenter(ChoiceRemindContract.IChoiceRemindView view) {
        super(view);
    }

    @Override
    public void getGroupMembers(long groupId) {
        // The value starts empty, so an exception from encrypt is caught by the isEmpty check that
        // follows.
        String encryptGroupId = "";
        try{
            encryptGroupId = DesUtil.encrypt("" + groupId);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(encryptGroupId)){
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(ChoiceRemindModel.class)
                .getGroupMember(encryptGroupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> entity) {
                        super.onSuccess(entity);
                        // Leave out the current user; allow "all" only when the current user isn't a plain member
                        List<GroupDetailsEntity.MembersBean> membersBeans = new ArrayList<>();
                        // This is set only when the logged-in user's own entry is found with a
                        // userType other than "myJoin". If the user does not appear in the list,
                        // it stays false.
                        boolean isShowCallAll = false;
                        for(int i=0;i<entity.size();i++){
                            // The comparison calls equals on each member's userId, so every userId
                            // in the response must be non-null. The logged-in user's id is fetched
                            // from LocalConfig again on every pass.
                            if(!entity.get(i).userId.equals(LocalConfig.getInstance().getUserInfo().id)){
                                membersBeans.add(entity.get(i));
                            }
                            if(entity.get(i).userId.equals(LocalConfig.getInstance().getUserInfo().id)
                                    && !entity.get(i).userType.equals("myJoin")){
                                isShowCallAll = true;
                            }
                        }

                        // Example: for members A and B plus the current user with userType other
                        // than "myJoin", the view receives [A, B] and true. If the current user
                        // has userType "myJoin", it receives [A, B] and false.
                        getView().onGetGroupMembersSuccess(membersBeans, isShowCallAll);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
