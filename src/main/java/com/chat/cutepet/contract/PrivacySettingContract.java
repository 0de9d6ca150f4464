package com.chat.cutepet.contract;

import com.chat.cutepet.entity.PrivacyEntity;

public interface PrivacySettingContract {


    interface IPrivacySettingView{

        void onGetPrivacySuccess(PrivacyEntity entity);
        /**
         * Carries a boolean, isSuccess, rather than the isOpen passed to updatePrivacy.
         */
        void onUpdatePrivacySuccess(boolean isSuccess);

    }

    interface IPrivacySettingPresenter{

        void getPrivacy();
        void updatePrivacy(String switchName,boolean isOpen);

    }
}
