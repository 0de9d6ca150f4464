/*
 * Reads and updates the user's privacy switches. getPrivacy loads the current settings for
 * display. updatePrivacy changes one named switch and reports the result to the same view callback
 * on both success and failure.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.PrivacySettingContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.PrivacyEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.PrivacySettingModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivacySettingPresenter extends HttpPresenter<PrivacySettingContract.IPrivacySettingView> implements PrivacySettingContract.IPrivacySettingPresenter {
    public PrivacySettingPresenter(PrivacySettingContract.IPrivacySettingView v) {
        super(v);
    }

    @Override
    public void getPrivacy() {
        getRetrofit().create(PrivacySettingModel.class).getPrivacy()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PrivacyEntity, HttpDataEntity<PrivacyEntity>>(this) {
                    @Override
                    public void onSuccess(PrivacyEntity data) {
                        super.onSuccess(data);
                        getView().onGetPrivacySuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void updatePrivacy(String switchName, boolean isOpen) {
        // Sends one switch per call, named by switchName, with its new state.
        getRetrofit().create(PrivacySettingModel.class).updatePrivacy(switchName, isOpen)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Reports true because the update succeeded.
                        getView().onUpdatePrivacySuccess(true);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // Tells the view false before the default failure handling runs, so the
                        // view can keep its shown state in line with the server.
                        getView().onUpdatePrivacySuccess(false);
                        return super.onFailure(message, code);
                    }
                });
    }
}
