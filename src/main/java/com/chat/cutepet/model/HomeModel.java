/*
 * Retrofit calls behind the home screen: an index list, a paged home page, the app settings, and
 * offline message pages keyed by delKey.
 */
package com.chat.cutepet.model;

import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.entity.HomePageEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.OfflineEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeModel {

    @GET("/app/common/goods/get-index-list")
    Observable<HttpDataEntity<HomeEntity>> getHomeData();

    /**
     * current and size go into the query string as the paging position and the page size.
     */
    @GET("/app/common/goods/index-data")
    Observable<HttpDataEntity<HomePageEntity>> getHomePage(
            @Query("current") int current,
            @Query("size") int size);


    @GET("/app/login/getAppSetting")
    Observable<HttpDataEntity<AppConfig>> getAppSetting();

    @GET("/im/offline/message/offlinePage")
    Observable<HttpDataEntity<OfflineEntity>> getOffline(@Query("delKey") String delKey);
}
