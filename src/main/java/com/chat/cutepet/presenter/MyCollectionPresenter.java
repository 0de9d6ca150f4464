/*
 * Loads the user's favourites one page at a time and removes chosen favourites, handing each
 * server result back to the collection view. Each method builds a MyCollectionModel service from
 * getRetrofit() and subscribes with an HttpSubscriber bound to this presenter. On success it
 * forwards the payload to the view. Failures go to the base subscriber unchanged.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.MyCollectionContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MyCollectionEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.MyCollectionModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 我的收藏
 */
public class MyCollectionPresenter extends HttpPresenter<MyCollectionContract.IMyCollectionView> implements MyCollectionContract.IMyCollectionPresenter {
    public MyCollectionPresenter(MyCollectionContract.IMyCollectionView baseView) {
        super(baseView);
    }

    @Override
    public void doGetMyCollectionList(int page, String type) {
        // Requests one page of favourites with the page size fixed at 10, filtered by type.
        // The work runs on the io scheduler and results arrive on the Android main thread, so the
        // view can update widgets directly.
        getRetrofit().create(MyCollectionModel.class)
                .getCollection(page,10,type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<MyCollectionEntity, HttpDataEntity<MyCollectionEntity>>(this){

                    @Override
                    public void onSuccess(MyCollectionEntity data) {
                        super.onSuccess(data);
                        // The whole page entity goes to the view through onGetMyBuyListSuccess;
                        // this presenter does no merging or appending of pages.
                        getView().onGetMyBuyListSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Adds no handling of its own and returns the base subscriber's decision
                        // for this message and code.
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doRemoveCollection(List<String> productIds, int position) {
        // All ids in productIds go in one request, but position is never sent; the subscriber
        // captures it and hands it back on success so the view gets the same index it passed in.
        getRetrofit().create(MyCollectionModel.class)
                .removeCollection(productIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        getView().onRemoveCollectionSuccess(position);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
