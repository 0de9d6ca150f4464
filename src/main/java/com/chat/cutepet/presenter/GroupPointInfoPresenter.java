/*
 * Loads a group's per-member point list and the string returned by getNotBalance, and passes each
 * to the view. Both requests use GroupPointInfoModel, run on the IO scheduler and report on the
 * Android main thread through HttpSubscriber callbacks bound to this presenter. The two methods
 * format the group id differently: getPointList sends it encrypted with DesUtil and stops with a
 * toast if that fails, while getNotBalance sends it as plain decimal text. Neither call depends on
 * the other, so they can be issued in any order.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.GroupPointsInfoContract;
import com.chat.cutepet.entity.GroupPointEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupPointInfoModel;
import com.chat.cutepet.utils.DesUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public  class  GroupPointInfoPresenter extends HttpPresenter<GroupPointsInfoContract.IGroupPointsInfoView> implements GroupPointsInfoContract.IGroupPointsInfoPresenter {

    public GroupPointInfoPresenter(GroupPointsInfoContract.IGroupPointsInfoView iView) {
        super(iView);
    }


    @Override
    public void getPointList(long groupId) {
        // An exception from encryption leaves this empty, and the guard below turns that into a
        // toast and an early return.
        String strGroupId = "";
        try {
            strGroupId = DesUtil.encrypt(groupId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(strGroupId)) {
            getBaseView().showToast("参数加密出错");
            return;
        }
        getRetrofit().create(GroupPointInfoModel.class)
                .getPointList(strGroupId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<GroupPointEntity.MembersBean>, HttpDataEntity<List<GroupPointEntity.MembersBean>>>(GroupPointInfoPresenter.this) {
                    @Override
                    public void onSuccess(List<GroupPointEntity.MembersBean> pointEntity) {
                        super.onSuccess(pointEntity);
                        // The list of MembersBean entries is forwarded without changes.
                        getView().onGetListSuccess(pointEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }


    @Override
    public void getNotBalance(long groupId) {
        getRetrofit().create(GroupPointInfoModel.class)
                .getNotBalance(groupId+"")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(GroupPointInfoPresenter.this) {
                    @Override
                    public void onSuccess(String balance) {
                        super.onSuccess(balance);
                        // The returned string is handed over as is; any parsing is left to the
                        // view.
                        getView().onGetNotBalanceSuccess(balance);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });

    }
}
