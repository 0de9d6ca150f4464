/*
 * Shows and edits the signed-in user's profile, and keeps it in step with the server through
 * UserInfoPresenter. Each resume asks the presenter for the profile, and onGetInfoSuccess stores
 * the result in userEntity, caches it as JSON in LocalConfig and fills every row. Row taps read
 * userEntity to choose between an edit dialog, a picker, another screen or a WeChat or permission
 * flow, and send changes back through presenter calls. The avatar comes back through
 * onActivityResult and the WeChat code through an EventBus subscriber, and both end in presenter
 * uploads.
 */
package com.chat.cutepet.ui.activity.center;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.UserInfoContract;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.event.WeChatLoginEvent;
import com.chat.cutepet.presenter.UserInfoPresenter;
import com.chat.cutepet.ui.widget.EditDialog;
import com.chat.cutepet.ui.widget.SexPickerDialog;
import com.chat.cutepet.ui.widget.ShareCodeDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of UserInfoContract, so the presenter reports a loaded profile back
 * through onGetInfoSuccess.
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.IUserInfoView {

    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.business)
    TextView business;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.lay_id)
    RelativeLayout layId;
    @BindView(R.id.lay_business)
    RelativeLayout layBusiness;

    /**
     * Holds the last profile from onGetInfoSuccess; it stays null until the first load, and the
     * click handler does nothing while it is null.
     */
    private UserEntity userEntity;
    /**
     * Created on the first WeChat authorization and reused for later ones.
     */
    private IWXAPI api;

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile on every resume, so edits made in screens opened from here, such as
        // the phone or store pages, can show when the user comes back.
        getPresenter().getInfo();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A long press copies the account text shown in the id row to the clipboard; returning
        // true consumes the gesture, so the row's click handler does not also run.
        layId.setOnLongClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("chat", id.getText().toString());
            cmb.setPrimaryClip(clipData);
            Toast.makeText(MApplication.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            return true;
        });
    }

    @Override
    public boolean isRegisterEvent() {
        // Returning true opts this screen into event registration, which the WeChatLoginEvent
        // subscriber below relies on.
        return true;
    }

    @OnClick({R.id.lay_nickname, R.id.lay_id, R.id.lay_wechat, R.id.lay_phone, R.id.lay_header, R.id.lay_receive_address,
            R.id.lay_sex, R.id.lay_birthday, R.id.lay_code, R.id.lay_business})
    public void onViewClicked(View view) {
        // Ignores every tap until a profile has loaded, because each branch reads fields of
        // userEntity.
        if (userEntity == null) return;
        switch (view.getId()) {
            case R.id.lay_business:
                // Only the "unSubmit" status opens the editable store form; any other status,
                // including wait, refuse and adopt, opens the verification screen.
                if (TextUtils.equals(userEntity.shopStatus, "unSubmit")) {
                    startActivity(new Intent(this, StoreInfoActivity.class));
                } else {
                    startActivity(new Intent(this, VerifyStoreInfoActivity.class));
                }
                break;
            case R.id.lay_code:
                // When Utils.IsPermissionStorage() returns true, a notice is shown first and the
                // permission request starts only from its button; otherwise the share code dialog
                // opens directly.
                if (Utils.IsPermissionStorage()) {
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.setOnDialogClickListener(this::storagePermission);
                    tipDialog.show("权限获取提示", "即将获取文件读写权限，用于保存图片文件", "", "知道了");
                } else {
                    showCodeDialog();
                }
                break;
            case R.id.lay_id:
                // The account can be changed only while isUpdateAccount is false; after that the
                // row ignores taps.
                if (!userEntity.isUpdateAccount) {
                    EditDialog editDialog = new EditDialog(this);
                    editDialog.setOnDialogClickListener(content -> {
                        // Emptiness is tested on the trimmed text but length on the raw text, so
                        // "abcde" (5 chars) is rejected and a 15-char entry passes; the dialog is
                        // handed to the presenter with the value rather than dismissed here.
                        if (TextUtils.isEmpty(content.trim())) {
                            toast("请输入账号");
                            return;
                        }
                        if (content.length() < 6) {
                            toast("账号至少输入6位");
                            return;
                        }
                        if (content.length() > 15) {
                            toast("账号不能超过15位");
                            return;
                        }
                        getPresenter().updateId(content, editDialog);
                    });
                    editDialog.show("修改账号", "以字母开头，不能为纯数字，仅修改一次", "");
                }
                break;
            case R.id.lay_nickname:
                EditDialog editDialog = new EditDialog(this);
                editDialog.setOnDialogClickListener(content -> {
                    // Submitting the current nickname unchanged just closes the dialog and sends
                    // no request.
                    if (TextUtils.equals(content, nickname.getText().toString())) {
                        editDialog.dismiss();
                        return;
                    }
                    if (TextUtils.isEmpty(content.trim())) {
                        toast("请输入昵称");
                        return;
                    }
                    // A 16-character nickname is rejected; the 15 limit counts raw characters,
                    // spaces included.
                    if (content.length() > 15) {
                        toast("昵称不能超过15个字符");
                        return;
                    }
                    getPresenter().updateNickName(content, editDialog);
                });
                editDialog.show("修改昵称", "填写昵称信息", nickname.getText().toString());
                break;
            case R.id.lay_wechat:
                // With no unionid the tap starts WeChat authorization; with one, it offers to
                // unlink, but only when a phone number is set, since otherwise unlinking is
                // refused with a notice.
                if (TextUtils.isEmpty(userEntity.unionid)) {
                    weChatAuth();
                } else {
                    if (TextUtils.isEmpty(userEntity.mobile)) {
                        new TipDialog(this).show("取消微信关联", "未设置手机号，不能取消微信关联", "", "知道了");
                    } else {
                        TipDialog tipDialog = new TipDialog(this);
                        // The confirm button of the unlink dialog calls onBindWeChat on the
                        // presenter.
                        tipDialog.setOnDialogClickListener(() -> getPresenter().onBindWeChat());
                        tipDialog.show("取消微信关联", "确定取消与微信的关联吗？\n取消后将不能通过该微信一键登录", "取消", "确定");
                    }
                }
                break;
            case R.id.lay_phone:
                // The phone row only opens the setup screen while no number is set; once set, taps
                // do nothing, matching the arrow removed in onGetInfoSuccess.
                if (TextUtils.isEmpty(userEntity.mobile)) {
                    startActivity(new Intent(this, PhoneSettingActivity.class));
                }
                break;
            case R.id.lay_header:
                // Opens the gallery for exactly one image with no camera entry; the pick comes
                // back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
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
            case R.id.lay_receive_address:
                startActivity(new Intent(this, MyAddressActivity.class));
                break;
            case R.id.lay_sex:
                SexPickerDialog sexPickerDialog = new SexPickerDialog(this);
                // The dialog returns the displayed label; "男" is sent as "M" and any other choice
                // as "F".
                sexPickerDialog.show(sex.getText().toString(), content -> getPresenter().updateSex(TextUtils.equals(content, "男") ? "M" : "F"));
                break;
            case R.id.lay_birthday:
                showTimePicker();
                break;
        }
    }

    private void storagePermission() {
            // Chooses the request by API level: 34 and above asks for the media permissions plus
            // partial photo access, 33 asks for the three media permissions, and older versions
            // ask for the STORAGE group; each path ends in showCodeDialog once granted.
            if (android.os.Build.VERSION.SDK_INT >= 34) {//android 34
                permission14();
            } else if (android.os.Build.VERSION.SDK_INT >= 33) {//android 13
                permission13();
            } else {
                PermissionUtils.permission("STORAGE").callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        showCodeDialog();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // On denial the notice's confirm button opens this app's system settings
                        // page so the user can grant storage by hand.
                        TipDialog tipDialog = new TipDialog(UserInfoActivity.this);
                        tipDialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                        tipDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                    }
                }).theme(ScreenUtils::setFullScreen).request();
            }
    }

    //检查权限是否已授予，未授予时申请全部存储/媒体权限并返回 false
    private boolean checkSelfPermission(String permission, int requestCode) {
        String[] PERMISSIONS_NEED = {
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
        };
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_NEED, requestCode);
            return false;
        }
        return true;
    }

    @SuppressLint("CheckResult")
    private void permission13() {
        PermissionUtils.permission(android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        showCodeDialog();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Denying audio or video still reaches onDenied; as long as images were
                        // granted, the share code dialog opens anyway.
                        if (PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                            showCodeDialog();
                            return;
                        }
                        TipDialog tipDialog = new TipDialog(UserInfoActivity.this);
                        tipDialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                        tipDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                    }
                }).theme(ScreenUtils::setFullScreen).request();
    }

    //安卓14及以上申请媒体读取权限（含部分照片访问权限）
    @SuppressLint("CheckResult")
    private void permission14() {
        // Same flow as permission13, with READ_MEDIA_VISUAL_USER_SELECTED added to the requested
        // set.
        PermissionUtils.permission(android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO,
                        android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        showCodeDialog();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Proceeds when READ_MEDIA_IMAGES is granted, even if other permissions in
                        // the set were denied.
                        if (PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                            showCodeDialog();
                            return;
                        }
                        TipDialog tipDialog = new TipDialog(UserInfoActivity.this);
                        tipDialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                        tipDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                    }
                }).theme(ScreenUtils::setFullScreen).request();
    }

    private void showCodeDialog() {
        // A new dialog is built on each call, so nothing carries over between openings.
        ShareCodeDialog codeDialog = new ShareCodeDialog(this);
        codeDialog.show();
    }

    private void weChatAuth() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
        // Stops with a toast when WeChat is not installed, before any request is built.
        if (!api.isWXAppInstalled()) {
            toast("您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; the state value is sent with the request, and the code
        // that comes back arrives through WeChatLoginEvent.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_cutepet";
        //向微信发送请求获取code
        api.sendReq(req);
    }

    /**
     * 微信授权回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeChatLoginEvent(WeChatLoginEvent event) {
        // Runs on the main thread and hands the WeChat authorization code to the presenter to bind
        // it to this account.
        getPresenter().bindWeChat(event.code);
    }

    private void showTimePicker() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // The earliest date offered is 1 January 1950; months are zero-based in Calendar, so 0 is
        // January.
        startDate.set(1950, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.equals(birthday.getText().toString(), "未设置")) {
            // Reads fixed positions of the yyyy年MM月dd日 text the picker writes: "1990年05月12日" gives
            // year 1990 from 0–4, month "05" from 5–7 minus 1 = 4, day 12 from 8–10.
            int year = Integer.parseInt(birthday.getText().toString().substring(0, 4));
            int month = Integer.parseInt(birthday.getText().toString().substring(5, 7)) - 1;
            int date = Integer.parseInt(birthday.getText().toString().substring(8, 10));
            selectedDate.set(year, month, date);
        } else {
            // With no birthday set the wheel opens at the 1950 start date; this shares the
            // startDate object, which is not changed afterwards.
            selectedDate = startDate;
        }

        Calendar endDate = Calendar.getInstance();
        // Ends the range at today's date, so future birthdays cannot be chosen.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        // On confirm the date is formatted as yyyy年MM月dd日, the layout the parser above expects,
        // and sent to the presenter.
        TimePickerView pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            getPresenter().updateBirthday(simpleDateFormat.format(date));
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(20)
                .setTitleText("选择生日")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.text_black_title))
                .setSubmitColor(getResources().getColor(R.color.text_black_title))
                .setCancelColor(getResources().getColor(R.color.text_gray))
                .setTitleBgColor(getResources().getColor(R.color.bg_gray))
                .setBgColor(getResources().getColor(R.color.white))
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build();
        pvCustomTime.show();
    }

    @Override
    public int getResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onGetInfoSuccess(UserEntity userEntity) {
        this.userEntity = userEntity;
        // Caches the whole profile as JSON in LocalConfig before filling the views.
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        //设置资料
        ImageLoaderUtil.loadImageUser(this, userEntity.headImg, header);
        nickname.setText(userEntity.nickName);
        id.setText(userEntity.account);
        // Parses the numeric id string and turns it into the index text with Utils.numberToLetter.
        index.setText(Utils.numberToLetter(Integer.parseInt(userEntity.id)));
        if (userEntity.isUpdateAccount) {
            // Clears the id row's drawables once the account has been changed, matching the click
            // branch that no longer allows editing.
            id.setCompoundDrawables(null, null, null, null);
        }
        wechat.setText(TextUtils.isEmpty(userEntity.unionid) ? "未关联" : "已关联");
        phone.setText(TextUtils.isEmpty(userEntity.mobile) ? "未设置" : userEntity.mobile);
        if (!TextUtils.isEmpty(userEntity.mobile)) {
            phone.setCompoundDrawables(null, null, null, null);
        }
        // Shows "男" for "M", "女" for any other non-empty value, and "未设置" when the sex is empty.
        sex.setText(TextUtils.isEmpty(userEntity.sex) ? "未设置" : (TextUtils.equals(userEntity.sex, "M") ? "男" : "女"));
        birthday.setText(TextUtils.isEmpty(userEntity.birthday) ? "未设置" : userEntity.birthday);
        // Maps the four known store statuses to labels; any other value leaves the previous text
        // in place.
        switch (userEntity.shopStatus) {
            case "unSubmit":
                business.setText("未提交");
                break;
            case "wait":
                business.setText("待审核");
                break;
            case "refuse":
                business.setText("未通过");
                break;
            case "adopt":
                business.setText("已通过");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
                // Prefers the compressed file, then the cropped one, then the original path.
                String path = localMedia.get(0).isCompressed() ? localMedia.get(0).getCompressPath() : (localMedia.get(0).isCut() ? localMedia.get(0).getCutPath() : localMedia.get(0).getPath());
                if (path.contains("content://media")) {
                    //把content:// 开头的URI转换成真实路径
                    path = Utils.getRealPathFromURI(this, Uri.parse(path));
                }
                // Shows the chosen picture at once, then asks the presenter to upload it as the
                // new avatar.
                ImageLoaderUtil.loadImage(this, path, header);
                getPresenter().updateHeader(path);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
