/*
 * Fetches red packet statistics for one userRedType: a summary count and a paged list of records.
 * Both calls go through RedStatisticsModel on the IO scheduler and hand the parsed entity to the
 * view on the main thread. onFailure defers to the base subscriber. No page number or type is kept
 * here, so the view supplies both on every call.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.RedStatisticsContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UserRedCountEntity;
import com.chat.cutepet.entity.UserRedRecordEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.RedStatisticsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 红包统计
 */


public class RedStatisticsPresenter extends HttpPresenter<RedStatisticsContract.IRedStatisticsView> implements RedStatisticsContract.IRedStatisticsPresenter {

    public RedStatisticsPresenter(RedStatisticsContract.IRedStatisticsView view) {
        super(view);
    }

    /**
     * The type string is passed through unchanged. The count and the record list refer to the same
     * type only when the view passes the same value to both methods.
     */
    @Override
    public void getUserRedCount(String userRedType) {
        getRetrofit()
                .create(RedStatisticsModel.class)
                .getUserRedCount(userRedType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserRedCountEntity, HttpDataEntity<UserRedCountEntity>>(this) {

                    @Override
                    public void onSuccess(UserRedCountEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetUserRedCountSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Requests the given page with a fixed page size of 10. Nothing here tracks the current page,
     * so the view keeps the counter and decides when to stop paging.
     */
    @Override
    public void getUserReds(int page, String userRedType) {
        getRetrofit()
                .create(RedStatisticsModel.class)
                .getUserReds(10, page, userRedType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserRedRecordEntity, HttpDataEntity<UserRedRecordEntity>>(this) {
                    @Override
                    public void onSuccess(UserRedRecordEntity entity) {
                        super.onSuccess(entity);
                        // The whole UserRedRecordEntity goes to the view unchanged.
                        getView().onGetUserRedsSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
