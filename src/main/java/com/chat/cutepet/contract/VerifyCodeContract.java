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

        void onLoginSuccess(LoginEntity loginEntity);

        /**
         * A failed login still reports an errorCode and an errorMsg, so the view can branch on the
         * errorCode.
         */
        void onLoginFail(int errorCode, String errorMsg);

        void onGetAreasSuccess(List<AreasEntity> areasEntity);
    }

    interface IVerifyCodePresenter {
        void sendCode(String mobile);

        void doLogin(String mobile, String code, String invitationCode);

        void savePushId(String registrationId);

        void getAreas();
    }
}
