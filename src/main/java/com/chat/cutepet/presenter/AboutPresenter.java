/*
 * Fetches the app configuration for the about screen and hands it to the view. The presenter
 * builds a HomeModel proxy from the inherited Retrofit instance and runs the request on the IO
 * scheduler. It then delivers the AppConfig to onGetAppSettingSuccess on the Android main thread.
 * Failures are passed to the base subscriber handling unchanged.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.AboutContract;
import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.HomeModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutPresenter extends HttpPresenter<AboutContract.IAboutView> implements AboutContract.IAboutPresenter {

    public AboutPresenter(AboutContract.IAboutView baseView) {
        super(baseView);
    }

    @Override
    public void getAppSetting() {
        // Each call creates a fresh HomeModel proxy. Because of observeOn(mainThread), onSuccess
        // can touch the view directly.
        getRetrofit().create(HomeModel.class)
                .getAppSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AppConfig, HttpDataEntity<AppConfig>>(this) {
                    @Override
                    public void onSuccess(AppConfig entity) {
                        // The base onSuccess runs before the view is notified.
                        super.onSuccess(entity);
                        getView().onGetAppSettingSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
