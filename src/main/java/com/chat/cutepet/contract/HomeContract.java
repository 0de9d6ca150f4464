/*
 * Declares home-screen view callbacks, with a success and a failure signal for home data plus a
 * HomePageEntity result, and presenter calls for data, app settings, friends and pages.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.entity.HomePageEntity;

public interface HomeContract {


    interface IHomeView{
        void onGetHomeDataSuccess(HomeEntity homeEntity);

        /**
         * The failure callback takes no arguments, so no code or message reaches the view.
         */
        void onGetHomeDataFaile();

        void onGetHomePageSuccess(HomePageEntity homePageEntity);
    }

    interface IHomePresenter{

         void getHomeData();

        void getAppSetting();


        /***
         * 获取好友列表
         */

        void getFriendList();

        void getHomePage(int page);
    }
}
