/*
 * Loads the current user's profile and logs the user out, reporting both to the view. Profile
 * loading uses MineModel and logout uses SettingModel, and both run on the io scheduler with
 * results observed on the Android main thread. Logout sends the token held by LocalConfig and
 * gives the view the same callback whether the request succeeds or fails.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.MineContract;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.MineModel;
import com.chat.cutepet.model.SettingModel;
import com.chat.cutepet.utils.config.LocalConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MinePresenter extends HttpPresenter<MineContract.IMineView> implements MineContract.IMinePresenter{

    public MinePresenter(MineContract.IMineView view) {
        super(view);
    }

    @Override
    public void getInfo() {
        // The user entity is passed to the view unchanged, and failures produce no view callback.
        getRetrofit().create(MineModel.class)
                .getMine()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserEntity, HttpDataEntity<UserEntity>>(this){
                    @Override
                    public void onSuccess(UserEntity userEntity) {
                        super.onSuccess(userEntity);
                        getView().onGetInfoSuccess(userEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doLoginOut() {
        getRetrofit().create(SettingModel.class)
                .loginOut(LocalConfig.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this){
                    @Override
                    public void onSuccess(String string) {
                        super.onSuccess(string);
                        getView().onLoginOutSuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        // The view receives onLoginOutSuccess even when the server call fails, so
                        // its logout path runs whatever the server answers. The inherited failure
                        // handling still runs afterwards.
                        getView().onLoginOutSuccess();
                        return super.onFailure(message, code);
                    }
                });
    }
}
