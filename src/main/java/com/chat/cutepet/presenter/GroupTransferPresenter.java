/*
 * Drives group transfers in two steps: fetching the transfer settings, then creating a transfer.
 * Both requests go through a GroupTransferModel proxy on the io scheduler and report on the
 * Android main thread. The settings entity and the created TransferEntity are passed to the view
 * unchanged. The presenter keeps nothing between the two calls, so the view must hold the settings
 * itself if it needs them when confirming.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.GroupTransferContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.TransferEntity;
import com.chat.cutepet.entity.TransferSettingEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.GroupTransferModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupTransferPresenter extends HttpPresenter<GroupTransferContract.ITransferView> implements GroupTransferContract.ITransferPresenter {

    public GroupTransferPresenter(GroupTransferContract.ITransferView view) {
        super(view);
    }

    /**
     * 获取转账设置
     */
    @Override
    public void doGetTransferSetting() {
        // The request takes no parameters, so the result is not tied to any group id passed by the
        // caller.
        getRetrofit().create(GroupTransferModel.class).getTransferSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferSettingEntity, HttpDataEntity<TransferSettingEntity>>(this) {
                    @Override
                    public void onSuccess(TransferSettingEntity transferSettingEntity) {
                        super.onSuccess(transferSettingEntity);
                        getView().onGetTransferSettingSuccess(transferSettingEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    /**
     * 确认转账
     *
     * @param groupId
     * @param transferUserId
     * @param price
     */
    @Override
    public void doCreateTransfer(String groupId, long transferUserId, String price) {
        // The price is forwarded unchanged from the caller, so any unit conversion must
        // happen before this call.
        getRetrofit().create(GroupTransferModel.class).createTransfer(groupId, transferUserId, price, "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<TransferEntity, HttpDataEntity<TransferEntity>>(this, "正在发起转账") {
                    @Override
                    public void onSuccess(TransferEntity matchCityEntities) {
                        super.onSuccess(matchCityEntities);
                        // The view receives the TransferEntity decoded from the response; the
                        // request always carries an empty string as its last argument, whatever
                        // the caller passed.
                        getView().onCreateTransferSuccess(matchCityEntities);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // Failures reach HttpSubscriber alone, so the view gets no callback when a
                        // transfer is refused.
                        return super.onFailure(msg, code);
                    }
                });
    }

}
