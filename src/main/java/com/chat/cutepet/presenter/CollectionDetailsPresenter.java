/*
 * Removes collected items by id through MyCollectionModel and tells the view when the removal
 * succeeds. The request runs on the io scheduler and the callback on the Android main thread.
 * Failures go to the HttpSubscriber base handling.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.CollectionDetailsContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.MyCollectionModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionDetailsPresenter extends HttpPresenter<CollectionDetailsContract.ICollectionDetailsView> implements CollectionDetailsContract.ICollectionDetailsPresenter {

    public CollectionDetailsPresenter(CollectionDetailsContract.ICollectionDetailsView view) {
        super(view);
    }

    @Override
    public void doRemoveCollection(List<String> ids) {
        getRetrofit().create(MyCollectionModel.class)
                .removeCollection(ids)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The String returned by the server is not used. The view is only told
                        // that the removal succeeded.
                        getView().onRemoveCollectionSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorMsg, int errorCode) {
                        return super.onFailure(errorMsg, errorCode);
                    }
                });
    }
}
