/*
 * Serves the home screen and also refreshes two local caches. getHomeData and getHomePage feed the
 * view, and both call the same failure callback before the base failure handling runs.
 * getAppSetting and getFriendList never touch the view; they write JSON into LocalConfig instead,
 * the app settings as received and the friend list reduced to UserMark records. All four build
 * their model proxy from the shared Retrofit, run on the io scheduler and deliver on the Android
 * main thread.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.HomeContract;
import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.entity.HomePageEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.http.HttpSubscriber;
import com.chat.cutepet.model.ContactsModel;
import com.chat.cutepet.model.HomeModel;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends HttpPresenter<HomeContract.IHomeView> implements HomeContract.IHomePresenter {
    public HomePresenter(HomeContract.IHomeView view) {
        super(view);
    }

    @Override
    public void getHomeData() {
        getRetrofit().create(HomeModel.class).getHomeData()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<HomeEntity, HttpDataEntity<HomeEntity>>(this) {
                    @Override
                    public void onSuccess(HomeEntity data) {
                        super.onSuccess(data);
                        getView().onGetHomeDataSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // The view callback runs before HttpSubscriber's onFailure, and the base
                        // class's return value is passed on unchanged.
                        getView().onGetHomeDataFaile();
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getHomePage(int page) {
        // The page number is sent as given, together with a fixed second argument of 10 on every
        // call, so page 1 and page 2 differ only in the first argument.
        getRetrofit().create(HomeModel.class).getHomePage(page, 10)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<HomePageEntity, HttpDataEntity<HomePageEntity>>(this) {
                    @Override
                    public void onSuccess(HomePageEntity data) {
                        super.onSuccess(data);
                        getView().onGetHomePageSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        // A failed page load reuses the home-data failure callback, so the view
                        // cannot tell which of the two requests failed.
                        getView().onGetHomeDataFaile();
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getAppSetting() {
        getRetrofit().create(HomeModel.class).getAppSetting()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<AppConfig, HttpDataEntity<AppConfig>>(this) {
                    @Override
                    public void onSuccess(AppConfig data) {
                        // The whole AppConfig is serialized with Gson and replaces the cached
                        // config; the view is not called, so only later readers of LocalConfig see
                        // the new values.
                        super.onSuccess(data);
                        //相关参数配置写入缓存
                        LocalConfig.getInstance().setAppConfig(new Gson().toJson(data));
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }

    @Override
    public void getFriendList() {
        // The friend list is fetched through ContactsModel, not HomeModel, but uses this
        // presenter's Retrofit all the same.
        getRetrofit().create(ContactsModel.class).getFriendList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<ContactsEntity>, HttpDataEntity<List<ContactsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<ContactsEntity> data) {
                        super.onSuccess(data);
                        // Each contact becomes a UserMark: friendUserId to userId, friendName to
                        // mark, friendNickName to nickName and friendHead to header, kept in the
                        // server's order.
                        List<UserMark> list = new ArrayList<>();
                        // An empty contact list still produces the JSON "[]" and overwrites any
                        // stored marks.
                        for (ContactsEntity entity : data) {
                            UserMark userMark = new UserMark();
                            userMark.userId = entity.friendUserId;
                            userMark.mark = entity.friendName;
                            userMark.nickName = entity.friendNickName;
                            userMark.header = entity.friendHead;
                            list.add(userMark);
                        }
                        //更新备注
                        LocalConfig.getInstance().setUserMark(new Gson().toJson(list));
                    }

                    @Override
                    public boolean onFailure(String msg, int code) {
                        return super.onFailure(msg, code);
                    }
                });
    }
}
