/*
 * Shows the signed-in user's profile page and routes each menu tap to the next screen, dialog or
 * web page. MinePresenter does the network work and reports back through onGetInfoSuccess and
 * onLoginOutSuccess. The profile is requested again on each resume once initWidget has run. The
 * invitation-code dialog may be gated behind a storage permission request that depends on the API
 * level. Logout runs through a confirm dialog, then the presenter, then the local cleanup in
 * onLoginOutSuccess.
 */
package com.chat.cutepet.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.MineContract;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.im.MessageProcessor;
import com.chat.cutepet.presenter.MinePresenter;
import com.chat.cutepet.ui.activity.LoginActivity;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.center.AccountAuthActivity;
import com.chat.cutepet.ui.activity.center.MyBuyActivity;
import com.chat.cutepet.ui.activity.center.MyCollectionActivity;
import com.chat.cutepet.ui.activity.center.MyReleaseActivity;
import com.chat.cutepet.ui.activity.center.MySaleActivity;
import com.chat.cutepet.ui.activity.center.SecuritySettingActivity;
import com.chat.cutepet.ui.activity.center.SettingActivity;
import com.chat.cutepet.ui.activity.center.UserInfoActivity;
import com.chat.cutepet.ui.activity.center.WalletActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.widget.ShareCodeDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

/**
 * 个人信息
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.IMineView {
    /**
     * These view fields are filled by MineFragment_ViewBinding from the fragment_mine layout and
     * set back to null by its unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.fake_status_bar)
    View status_bar;
    /**
     * Stays false until initWidget runs, so onResume does not ask the presenter for data before
     * the page is set up.
     */
    private boolean isInit = false;

    @Override
    public MinePresenter initPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Every return to this page, for example after closing UserInfoActivity, fetches the profile
     * again, so edits made elsewhere appear here.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isInit) {
            getPresenter().getInfo();
        }
    }

    /**
     * An alpha of 0 makes the status bar fully transparent, and layTitle is passed as the view to
     * offset so the title row is not drawn under the bar.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, layTitle);
        isInit = true;
    }

    /**
     * Each id listed here gets its listener from MineFragment_ViewBinding. A new clickable row
     * must be added here, to the switch, and to the binding class.
     */
    @OnClick({R.id.lay_info, R.id.wallet, R.id.security_setting, R.id.lay_collection, R.id.code, R.id.lay_authentication, R.id.release, R.id.sell, R.id.buy, R.id.lay_help, R.id.lay_customer, R.id.lay_more_setting, R.id.lay_feedback, R.id.lay_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_info://用户信息
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.wallet://钱包
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.security_setting://密码与安全
                startActivity(new Intent(getActivity(), SecuritySettingActivity.class));
                break;
            case R.id.lay_collection://我的收藏
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.code://邀请码
                // When Utils.IsPermissionStorage() returns true, an explanatory tip is shown
                // first, and its button starts storagePermission instead of opening the dialog
                // directly.
                if (Utils.IsPermissionStorage()) {
                    TipDialog dialog = new TipDialog(getActivity());
                    dialog.setOnDialogClickListener(this::storagePermission);
                    dialog.show("权限获取提示", "即将获取文件读写权限，用于保存图片文件", "", "知道了");
                    // The return skips showCodeDialog below, so on this path the code dialog
                    // appears only from a permission callback.
                    return;
                }
                showCodeDialog();
                break;
            case R.id.lay_authentication://账号认证
                startActivity(new Intent(getActivity(), AccountAuthActivity.class));
                break;
            case R.id.release://发布管理
                startActivity(new Intent(getActivity(), MyReleaseActivity.class));
                break;
            case R.id.sell://我的出售
                startActivity(new Intent(getActivity(), MySaleActivity.class));
                break;
            case R.id.buy://我的购买
                startActivity(new Intent(getActivity(), MyBuyActivity.class));
                break;
            case R.id.lay_help://帮助中心
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The help page URL is the h5Domain from the app config followed by a fixed path.
                // The page title is passed separately.
                intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/helper");
                intent.putExtra(WebViewActivity.TITLE, "帮助中心");
                startActivity(intent);
                break;
            case R.id.lay_customer://在线客服
                //点击后一直打开的是同一个聊天窗口
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1L, SessionInfo.SINGLE);
                // On the first tap nothing is stored, so a session is built and inserted. Every
                // later tap finds that row and reopens the same conversation.
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = -1L;
                    sessionInfo.header = "";
                    sessionInfo.name = "在线客服";
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    // The session is tied to the current user's id taken from the cached user
                    // info.
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent2 = new Intent(getActivity(), ChatActivity.class);
                intent2.putExtra("sessionInfo", sessionInfo);
                startActivity(intent2);
                break;
            case R.id.lay_more_setting://更多设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.lay_feedback://意见反馈
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/h5/app/feedbackList");
                intent1.putExtra(WebViewActivity.TITLE, "我的反馈");
                // Unlike the help page, the feedback page passes SHOWMENU as false.
                intent1.putExtra(WebViewActivity.SHOWMENU, false);
                startActivity(intent1);
                break;
            case R.id.lay_loginout://退出登录
                TipDialog dialog = new TipDialog(getActivity());
                // Nothing is cleared here. The presenter performs the logout, and the local
                // cleanup happens only when it calls onLoginOutSuccess.
                dialog.setOnDialogClickListener(() -> getPresenter().doLoginOut());
                dialog.show("提示", "确定退出登录？", "取消", "确定");
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.fragment_mine;
    }

    /**
     * The fresh profile is first cached as JSON in LocalConfig, then shown. Integer.parseInt
     * throws NumberFormatException if info.id is not a decimal int, which happens after the
     * header, nickname and account are already set.
     */
    @Override
    public void onGetInfoSuccess(UserEntity info) {
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(info));
        ImageLoaderUtil.loadImageUser(getActivity(), info.headImg, header);
        nickname.setText(info.nickName);
        account.setText("账号：" + info.account);
        id.setText(Utils.numberToLetter(Integer.parseInt(info.id)));
    }

    @Override
    public void onLoginOutSuccess() {
        //清除消息处理缓存消息
        MessageProcessor.getInstance().destroy();
        //关闭链接
        IMSClientBootstrap.getInstance().close();

        // Resets the login flag, the cached user info and the token, so LocalConfig holds no
        // session for the next start.
        LocalConfig.getInstance().setLogin(false);
        LocalConfig.getInstance().setUserInfo("");
        LocalConfig.getInstance().setToken("");
        // Other activities are finished first, then LoginActivity is started and this fragment's
        // host is finished, leaving the login screen as the remaining page.
        MApplication.finishActivity();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    /**
     * 申请存储权限，授权后显示邀请码
     */
    private void storagePermission() {
        // API 34 and up asks for the media permissions plus READ_MEDIA_VISUAL_USER_SELECTED. API
        // 33 asks for the media permissions only. Older versions pass the
        // "STORAGE" group name, which PermissionUtils expands itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            PermissionUtils.permission(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    .callback(new PermissionUtils.FullCallback() {
                        // Once the request is granted, the flow continues to the invitation-code
                        // dialog, the same as when no permission step was needed.
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            showCodeDialog();
                        }

                        // Both denied lists are ignored. Any refusal shows a dialog whose confirm
                        // button opens this app's system settings page.
                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TipDialog dialog = new TipDialog(getActivity());
                            dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                            dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    }).theme(ScreenUtils::setFullScreen).request();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The callbacks here and in the last branch match the ones above. Only the requested
            // permissions differ.
            PermissionUtils.permission(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            showCodeDialog();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TipDialog dialog = new TipDialog(getActivity());
                            dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                            dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    }).theme(ScreenUtils::setFullScreen).request();
        } else {
            PermissionUtils.permission("STORAGE").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    showCodeDialog();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    TipDialog dialog = new TipDialog(getActivity());
                    dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                    dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                }
            }).theme(ScreenUtils::setFullScreen).request();
        }
    }

    /**
     * Each call builds a new ShareCodeDialog for the current activity.
     */
    private void showCodeDialog() {
        new ShareCodeDialog(getActivity()).show();
    }
}
