/*
 * Handles incoming friend requests: it loads the request list, deletes a request and accepts one,
 * each through a NewFriendModel service created from getRetrofit(). Requests run on the io
 * scheduler, and success callbacks reach the view on the main thread. Failures are handled only by
 * the base HttpSubscriber. The delete and agree callbacks carry no data, so the view is not told
 * which recordId a result belongs to.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.NewFriendContract;
import com.chat.cutepet.entity.ApplyEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.NewFriendModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFriendPresenter extends HttpPresenter<NewFriendContract.INewFriendView> implements NewFriendContract.INewFriendPresenter {

    public NewFriendPresenter(NewFriendContract.INewFriendView baseView) {
        super(baseView);
    }

    @Override
    public void getApplyList() {
        // The list request always passes the fixed value 50; callers cannot change it.
        getRetrofit().create(NewFriendModel.class)
                .getApplyList(50)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ApplyEntity, HttpDataEntity<ApplyEntity>>(this){

                    @Override
                    public void onSuccess(ApplyEntity data) {
                        super.onSuccess(data);
                        // The ApplyEntity is passed on whole; no filtering or sorting of requests
                        // happens here.
                        getView().onGetApplyListSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Adds nothing to the base failure handling and returns its decision as
                        // is.
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void deleteApply(String recordId) {
        // recordId goes to the server as given; neither it nor the returned string reaches
        // onDeleteApplySuccess.
        getRetrofit().create(NewFriendModel.class)
                .deleteApply(recordId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onDeleteApplySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doAgreeFriendApply(String recordId) {
        // Same flow as deleteApply but calls agreeFriendApply; the string result is dropped.
        getRetrofit().create(NewFriendModel.class)
                .agreeFriendApply(recordId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onAgreeFriendApplySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
