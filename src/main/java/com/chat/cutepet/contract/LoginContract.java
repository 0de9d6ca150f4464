/*
 * Declares login view callbacks, with success and failure pairs for login and for the registration
 * check, and presenter calls for code, password, one-key and WeChat login, code sending, push id
 * saving and area lookup.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.entity.PhoneEntity;

import java.util.List;

/***
 *   登录
 */
public interface LoginContract {

    interface ILoginView {
        void onLoginSuccess(LoginEntity loginEntity);

        /**
         * Both failure callbacks, this one and onisRegisterFail, carry an int code and a String
         * message.
         */
        void onLoginFail(int code,String msg);

        void onSendCodeSuccess();

        void onGetAreasSuccess(List<AreasEntity> areasEntities);

        void onisRegisterFail(int code,String msg);

        void onisReigisterSuccess(PhoneEntity phoneEntity);

    }

    interface ILoginPresenter {
        void doLogin(String phone, String code, String inviteCode);

        void doPwdLogin(String account, String pwd);

        void doOneKeyLogin(String token);

        void doWeChatLogin(String code);

        void sendCode(String phone);

        void savePushId(String registrationId);

        void getAreas();

        void isReigister(String phone);

    }
}
