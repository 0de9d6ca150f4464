/*
 * Runs the About screen: it shows the app version and the service phone, opens the agreement and
 * privacy pages in WebViewActivity, opens JournalActivity, starts an update check, and routes
 * customer contact. Customer contact depends on an AppConfig fetched through AboutPresenter. The
 * first tap only requests it, and onGetAppSettingSuccess both caches it and acts on it, so later
 * taps use the cached copy. The update check runs in CheckUpdateService, and its outcome is
 * handled in the CheckUpdateEvent subscriber, where isClick ties the up-to-date toast to a tap
 * made on this screen.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AboutContract;
import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.event.CheckUpdateEvent;
import com.chat.cutepet.presenter.AboutPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.service.CheckUpdateService;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.ui.widget.UpdateDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.IAboutView {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.lay_customer)
    RelativeLayout layCustomer;
    /**
     * Settings fetched by the presenter; this is null until the first onGetAppSettingSuccess, and
     * while it is null a customer tap only sends the request. Only isServiceTime and
     * servicePhoneMsg are read from it.
     */
    private AppConfig appConfig;
    /**
     * Set only by the update tap, so "已是最新版本" appears after a manual check and not after checks
     * started elsewhere. It is cleared after one such toast or update dialog.
     */
    private boolean isClick = false;

    @Override
    public int getResId() {
        return R.layout.activity_about;
    }

    @Override
    public IBasePresenter initPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        version.setText("版本号 V" + Utils.getAppVersionName(this));
        // An empty or missing service phone leaves whatever text the layout gives the phone label.
        if (!TextUtils.isEmpty(LocalConfig.getInstance().getAppConfig().servicePhone)) {
            phone.setText(LocalConfig.getInstance().getAppConfig().servicePhone);
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckUpdateEvent(CheckUpdateEvent checkUpdateEvent) {
        // Status 1 shows the update dialog whether or not the check came from a tap. It clears
        // isClick.
        if (checkUpdateEvent.status == 1) {
            isClick = false;
            new UpdateDialog(this).show(checkUpdateEvent.updateEntity);
        } else if (isClick) {
            isClick = false;
            toast("已是最新版本");
        }
    }


    @OnClick({R.id.lay_agreement, R.id.lay_customer, R.id.lay_privacy, R.id.lay_update, R.id.lay_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The page address is the stored h5Domain plus a fixed path, and the query type
                // picks the page. The privacy row below builds the same form with privacyPolicy.
                intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/news?type=userService");
                intent.putExtra(WebViewActivity.TITLE, "服务协议");
                startActivity(intent);
                break;
            case R.id.lay_customer:
                // With no settings yet, the tap only starts the request. The call or dialog then
                // happens in onGetAppSettingSuccess, so nothing else may run here.
                if (this.appConfig == null) {
                    getPresenter().getAppSetting();
                    return;
                }
                if (appConfig.isServiceTime) {
                    // The number dialed comes from LocalConfig's stored config, not from the
                    // fetched appConfig.
                    Utils.callPhone(this, LocalConfig.getInstance().getAppConfig().servicePhone);
                } else {
                    TipDialog tipDialog = new TipDialog(this);
                    // Confirming the dialog opens chat with the session whose toId is -1L. That
                    // session is looked up first and inserted only when absent, so repeated taps
                    // reuse one stored session instead of adding duplicates.
                    tipDialog.setOnDialogClickListener(() -> {
                        SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1L, SessionInfo.SINGLE);
                        if (sessionInfo == null) {
                            sessionInfo = new SessionInfo();
                            sessionInfo.toId = -1L;
                            sessionInfo.header = "";
                            sessionInfo.name = "在线客服";
                            sessionInfo.sessionType = SessionInfo.SINGLE;
                            sessionInfo.latelyTime = System.currentTimeMillis();
                            // The new session is owned by the user id that LocalConfig currently
                            // holds.
                            sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                            LiteOrmDBUtil.insert(sessionInfo);
                        }
                        Intent chatIntent = new Intent(this, ChatActivity.class);
                        chatIntent.putExtra("sessionInfo", sessionInfo);
                        startActivity(chatIntent);
                    });
                    // The dialog body is the server-provided servicePhoneMsg from the fetched
                    // settings.
                    tipDialog.show("提示", this.appConfig.servicePhoneMsg, "取消", "提交留言");
                }
                break;
            case R.id.lay_error:
                startActivity(new Intent(this, JournalActivity.class));
                // finish() removes this screen, so backing out of JournalActivity does not return
                // here.
                finish();
                break;
            case R.id.lay_privacy:
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/news?type=privacyPolicy");
                intent1.putExtra(WebViewActivity.TITLE, "隐私政策");
                startActivity(intent1);
                break;
            case R.id.lay_update:
                // This is set before the service starts, so the event handler can tell that this
                // check was requested by a tap.
                isClick = true;
                // If the service is already running, startService delivers another start request
                // to the same service rather than creating a second instance.
                startService(new Intent(this, CheckUpdateService.class));
                break;
            default:
        }
    }

    @Override
    public void onGetAppSettingSuccess(AppConfig appConfig) {
        // The settings are cached first so later customer taps skip the request. The branch below
        // repeats the tap handler's logic for this first response.
        this.appConfig = appConfig;
        if (appConfig.isServiceTime) {
            Utils.callPhone(this, LocalConfig.getInstance().getAppConfig().servicePhone);
        } else {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setOnDialogClickListener(() -> {
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1L, SessionInfo.SINGLE);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = -1L;
                    sessionInfo.header = "";
                    sessionInfo.name = "在线客服";
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
            });
            tipDialog.show("提示", appConfig.servicePhoneMsg, "取消", "提交留言");
        }
    }
}
