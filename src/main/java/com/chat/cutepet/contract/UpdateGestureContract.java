/*
 * Declares checking the trade password, answered by a callback carrying an isGesture flag.
 */
package com.chat.cutepet.contract;

/**
 * @Des ：修改手势密码
 */

public interface UpdateGestureContract {

    interface IUpdateGestureView {
        void onCheckTradePwdSuccess(boolean isGesture);
    }

    interface IUpdateGesturePresenter {
        void doCheckTradePwd(String tradePwd);
    }
}
