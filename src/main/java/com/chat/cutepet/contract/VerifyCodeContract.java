package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.LoginEntity;

import java.util.List;

/**
 * @Des ：验证码
 */

public interface VerifyCodeContract {

    interface IVerifyCodeView {
        void onSendCodeSuccess();

        void onLoginSuccess(LoginEntity entity);

        /**
         * A failed login still reports a status and a token, so the view can branch on the status.
         */
        void onLoginFail(int status, String token);

        void onGetAreasSuccess(List<AreasEntity> areasEntity);
    }

    interface IVerifyCodePresenter {
        void sendCode(String mobile);

        void doLogin(String mobile, String code, String areaCode);

        void savePushId(String registrationId);

        void getAreas();
    }
}
