/*
 * Backs the friend-application screen with three requests to FriendApplicationModel: fetching one
 * application's details, accepting it, and adding it to or removing it from the block list. Each
 * runs on the IO scheduler and calls back on the Android main thread through an HttpSubscriber
 * bound to this presenter. Only the details call passes a payload to the view. The other two
 * ignore their String response and send either a bare signal or just the flag they were called
 * with. Failure handling is HttpSubscriber's own in every method.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.FriendApplicationContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.NewFriendEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.FriendApplicationModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 好友申请 presenter
 *
 */

public class FriendApplicationPresenter extends HttpPresenter<FriendApplicationContract.IFriendApplicationView> implements FriendApplicationContract.IFriendApplicationPresenter {

    public FriendApplicationPresenter(FriendApplicationContract.IFriendApplicationView view) {
        super(view);
    }

    @Override
    public void getApplyDetails(String applyId) {
        // applyId is the same String key the other two methods send, so one id serves all three
        // requests.
        getRetrofit()
                .create(FriendApplicationModel.class)
                .getApplyDetails(applyId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<NewFriendEntity, HttpDataEntity<NewFriendEntity>>(this) {
                    @Override
                    public void onSuccess(NewFriendEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetApplyDetailsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Accepts the application with the given addType. The String body of the response is ignored,
     * and the view only gets a success signal.
     */
    @Override
    public void doAgreeFriendApply(String applyId, String addType) {
        getRetrofit()
                .create(FriendApplicationModel.class)
                .agreeFriendApply(applyId, addType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        getView().onAgreeFriendApplySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Failure is left entirely to the base HttpSubscriber, so
                        // onAgreeFriendApplySuccess is not called on error.
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void addOrMoveBlack(String applyId, final boolean add) {
        // add is final so the callback can echo it back. Calling with true leads to
        // onAddOrMoveBlackSuccess(true) and false leads to onAddOrMoveBlackSuccess(false), so one
        // view method handles both directions.
        getRetrofit()
                .create(FriendApplicationModel.class)
                .addOrMoveBlack(applyId, add)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String result) {
                        // The String result is not used, and the view learns only that the request
                        // succeeded.
                        super.onSuccess(result);
                        getView().onAddOrMoveBlackSuccess(add);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
