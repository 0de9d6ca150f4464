/*
 * Acts as the main settings menu. Most rows open a sub-screen. Two rows work in place: one clears
 * the image and picture caches behind a timed progress indicator, and one deletes old session
 * records after confirmation. Logout goes through a confirm dialog to the presenter, and its
 * success callback closes the IM client, clears the stored login state and returns to the login
 * screen. The timer subscription is kept in a field so onDestroy can cancel it.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.SettingContract;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.presenter.SettingPresenter;
import com.chat.cutepet.ui.activity.LoginActivity;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.ISettingView {


    @Override
    public SettingPresenter initPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_setting;
    }


    @OnClick({R.id.lay_notice, R.id.lay_privacy, R.id.lay_blacklist, R.id.lay_cache, R.id.lay_about, R.id.login_out,R.id.lay_currency,R.id.lay_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_notice:
                startActivity(new Intent(this, NoticeSettingActivity.class));
                break;
            case R.id.lay_privacy:
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
            case R.id.lay_blacklist:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.lay_cache:
                // The disk cache is cleared on a new thread, while the memory cache and picture
                // cache directories are cleared on the calling thread.
                new Thread(() -> {
                    ImageLoaderUtil.clearDiskCache(this);
                }).start();
                // 清理内存缓存
                ImageLoaderUtil.clearMemory(this);
                PictureFileUtils.deleteAllCacheDirFile(this);
                showProgress("正在清理缓存");
                // The progress indicator stays for a fixed 3 seconds whatever the clearing takes.
                // An RxJava 1 timer emits off the main thread, hence the runOnUiThread around the
                // UI calls.
                disposable = Observable.timer(3, TimeUnit.SECONDS).subscribe(aLong -> {
                    runOnUiThread(() -> {
                        dismissLoading();
                        toast("清理完成");
                    });

                });
                break;
            case R.id.lay_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.login_out:
                TipDialog dialog = new TipDialog(this);
                // The presenter is only called when the user confirms; onLoginOutSuccess then
                // runs.
                dialog.setOnDialogClickListener(() -> {
                    getPresenter().doLoginOut();
                });
                dialog.show("提示", "确定退出登录？", "取消", "确定");
                break;
            case R.id.lay_currency:
                startActivity(new Intent(this,CurrencySettingActivity.class));
                break;
            case R.id.lay_delete:
                TipDialog dialog1 = new TipDialog(this);
                dialog1.setOnDialogClickListener(new TipDialog.OnDialogClickListener() {
                    @Override
                    public void onSureClick() {
                        showProgress("正在清理历史数据");
                        // Runs synchronously on the click thread, so the progress indicator is
                        // shown and hidden around a blocking call.
                        LiteOrmDBUtil.deleteSessionByDate();
                        dismissLoading();
                        toast("清理完成");
                    }
                });
                dialog1.show("提示", "是否立即执行删除七天以前的数据记录？且不可恢复。", "取消", "确定");
                break;
        }
    }


    @Override
    public void onLoginOutSuccess() {
        // The IM connection is closed before the login flag, user info and token are cleared to
        // empty values, and only then is the login screen started.
        IMSClientBootstrap.getInstance().close();
        LocalConfig.getInstance().setLogin(false);
        LocalConfig.getInstance().setUserInfo("");
        LocalConfig.getInstance().setToken("");
        MApplication.finishActivity();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    /**
     * Holds only the latest cache-clear timer; clicking the row again replaces it.
     */
    private Subscription disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its callback from touching a destroyed activity; it is null
        // if the cache row was never clicked.
        if (disposable != null) {
            disposable.unsubscribe();
        }
    }



}
