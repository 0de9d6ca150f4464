/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getResId; onViewCreated binds views,
 * builds the presenter with this fragment as its IBaseView, then runs initWidget, which by default
 * calls loadData. onDestroyView unbinds the views and ends a BasePresenter. startActivity and
 * startActivityForResult share one timestamp and drop any launch within 500 ms of the last
 * accepted one, so a double tap opens a screen once. Error callbacks show the same dialogs as the
 * activity, attached to the host activity.
 */
package com.chat.cutepet.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.presenter.BasePresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.activity.LoginActivity;
import com.chat.cutepet.ui.activity.center.AccountAuthActivity;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;
import com.chat.cutepet.ui.widget.MSDialogManager;
import com.chat.cutepet.ui.widget.ProgressDialog;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.List;

public abstract class BaseFragment<T> extends Fragment implements IBaseView {
    private T presenter;
    private ProgressDialog progressDialog;
    public View mView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are not applied against the container.
        // mView is kept so onViewCreated can bind to it.
        mView = inflater.inflate(getResId(), null);
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, mView);

        // initializate must run before initWidget so that a subclass's loadData already sees the
        // presenter.
        initializate();
        initWidget();


    }
    // 与按钮双击有关 start
    private long time;

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // time starts at 0, so the first launch always passes. If one is accepted at t=1000, a
        // call at 1400 is dropped and time stays 1000, while one at 1501 goes through and moves
        // time to 1501.
        if (System.currentTimeMillis() - time > 500) {
            time = System.currentTimeMillis();
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (System.currentTimeMillis() - time > 500) {
            time = System.currentTimeMillis();
            super.startActivity(intent);
        }
    }
    // 与按钮双击有关 end

    private Unbinder unbinder;

    /**
     * getView already returns mView here, because onViewCreated runs after onCreateView returned.
     * The Unbinder kept here is the one onDestroyView releases.
     */
    public void initializate() {
        IBasePresenter basePresenter = initPresenter();
        presenter = (T) basePresenter;
        if (basePresenter != null) {
            basePresenter.onCreate(this);
            basePresenter.setBaseView(this);
        }
        unbinder = ButterKnife.bind(this, getView());

    }

    @Override
    public void onDestroyView() {
        // unbinder is set only by initializate, so an override of it that skips super leaves this
        // null.
        unbinder.unbind();
        super.onDestroyView();
        // As BaseActivity does: answers that come after this reach no unbound view.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).onDestroy();
        }
    }

    /**
     * 设置布局
     */
    public abstract int getResId();

    /**
     * 子类选择覆盖
     */
    public IBasePresenter initPresenter() {
        // Subclasses override this to supply their own presenter. The result is cast unchecked to
        // T, so a mismatched type fails with ClassCastException where getPresenter's result is
        // used.
        return new BasePresenter(this);
    }

    public T getPresenter() {
        return presenter;
    }

    /**
     * 子类重写。setContent后。
     * 该回调方法可以初始化相关控件和数据。
     */
    public void initWidget() {
        loadData();
    }

    /**
     * 子类重写
     */
    public void loadData() {
    }

    protected void toast(String msg) {
        Toast.makeText(MApplication.context, msg, Toast.LENGTH_SHORT).show();
    }

    public View getEmptyRoot() {
        return getView();
    }

    /**
     * 子类做加载成功判断时，调用此方法。
     *
     * @param list 不为空时。回调 {@link #onSuccess()} 方法。
     *             为空时。回调 {@link #empty()} 方法。
     */
    public <M> void checkEmpty(List<M> list) {
        // null and a zero-size list both count as empty. checkEmpty(null) calls empty, and a
        // one-item list calls onSuccess.
        if (list == null || list.size() == 0) {
            empty();
        } else {
            onSuccess();
        }
    }

    @Override
    public void showProgress(String text) {
        // The dialog is built on getActivity, so this needs the fragment to be attached.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(getActivity());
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

    /**
     * 请求结果为空时回调，子类重写。
     */
    public void empty() {
    }

    /**
     * 请求成功时回调，子类重写。
     */
    public void onSuccess() {
    }

    public void onError(String errorCode) {
    }

    /**
     * Unlike BaseActivity, a failure here leaves the progress dialog open; subclasses close it
     * with dismissProgress.
     */
    public void onFailure(String message, int code) {
    }

    /**
     * 关闭进度
     */
    @Override
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String content) {
        // Short duration, whereas BaseActivity's one-argument showToast uses LENGTH_LONG.
        showToast(content, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String content, int time) {
        Toast.makeText(MApplication.context, content, time).show();
    }


    @Override
    public boolean onNetWorkError() {
        return true;
    }

    @Override
    public boolean onWiFiError() {
        return false;
    }

    @Override
    public void onTokenError(String msg) {
        // Dialogs need an activity, so getActivity is passed. The final startActivity goes through
        // the 500 ms guard above, so a launch accepted just before can suppress it.
        MSDialogManager.newInstance().showDialog(getActivity(),
                TextUtils.isEmpty(msg) ? "当前登录会话已过期，为保障账号安全，请重新登录" : msg,
                "", "确定",
                () -> {
                    IMSClientBootstrap.getInstance().close();
                    LocalConfig.getInstance().setLogin(false);
                    LocalConfig.getInstance().setUserInfo("");
                    LocalConfig.getInstance().setToken("");
                    MApplication.finishActivity();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                });
    }

    @Override
    public void onDefendError(String msg) {
        MSDialogManager.newInstance().showDialog(getActivity(),
                TextUtils.isEmpty(msg) ? "未知错误，为保障账号安全，请重新登录" : msg,
                "", "知道了",
                () -> {
                    IMSClientBootstrap.getInstance().close();
                    MApplication.finishActivity();
                });
    }

    @Override
    public void onAuthError(String msg) {
        MSDialogManager.newInstance().showDialog(getActivity(),
                msg, "暂不", "立即认证",
                () -> startActivity(new Intent(getActivity(), AccountAuthActivity.class)));
    }

    @Override
    public void onPwdError(String msg) {
        MSDialogManager.newInstance().showDialog(getActivity(),
                msg, "取消", "解锁",
                () -> startActivity(new Intent(getActivity(), FindPayPwdActivity.class)));
    }

    @Override
    public void post(Runnable runnable) {
        // getActivity is null once the fragment is detached, so callers must post while it is
        // attached.
        getActivity().runOnUiThread(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
