/*
 * Serves a user picker: it loads the friend list and creates a group from the chosen user ids,
 * both through ChoiceUserModel. Group creation shows a loading indicator first and hides it on
 * both outcomes. On success, both the hide and the view callback wait for a one-second timer; on
 * failure, the indicator is hidden at once, before the base failure handling runs.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ChoiceUserContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChoiceUserModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceUserPresenter extends HttpPresenter<ChoiceUserContract.IChoiceUserView> implements ChoiceUserContract.IChoiceUserPresenter {

    public ChoiceUserPresenter(ChoiceUserContract.IChoiceUserView view) {
        super(view);
    }

    @Override
    public void getFriendList() {
        getRetrofit().create(ChoiceUserModel.class)
                .getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetFriendListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void createGroup(List<String> userIds) {
        // The indicator is shown before subscribing so that it covers the whole request. Both the
        // success path and the failure path below call dismissLoading.
        getBaseView().showLoading();
        getRetrofit().create(ChoiceUserModel.class)
                .createGroup(userIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GroupEntity, HttpDataEntity<GroupEntity>>(this) {
                    @Override
                    public void onSuccess(GroupEntity entity) {
                        super.onSuccess(entity);
                        // Report the new group after a one-second delay
                        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                            // The loading indicator stays up through the one-second wait and is
                            // dismissed just before the view receives the created group.
                            getBaseView().dismissLoading();
                            getView().onCreateGroupSuccess(entity);
                        });
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        // The indicator is hidden before delegating to the base handler, so it
                        // does not stay on screen after a failed request.
                        getBaseView().dismissLoading();
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
