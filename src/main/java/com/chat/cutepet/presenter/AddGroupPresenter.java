/*
 * Looks up a group from a scanned QR code value and joins it. doQrCodeGroupDetail fetches the
 * group details for display, and doJoinGroup sends a qrCode string to join. The presenter keeps
 * nothing between the two calls, so the caller supplies the code each time. Both requests run on
 * the IO scheduler with callbacks on the main thread, and both report failures to the base view
 * before the base subscriber handling runs.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.AddGroupContract;
import com.chat.cutepet.entity.AddGroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.JoinGroupEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.AddGroupModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddGroupPresenter extends HttpPresenter<AddGroupContract.IAddGroupView> implements AddGroupContract.IAddGroupPresenter {
    public AddGroupPresenter(AddGroupContract.IAddGroupView baseView) {
        super(baseView);
    }

    @Override
    public void doQrCodeGroupDetail(String qrCode) {
        getRetrofit().create(AddGroupModel.class)
                .doQrCodeGroupDetail(qrCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AddGroupEntity, HttpDataEntity<AddGroupEntity>>(this) {
                    @Override
                    public void onSuccess(AddGroupEntity entity) {
                        super.onSuccess(entity);
                        getView().onQrCodeGroupDetailSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // The base view's onFailure is called first, so the screen sees the
                        // message and code before the base handling also runs.
                        getBaseView().onFailure(msg, code);
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void doJoinGroup(String qrCode) {
        getRetrofit().create(AddGroupModel.class)
                .doJoinGroup(qrCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<JoinGroupEntity, HttpDataEntity<JoinGroupEntity>>(this) {
                    @Override
                    public void onSuccess(JoinGroupEntity entity) {
                        super.onSuccess(entity);
                        // The server's context text is shown as a toast before onJoinGroupSuccess,
                        // so the message appears whatever the view does next.
                        getBaseView().showToast(entity.context);
                        getView().onJoinGroupSuccess();
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        getBaseView().onFailure(msg, code);
                        return super.onFailure(msg, code);
                    }
                });
    }
}
