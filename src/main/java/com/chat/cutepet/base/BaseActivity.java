/*
 * Shared base for the app's screens. onCreate sets the layout from getResId, optionally registers
 * on EventBus and whitens the status bar, then initWidget binds views, builds the presenter and
 * calls loadData, and initToolBar wires a toolbar if the layout has one. The activity is the
 * IBaseView its presenter reports to, so presenters drive the progress, toast and error-dialog
 * callbacks here. One ProgressDialog field is reused by showProgress and dismiss and is cleared in
 * onDestroy. getResources pins the font scale to 1, so text size ignores the system setting.
 */
package com.chat.cutepet.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.presenter.BasePresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.activity.LoginActivity;
import com.chat.cutepet.ui.activity.center.AccountAuthActivity;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;
import com.chat.cutepet.ui.widget.MSDialogManager;
import com.chat.cutepet.ui.widget.ProgressDialog;
import com.chat.cutepet.utils.NotificationPermissionUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.network.NetStateChangeObserver;
import com.chat.cutepet.utils.network.NetStateChangeReceiver;
import com.chat.cutepet.utils.network.NetworkType;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T> extends AppCompatActivity implements IBaseView, NetStateChangeObserver {
    /**
     * 字体缩放不是默认值时，通过 getResources 恢复默认
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called for its side effect: it resets the shared Resources to fontScale
        // 1 before super applies the new configuration.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Every resource lookup passes through here. A user scale of, say, 1.3 is overwritten with
        // 1 on the returned Resources, so later calls see 1 and skip this branch.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.fontScale = 1;//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 设置布局
     */
    public abstract int getResId();

    /**
     * 子类重写
     */
    public void loadData() {
    }

    /**
     * onCreate reads this to register on the default EventBus and onDestroy reads it to
     * unregister, so an override must return the same value for the activity's whole life.
     */
    public boolean isRegisterEvent() {
        return false;
    }

    /**
     * Set in initWidget from initPresenter by an unchecked cast to T. It stays null if
     * initPresenter returns null or if initWidget throws before the assignment.
     */
    private T presenter;
    private ProgressDialog progressDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place first, because ButterKnife binding and initToolBar's
        // findViewById calls look up views in it.
        setContentView(getResId());
        if (getApplication() instanceof MApplication) {
            MApplication.addActivity(this);
        }
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
        if (isStatusBarDarkMode()) {
            StatusBarUtil.setColor(BaseActivity.this, Color.WHITE, 0);
            StatusBarUtil.setLightMode(BaseActivity.this);
        }
        // Any exception from binding, presenter setup, loadData or toolbar setup is printed and
        // swallowed, so the screen still opens. An exception in initWidget skips initToolBar
        // entirely.
        try {
            initWidget();
            initToolBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toolbar
     */
    private void initToolBar() {
        // The toolbar is optional. Layouts without R.id.toolbar get no action bar setup, and where
        // one exists its back arrow just calls finish.
        if (findViewById(R.id.toolbar) != null) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationIcon(R.mipmap.ic_back);
                toolbar.setNavigationOnClickListener(v -> finish());
            }

        }
        if (findViewById(R.id.toolbar_title) != null) {
            TextView msTextView = findViewById(R.id.toolbar_title);
            msTextView.setText(getTitle());
        }
    }


    public IBasePresenter initPresenter() {
        return new BasePresenter(this);
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 隐藏软键盘
     */
    public void hindInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 是否隐藏软键盘 默认为隐藏
     */
    public boolean isNeedHideInput() {
        return true;
    }

    /**
     * 初始化控件
     */
    public void initWidget() {
        // Order matters here. Views are bound first, then the presenter is created and handed this
        // activity as its view, and only then does loadData run, so it can use both.
        ButterKnife.bind(this);
        IBasePresenter basePresenter = initPresenter();
        presenter = (T) basePresenter;
        if (basePresenter != null) {
            basePresenter.onCreate(this);
            basePresenter.setBaseView(this);
        }
        loadData();
    }

    protected void onResume() {
        super.onResume();
        // The observer is added only while the screen is in the foreground; onPause removes it, so
        // network toasts appear for the visible screen.
        NetStateChangeReceiver.registerObserver(this);
    }

    protected void onStart() {
        super.onStart();
        NetStateChangeReceiver.unregisterObserver(this);
    }

    public void toast(String msg) {
        Toast.makeText(MApplication.context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(String text) {
        // A new dialog is made when none exists or the last one is no longer showing. Otherwise
        // the showing dialog just takes the new text, so repeated calls do not stack dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.show(text);
        } else {
            progressDialog.show(text);
        }
    }

    @Override
    public void showLoading() {
        showProgress("");
    }

    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    public void showProgress() {
        showProgress("");
    }

    public void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (getApplication() instanceof MApplication)
            MApplication.removeActivity(this);
        // The dialog is closed and dropped before super.onDestroy. The presenter is ended last,
        // and only when it is a BasePresenter.
        dismiss();
        progressDialog = null;
        super.onDestroy();
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        if (getPresenter() instanceof BasePresenter) {
            ((BasePresenter) getPresenter()).onDestroy();
        }
    }

    protected void onPause() {
        super.onPause();
        NetStateChangeReceiver.unregisterObserver(this);
    }

    public void onSuccess() {
        dismiss();
    }

    public void empty() {
    }

    @Override
    public void onError(String errorCode) {
    }

    @Override
    public void onFailure(String message, int code) {
        dismiss();
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity. The dialogs below pass this instead,
        // because they need an activity.
        return getApplicationContext();
    }

    /**
     * 关闭进度
     */
    @Override
    public void dismissProgress() {
        dismiss();
    }

    /**
     * 显示 toast。LENGTH_LONG
     *
     * @param content 内容
     */
    @Override
    public void showToast(String content) {
        Toast.makeText(MApplication.context, content, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(String content, int time) {
        Toast.makeText(MApplication.context, content, time).show();
    }

    /**
     * 网络连接失败。
     *
     * @return false
     */
    @Override
    public boolean onNetWorkError() {
        return false;
    }

    /**
     * 连接的是非 WiFi 网。
     *
     * @return false
     */
    @Override
    public boolean onWiFiError() {
        return false;
    }

    /**
     * 网络现在不可用。
     */
    @Override
    public void onNetDisconnected() {
        toast("当前无可用网络，请检查网路后重试！");
    }

    /**
     * @param networkType 当前的网络类型
     */
    @Override
    public void onNetConnected(NetworkType networkType) {
        toast("网络已连接" + networkType.toString());
    }

    @Override
    public void onTokenError(String msg) {
        // Shows msg, or a default expired-session text when msg is null or empty. Confirming
        // closes the IM client, clears the login flag, user info and token in LocalConfig,
        // finishes activities through MApplication and opens LoginActivity.
        MSDialogManager.newInstance().showDialog(this,
                TextUtils.isEmpty(msg) ? "当前登录会话已过期，为保障账号安全，请重新登录" : msg,
                "", "确定",
                () -> {
                    IMSClientBootstrap.getInstance().close();
                    LocalConfig.getInstance().setLogin(false);
                    LocalConfig.getInstance().setUserInfo("");
                    LocalConfig.getInstance().setToken("");
                    MApplication.finishActivity();
                    startActivity(new Intent(this, LoginActivity.class));
                });
    }

    @Override
    public void onDefendError(String msg) {
        // Unlike onTokenError, confirming here keeps the stored login data and opens no screen.
        MSDialogManager.newInstance().showDialog(this,
                TextUtils.isEmpty(msg) ? "未知错误，为保障账号安全，请重新登录" : msg,
                "", "知道了",
                () -> {
                    MApplication.finishActivity();
                    IMSClientBootstrap.getInstance().close();
                });
    }

    @Override
    public void onAuthError(String msg) {
        // msg is shown as given, with no default text. The confirm callback opens the identity
        // verification screen, and in onPwdError below it opens payment-password recovery.
        MSDialogManager.newInstance().showDialog(this, msg,
                "暂不", "立即认证", () -> startActivity(new Intent(this, AccountAuthActivity.class)));
    }

    @Override
    public void onPwdError(String msg) {
        MSDialogManager.newInstance().showDialog(this, msg,
                "取消", "解锁", () -> startActivity(new Intent(this, FindPayPwdActivity.class)));
    }

    public boolean isStatusBarDarkMode() {
        return true;
    }

    @Override
    public void post(Runnable runnable) {
        // Lets presenters hand work back to the main thread. runOnUiThread runs it at once when
        // already on the UI thread and queues it otherwise.
        runOnUiThread(runnable);
    }

    /**
     * 点击空白处，可以隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a tap outside a focused EditText hides the keyboard once
        // per touch, before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev) && isNeedHideInput()) {
                hindInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 焦点在 EditText 上且点击位置在输入框之外时返回 true
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // The box is the view's window location plus its size. For example, an EditText at
        // (40,300) sized 600x90 spans x 40..640 and y 300..390, so a tap at (100,350) keeps the
        // keyboard and one at (100,500) hides it. The edges are exclusive, so a tap exactly on the
        // border counts as outside.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null focus, or focus on anything but an EditText, never hides the keyboard.
        return false;
    }

    private static final int REQUEST_NOTIFICATION_PERM = 1001;

    public void checkNotification() {
        // On Android 13 and later, a true rationale means the user has refused before, so the
        // settings page opens; otherwise the permission is requested. Older versions have no
        // runtime notification permission, so they go straight to settings.
        if (!NotificationPermissionUtil.isNotificationEnabled(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    NotificationPermissionUtil.goToNotificationSetting(this);
                } else {
                    NotificationPermissionUtil.requestNotificationPermission(this, REQUEST_NOTIFICATION_PERM);
                }
            } else {
                NotificationPermissionUtil.goToNotificationSetting(this);
            }
        }
    }

    /**
     * 处理权限申请结果
     * 申请通知权限
     */
    private static final int REQUEST_NOTIFY_PERM = 1001;

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whether the user grants or refuses, the settings page opens only if notifications are
        // still off afterwards.
        if (requestCode == REQUEST_NOTIFY_PERM) {
            if (!NotificationPermissionUtil.isNotificationEnabled(this)) {
                //引导用户去开启
                NotificationPermissionUtil.goToNotificationSetting(this);

            }
        }
    }

    public void checkNotify() {
        // Same branches as checkNotification, but it asks through the activity's own
        // requestPermissions with REQUEST_NOTIFY_PERM, so the answer comes back to
        // onRequestPermissionsResult above.
        if (!NotificationPermissionUtil.checkNotificationPermission(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_NOTIFY_PERM);
                } else {
                    NotificationPermissionUtil.goToNotificationSetting(this);
                }
            } else {
                NotificationPermissionUtil.goToNotificationSetting(this);
            }
        }
    }
}
