package com.chat.cutepet.contract;

import com.chat.cutepet.entity.LoginEntity;

/**
 * @Des ：微信绑定
 */

public interface WeChatBindContract {

    interface IWeChatBindView {
        void onSendCodeSuccess();

        void onBindPhoneSuccess(LoginEntity loginEntity);
    }

    interface IWeChatBindPresenter {
        void sendCode(String mobile);

        /**
         * Binding needs the phone, its code and the unionIdToken; success returns a LoginEntity.
         */
        void doBindPhone(String mobile, String code, String unionIdToken);

        void savePushId(String registrationId);
    }
}
