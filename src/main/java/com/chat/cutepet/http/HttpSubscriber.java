/*
 * Turns Rx events for a server response envelope into callbacks on a presenter's view. onNext
 * unwraps the envelope: status 0 sends the data to onSuccess, and any other status goes through
 * onError(String, int). That method runs the onFailure hook and the code switch in
 * onInterceptFailure, and shows a toast only when neither handles the code. Network-type
 * throwables reaching onError(Throwable) become a code-500 failure on the same path. Every view
 * call except in onWiFiError is gated by isAvailable, so once the presenter is destroyed,
 * responses are dropped without effect.
 */
package com.chat.cutepet.http;

import android.text.TextUtils;
import android.widget.Toast;

import com.chat.cutepet.base.IBaseView;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.presenter.BasePresenter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class HttpSubscriber<R, T extends HttpDataEntity<R>> extends Subscriber<T> {

    /**
     * Routed to a plain toast by onInterceptFailure, which then reports the code as handled.
     */
    public static final int ERROR_COMMON = -1;
    /**
     * token错误
     */
    public static final int ERROR_TOKEN = 1;
    /**
     * 安全防御
     */
    public static final int ERROR_DEFEND = 2;
    /**
     * 权限错误
     */
    public static final int ERROR_AUTH = 4003;
    /**
     * Routed to the view's onPwdError.
     */
    public static final int ERROR_PWD = 4006;
    /**
     * Routed to the view's onFailure with both message and code.
     */
    public static final int ERROR_ALERT = 30000;

    private IBaseView iBaseView;
    private BasePresenter basePresenter;

    private String title = "";

    /**
     * The presenter is dereferenced at once, so this constructor needs a non-null presenter; the
     * title stays empty, so no progress dialog appears.
     */
    public HttpSubscriber(BasePresenter presenter) {
        this.basePresenter = presenter;
        this.iBaseView = presenter.getBaseView();
    }

    /**
     * A null presenter is tolerated here; isAvailable is then false, and every guarded view call
     * is skipped.
     */
    public HttpSubscriber(BasePresenter presenter, String title) {
        this.iBaseView = presenter != null ? presenter.getBaseView() : null;
        this.basePresenter = presenter;
        this.title = title;
    }

    /**
     * The progress dialog appears only when a non-empty title was given; it is dismissed by the
     * first onNext or onError.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isAvailable() && !TextUtils.isEmpty(title)) {
            showProgressDialog();
        }
    }

    /**
     * Reports the Wi-Fi error to the view, then unsubscribes so no later result reaches this
     * subscriber.
     */
    public void onWiFiError() {
        iBaseView.onWiFiError();
        onCancel();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dismissProgressDialog();
        if (e instanceof TimeoutException) {
            fix();
        }
        // Only these five exception types reach the code-500 failure path; any other throwable
        // just dismisses the dialog and prints its trace.
        if (e instanceof SocketTimeoutException    //响应超时
                || e instanceof ConnectException    //连接异常
                || e instanceof HttpException    //http异常
                || e instanceof UnknownHostException   //服务器地址异常
                || e instanceof NullPointerException) {
            onNetWorkError();
        }
    }

    /**
     * Guarded so that unsubscribing twice is avoided when the subscription has already ended.
     */
    public void onCancel() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    public void onNetWorkError() {

        if (isAvailable()) {
            // The failure toast is shown once, by onError below, unless a hook handles it.
            iBaseView.onNetWorkError();
        }
        onError("网络请求失败，请稍后再试！", 500);
    }


    // 通过反射停止FinalizerWatchdogDaemon
    public void fix() {
        // Loads the daemon class, takes stop() from its superclass and the static INSTANCE field,
        // then invokes stop on that instance; any reflection failure is caught and printed, so it
        // never escapes onError.
        try {
            Class<?> aClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stop = aClass.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            Field thread = aClass.getDeclaredField("INSTANCE");
            thread.setAccessible(true);
            stop.invoke(thread.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Gate for every view call: both references must be set and the presenter not yet destroyed.
     */
    private boolean isAvailable() {
        return iBaseView != null && basePresenter != null && !basePresenter.isDestroy();
    }

    @Override
    public void onNext(T result) {
        dismissProgressDialog();
        try {
            // Any exception thrown by onSuccess or the error path is caught below and only
            // printed, so the subscription does not fail.
            if (result == null) {
                showToast("数据错误");
            } else if (result.status == 0) {
                onSuccess(result.data);
            } else {
                onError(result.message, result.status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器返回的信息
     */
    public void onError(String msg, int code) {
        // Both hooks are always evaluated before the check, so onInterceptFailure still runs when
        // onFailure already returned true. Example: code 500 hits the default branch, which calls
        // the view's onError and returns false; with the default onFailure, the toast is also
        // shown.
        boolean result = onFailure(msg, code);
        boolean intercept = onInterceptFailure(msg, code);
        //onFailure与onInterceptFailure都为false时，执行toast提示
        if (!result && !intercept) {
            showToast(msg);
        }

    }

    /**
     * 除成功外，所有非0的code会进入这里，可根据需要处理成功之外的情况
     */
    public boolean onInterceptFailure(String msg, int code) {
        // Every known code returns true even when the view is unavailable, so no fallback toast is
        // shown for it.
        switch (code) {
            case ERROR_TOKEN:  //token失效
                if (isAvailable()) {
                    iBaseView.onTokenError(msg);
                }
                return true;
            case ERROR_DEFEND:   //安全防御
                if (isAvailable()) {
                    iBaseView.onDefendError(msg);
                }
                return true;
            case ERROR_AUTH:  //权限错误
                if (isAvailable()) {
                    iBaseView.onAuthError(msg);
                }
                return true;
            case ERROR_PWD:  //密码错误
                if (isAvailable()) {
                    iBaseView.onPwdError(msg);
                }
                return true;
            case ERROR_ALERT:  //弹框提示
                if (isAvailable()) {
                    iBaseView.onFailure(msg, code);
                }
                return true;

            case ERROR_COMMON: //只提示
                showToast(msg);
                return true;
            // Unknown codes notify the view but return false, leaving the caller to decide about
            // the toast.
            default:
                if (isAvailable()) {
                    iBaseView.onError(msg);
                }
                return false;
        }
    }

    /**
     * Only ArrayList data is dispatched here; null returns silently, and any other type does
     * nothing unless a subclass overrides this.
     */
    public void onSuccess(R bean) {
        if (bean == null) {
            return;
        }
        if (bean instanceof ArrayList) {
            if (((ArrayList) bean).size() > 0) {
                onGetListSuccess(bean);
            } else {
                onGetListNo();
            }
        }
    }

    /**
     * 返回的列表非空时进入这里
     */
    public void onGetListSuccess(R bean) {
    }

    /**
     * 返回的列表为空时进入这里
     */
    public void onGetListNo() {
        if (isAvailable()) {
            iBaseView.empty();
        }
    }

    /**
     * Subclass hook; returning true suppresses the fallback toast in onError.
     */
    public boolean onFailure(String msg, int code) {
        return false;
    }

    @Override
    public void onCompleted() {
    }

    public void dismissProgressDialog() {
        if (isAvailable()) {
            iBaseView.dismissProgress();
        }
    }

    public void showProgressDialog() {
        try {
            if (isAvailable() && !TextUtils.isEmpty(title)) {
                iBaseView.showProgress(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        if (isAvailable()) {
            iBaseView.showToast(msg);
        }
    }

}
