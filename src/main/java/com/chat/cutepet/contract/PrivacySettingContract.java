package com.chat.cutepet.contract;

import com.chat.cutepet.entity.PrivacyEntity;

public interface PrivacySettingContract {


    interface IPrivacySettingView{

        void onGetPrivacySuccess(PrivacyEntity entity);
        /**
         * Carries a boolean, matching the isChecked passed to updatePrivacy.
         */
        void onUpdatePrivacySuccess(boolean isChecked);

    }

    interface IPrivacySettingPresenter{

        void getPrivacy();
        void updatePrivacy(String point,boolean isChecked);

    }
}
