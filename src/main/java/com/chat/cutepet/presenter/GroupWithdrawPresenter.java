/*
 * Fetches one group's member list, filtered by a status string, through GroupWithdrawModel. The
 * call runs on the io scheduler and the GroupDetailsEntity.MembersBean list goes to the view on
 * the Android main thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupWithdrawContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupWithdrawModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupWithdrawPresenter extends HttpPresenter<GroupWithdrawContract.IGroupWithdrawView> implements GroupWithdrawContract.IGroupWithdrawPresenter {
    public GroupWithdrawPresenter(GroupWithdrawContract.IGroupWithdrawView view) {
        super(view);
    }

    @Override
    public void getGroupWithdrawList(long groupId, String status) {
        // status is passed through as text without checks, so its allowed values are whatever the
        // server accepts; the long group id is passed as a long, not converted to text.
        getRetrofit().create(GroupWithdrawModel.class).getGroupWithdraw(groupId, status)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupDetailsEntity.MembersBean>, HttpDataEntity<List<GroupDetailsEntity.MembersBean>>>(this) {
                    @Override
                    public void onSuccess(List<GroupDetailsEntity.MembersBean> datas) {
                        super.onSuccess(datas);
                        getView().onGetGroupWithdrawSuccess(datas);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // On failure only HttpSubscriber reacts; onGetGroupWithdrawSuccess is not
                        // called.
                        return super.onFailure(msg, code);
                    }
                });
    }
}
