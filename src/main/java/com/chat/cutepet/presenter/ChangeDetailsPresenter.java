/*
 * Loads balance-change history for a details screen: the list of change categories, and paged
 * records either for the current context or for a given group and user. Each call creates a
 * ChangeDetailsModel proxy, runs on the IO scheduler and hands the decoded entity to a matching
 * view callback on the main thread. Both record queries send the constant 20 ahead of the page
 * number, then the change key and the month with its hyphens removed. They differ only in the
 * extra group and user ids and in the callback they reach.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ChangeDetailsContract;
import com.chat.cutepet.entity.ChangeClassifyEntity;
import com.chat.cutepet.entity.ChangeDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ChangeDetailsModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeDetailsPresenter extends HttpPresenter<ChangeDetailsContract.IChangeDetailsView> implements ChangeDetailsContract.IChangeDetailsPresenter {

    public ChangeDetailsPresenter(ChangeDetailsContract.IChangeDetailsView view) {
        super(view);
    }

    /**
     * Passes the category list unchanged to onGetTypeListSuccess; on failure the override only
     * defers to HttpSubscriber.
     */
    @Override
    public void doGetTypeList() {
        getRetrofit().create(ChangeDetailsModel.class).getTypeList()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<List<ChangeClassifyEntity>, HttpDataEntity<List<ChangeClassifyEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ChangeClassifyEntity> changeClassifyEntities) {
                        super.onSuccess(changeClassifyEntities);
                        getView().onGetTypeListSuccess(changeClassifyEntities);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doGetRecord(int page, String changeKey, String month) {
        // replace removes every hyphen from month, so a hyphenated value reaches the server
        // without separators. A null month throws a NullPointerException here, before any request
        // is made. The first argument is the constant 20 for every page.
        getRetrofit().create(ChangeDetailsModel.class).getRecord(20, page, changeKey, month.replace("-", ""))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<ChangeDetailsEntity, HttpDataEntity<ChangeDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(ChangeDetailsEntity changeDetailsEntity) {
                        super.onSuccess(changeDetailsEntity);
                        getView().onGetRecordSuccess(changeDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * Same request shape as doGetRecord, with groupId and userId inserted after page. Results go
     * to onGetPointRecordSuccess rather than onGetRecordSuccess, so the view can tell the two
     * responses apart even if both are in flight.
     */
    @Override
    public void doGetPointRecord(String groupId, String userId, int page, String changeKey, String month) {
        getRetrofit().create(ChangeDetailsModel.class).getPointRecord(20, page, groupId, userId, changeKey, month.replace("-", ""))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpSubscriber<ChangeDetailsEntity, HttpDataEntity<ChangeDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(ChangeDetailsEntity changeDetailsEntity) {
                        super.onSuccess(changeDetailsEntity);
                        getView().onGetPointRecordSuccess(changeDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
