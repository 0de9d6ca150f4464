/*
 * Loads the helper list for a group and adds a member as a helper, each by creating a
 * GroupHelperModel from the shared Retrofit instance and sending one request. Both requests
 * subscribe on the IO scheduler and observe on the Android main thread, so the view callbacks run
 * on the UI thread. Results reach the view only through HttpSubscriber callbacks bound to this
 * presenter, and each success handler runs the base onSuccess before notifying the view. The
 * presenter keeps no state of its own between calls.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupHelperContract;
import com.chat.cutepet.entity.GroupHelperEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupHelperModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 群助手
 */

public class GroupHelperPresenter extends HttpPresenter<GroupHelperContract.IGroupHelperView> implements GroupHelperContract.IGroupHelperPresenter{

    public GroupHelperPresenter(GroupHelperContract.IGroupHelperView iView) {
        super(iView);
    }

    @Override
    public void getHelper(long groupId) {
        // The group id goes to the model as a plain long, without the DesUtil encryption that some
        // other group requests in this package apply.
        getRetrofit().create(GroupHelperModel.class)
                .getHelper(groupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupHelperEntity>, HttpDataEntity<List<GroupHelperEntity>>>(GroupHelperPresenter.this){
                    @Override
                    public void onSuccess(List<GroupHelperEntity> listHttpData) {
                        super.onSuccess(listHttpData);
                        getView().onGetHelperSuccess(listHttpData);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Adds nothing to the base failure handling; whatever the base returns is
                        // passed back unchanged.
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void addHelper(long group, int memberId) {
        getRetrofit().create(GroupHelperModel.class)
                .addHelper(group,memberId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object, HttpDataEntity<Object>>(GroupHelperPresenter.this){
                    @Override
                    public void onSuccess(Object httpData) {
                        super.onSuccess(httpData);
                        // The response body is not inspected; the view is only told that the add
                        // succeeded and receives no helper data.
                        getView().onAddHelperSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });


    }
}
