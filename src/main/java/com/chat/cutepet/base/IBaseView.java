/*
 * Callbacks a presenter uses to drive its screen: progress and toasts, request outcomes (success,
 * empty, failure), dialogs for session, security, identity and payment-password errors, and post
 * to run work on the UI thread.
 */
package com.chat.cutepet.base;

import android.content.Context;

public interface IBaseView {

    void onError(String errorCode);

    void onFailure(String message, int code);

    boolean onNetWorkError();

    boolean onWiFiError();

    void showToast(String content);

    void showToast(String content, int time);

    void showProgress(String text);

    void showLoading();

    void dismissProgress();

    void dismissLoading();

    // 获取上下文
    Context getContext();

    // 请求成功
    void onSuccess();

    // 请求结果是 空
    void empty();

    void onTokenError(String msg);

    void onDefendError(String msg);

    void onAuthError(String msg);

    void onPwdError(String msg);

    void post(Runnable runnable);

}
