/*
 * Declares the profile screen: getInfo returns a UserEntity through the only view callback, so
 * none of the update calls has a success callback of its own.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.ui.widget.EditDialog;

/**
 * @Des ：用户信息
 */

public interface UserInfoContract {

    interface IUserInfoView {
        void onGetInfoSuccess(UserEntity userEntity);
    }

    interface IUserInfoPresenter {
        void getInfo();

        void updateHeader(String path);

        /**
         * Nickname and account updates also take the EditDialog that collected the value.
         */
        void updateNickName(String nickName, EditDialog editDialog);

        void updateSex(String sex);

        void updateBirthday(String birthday);

        void updateAddress(String provinceCode, String cityCode, String areaCode);

        void updateId(String account, EditDialog editDialog);

        void bindWeChat(String code);

        void onBindWeChat();
    }
}
