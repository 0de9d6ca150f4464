/*
 * Profile-completion screen where the user enters a nickname, a sex and an optional avatar, or
 * instead binds a WeChat account. Both paths end the same way: the user is stored locally as JSON,
 * the login flag is set, and MainActivity opens in place of this screen. In the form path, finish
 * validates the input and uploads the avatar first if one was picked. onUpdateHeaderSuccess then
 * calls doAddInfo, and the presenter answers with onAddInfoSuccess. In the WeChat path,
 * authorization sends an auth request, and WeChatLoginEvent brings back a code for bindWeChat.
 * Then onBindWeChatSuccess fetches the user, and onGetInfoSuccess saves it. pushId and userEntity
 * are read in initWidget and shared by these callbacks.
 */
package com.chat.cutepet.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;
import cn.jpush.android.api.JPushInterface;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.PerfectInfoContract;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.event.WeChatLoginEvent;
import com.chat.cutepet.presenter.PerfectInfoPresenter;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerfectInfoActivity extends BaseActivity<PerfectInfoPresenter> implements PerfectInfoContract.IPerfectInfoView {
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    /**
     * Local path of the picked avatar; when it is empty, finish skips the upload step.
     */
    private String headerUri = "";
    /**
     * Holds "M" or "F" from the radio group; it stays null until a button is checked, and finish
     * rejects that case.
     */
    private String sex;
    /**
     * JPush registration id; it may be empty at startup, so the success callbacks try to fetch it
     * again before saving it.
     */
    private String pushId;
    /**
     * Stored user read at startup; the form path edits this object and saves it back.
     */
    private UserEntity userEntity;
    /**
     * Created on the first WeChat authorization tap and reused on later taps.
     */
    private IWXAPI api;

    @Override
    public PerfectInfoPresenter initPresenter() {
        return new PerfectInfoPresenter(this);
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public int getResId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Makes the status bar fully transparent (alpha 0) and offsets layTitle below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        pushId = JPushInterface.getRegistrationID(getApplicationContext());
        userEntity = LocalConfig.getInstance().getUserInfo();
        nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the nickname has text.
                clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any other checked id leaves sex unchanged.
            switch (checkedId) {
                case R.id.rb_man:
                    sex = "M";
                    break;
                case R.id.rb_woman:
                    sex = "F";
                    break;
            }
        });
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }


    @OnClick({R.id.authorization, R.id.clear, R.id.finish, R.id.header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header:
                // Single-image gallery picker with no camera entry; the chosen image comes back in
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isPreviewImage(true)
                        .isDisplayCamera(false)
                        .isSelectZoomAnim(true)
                        .isPageStrategy(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.clear:
                nickname.setText("");
                break;
            case R.id.authorization:
                weChatAuth();
                break;
            case R.id.finish:
                // Checks run in order: empty nickname, more than 15 chars, then no sex. The first
                // failure shows a toast and stops. For example, a 16-char nickname is rejected
                // even when a sex is chosen.
                if (TextUtils.isEmpty(nickname.getText().toString())) {
                    toast("请输入您的昵称");
                    return;
                }
                if (nickname.getText().toString().length() > 15) {
                    toast("昵称不能超过15个字符");
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    toast("请选择您的性别");
                    return;
                }
                // With an avatar, doAddInfo waits until onUpdateHeaderSuccess, so the server
                // receives the uploaded path rather than the local file path.
                if (!TextUtils.isEmpty(headerUri)) {
                    getPresenter().uploadHeader(headerUri);
                    return;
                }
                // headerUri is empty here, so the info is sent without an avatar.
                getPresenter().doAddInfo(headerUri, nickname.getText().toString(), sex);
                break;
        }
    }

    private void weChatAuth() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
        if (!api.isWXAppInstalled()) {
            toast("您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // WeChat echoes the state value back in its auth response.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_cutepet";
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeChatLoginEvent(WeChatLoginEvent event) {
        // Runs on the main thread; event.code is the auth code that the presenter sends for
        // binding.
        getPresenter().bindWeChat(event.code);
    }

    @Override
    public void onAddInfoSuccess() {
        // Retries the registration id, because it may not have been ready when initWidget ran.
        if (TextUtils.isEmpty(pushId)) {
            pushId = JPushInterface.getRegistrationID(getApplicationContext());
        }
        if (!TextUtils.isEmpty(pushId)) {
            getPresenter().savePushId(pushId);
        }
        // Only the nickname and sex are changed here (plus headImg if an upload ran); every other
        // stored field is kept.
        userEntity.nickName = nickname.getText().toString();
        userEntity.sex = sex;
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        LocalConfig.getInstance().setLogin(true);
        // finish() removes this screen, so pressing back from MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onUpdateHeaderSuccess(UploadImageEntity entity) {
        // Stores the full image address as the configured image domain plus the returned path,
        // while the server is given only the relative path.
        userEntity.headImg = LocalConfig.getInstance().getAppConfig().imageDomain + entity.path;
        getPresenter().doAddInfo(entity.path, nickname.getText().toString(), sex);
    }

    @Override
    public void onBindWeChatSuccess() {
        getPresenter().getInfo();
    }

    @Override
    public void onGetInfoSuccess(UserEntity entity) {
        if (TextUtils.isEmpty(pushId)) {
            pushId = JPushInterface.getRegistrationID(getApplicationContext());
        }
        if (!TextUtils.isEmpty(pushId)) {
            getPresenter().savePushId(pushId);
        }
        // Unlike onAddInfoSuccess, the server's user object replaces the local copy entirely.
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(entity));
        LocalConfig.getInstance().setLogin(true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Only the first item is read, since the picker allows exactly one.
            List<LocalMedia> lists = PictureSelector.obtainSelectorList(data);
            String path;
            // Prefers the compressed file, then the cropped file, then the original path.
            if (lists.get(0).isCompressed()) {
                path = lists.get(0).getCompressPath();
            } else {
                path = lists.get(0).isCut() ? lists.get(0).getCutPath() : lists.get(0).getPath();
            }
            if (path.contains("content://media")) {
                path = Utils.getRealPathFromURI(this, Uri.parse(path));
            }
            ImageLoaderUtil.loadImage(this, path, header);
            headerUri = path;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
