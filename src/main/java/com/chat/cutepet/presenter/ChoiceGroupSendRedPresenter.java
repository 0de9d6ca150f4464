/*
 * Loads the groups shared with a given friend from ChoiceGroupSendRedModel and passes that list to
 * the view. The request runs on the io scheduler and results arrive on the Android main thread.
 * Failures are left to the HttpSubscriber base handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ChoiceGroupSendRedContract;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChoiceGroupSendRedModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceGroupSendRedPresenter extends HttpPresenter<ChoiceGroupSendRedContract.IChoiceGroupSendRedView> implements ChoiceGroupSendRedContract.IChoiceGroupSendRedPresenter {

    public ChoiceGroupSendRedPresenter(ChoiceGroupSendRedContract.IChoiceGroupSendRedView view) {
        super(view);
    }

    @Override
    public void getCommonGroupList(String friendId) {
        getRetrofit().create(ChoiceGroupSendRedModel.class)
                .getCommonGroupList(friendId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupEntity>, HttpDataEntity<List<GroupEntity>>>(this) {
                    @Override
                    public void onSuccess(List<GroupEntity> entity) {
                        super.onSuccess(entity);
                        // The list of common groups is forwarded without any filtering or sorting.
                        getView().onGetGroupListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
