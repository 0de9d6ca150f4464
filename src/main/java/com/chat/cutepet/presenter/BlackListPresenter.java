/*
 * Loads the user's block list and removes an entry from it. getBlackList forwards the server's
 * List<BlackListEntity> to the view unchanged. removeBlackList sends the id and reports only
 * completion; the presenter does not reload the list afterwards. Both requests run on io and
 * deliver on the main thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.BlackListContract;
import com.chat.cutepet.entity.BlackListEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.BlackListModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BlackListPresenter extends HttpPresenter<BlackListContract.IBlackListView> implements BlackListContract.IBlackListPresenter {
    public BlackListPresenter(BlackListContract.IBlackListView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getBlackList() {
        getRetrofit().create(BlackListModel.class)
                .getBlackList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<BlackListEntity>, HttpDataEntity<List<BlackListEntity>>>(this) {
                    @Override
                    public void onSuccess(List<BlackListEntity> blackListEntities) {
                        super.onSuccess(blackListEntities);
                        // The list is passed exactly as received, with no null-to-empty step like
                        // the one BankPresenter applies.
                        getView().onGetBlackListSuccess(blackListEntities);
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }

    @Override
    public void removeBlackList(String id) {
        getRetrofit().create(BlackListModel.class)
                .removeBlack(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // The removed id is not passed back to the view, so the view must track
                        // which entry it asked to remove.
                        getView().onRemoveSuccess();
                    }

                    @Override
                    public boolean onFailure(String info, int flag) {
                        return super.onFailure(info, flag);
                    }
                });
    }
}
