/*
 * The presenter fetches the app settings, and the view receives them as an AppConfig.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AppConfig;

public interface AboutContract {

    interface IAboutPresenter {

        void getAppSetting();
    }

    interface IAboutView {

        void onGetAppSettingSuccess(AppConfig appConfig);
    }
}
