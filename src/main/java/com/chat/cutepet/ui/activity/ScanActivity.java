/*
 * Hosts a camera scanner that reads a code and routes on its content. When the isBarCode extra is
 * set, the raw text goes back to the caller as a result. Otherwise the text is parsed as JSON into
 * CodeInfo, and its type picks a group join screen, a friend lookup through ScanPresenter, a goods
 * detail screen or a face verification run. Images picked from the gallery go to the same
 * ZXingView decoder, whose delegate callbacks land in onScanQRCodeSuccess just as live scans do.
 * Camera preview and spotting start in onStart and stop in onStop, and an explanatory TipDialog
 * comes before the camera and storage permission requests.
 */
package com.chat.cutepet.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.security.realidentity.RPConfig;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ScanContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.CodeInfo;
import com.chat.cutepet.presenter.ScanPresenter;
import com.chat.cutepet.ui.activity.chat.AddGroupActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.activity.chat.SearchDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.widget.ShareCodeDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.StatusBarUtil;
import com.chat.cutepet.utils.Utils;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Acts both as the scanner's delegate for decode results and as the view for ScanPresenter, which
 * reports friend lookups back through onSearchFriendSuccess.
 */
public class ScanActivity extends BaseActivity<ScanPresenter> implements QRCodeView.Delegate,ScanContract.IScanView {

    @Override
    public ScanPresenter initPresenter() {
        return new ScanPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_scan;
    }


    /**
     * Set by ScanActivity_ViewBinding from R.id.zxingview and set back to null by its unbind,
     * along with light.
     */
    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    @BindView(R.id.light)
    ImageView light;

    /**
     * Intent extra key: a caller that passes true gets the decoded text back through setResult
     * instead of the JSON routing.
     */
    public static final String ISBARCODE = "isBarCode";

    private boolean isBarCode;

    @Override
    public void initWidget() {
        super.initWidget();
        // Defaults to false, so a plain launch takes the JSON routing path in onScanQRCodeSuccess.
        isBarCode = getIntent().getBooleanExtra(ISBARCODE, false);
        StatusBarUtil.setWindowStatusBarColor(this, R.color.transparent);
        mZXingView.setDelegate(this);
        //没有闪光灯时，隐藏闪光灯按钮
        if (!hasFlash()) {
            light.setVisibility(View.GONE);
        }
        // Without camera permission, the dialog explains the need first, and its button runs
        // cameraPermission, which starts scanning only once the permission is granted.
        if(!PermissionUtils.isGranted(Manifest.permission.CAMERA)){
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setOnDialogClickListener(this::cameraPermission);
            tipDialog.show("权限获取提示", "即将获取相机权限，用于识别二维码", "", "知道了");
        }
    }

    /**
     * @des 开启相机权限
     */
    private void cameraPermission(){
        //申请相机权限
        PermissionUtils.permission("CAMERA").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                // onStart calls startCamera whether or not permission is held, so the preview and
                // spotting are started again here once the grant arrives.
                mZXingView.startCamera();
                mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                TipDialog tipDialog = new TipDialog(ScanActivity.this);
                // The confirm button opens this app's page in system settings; coming back runs
                // onStart, which starts the camera again.
                tipDialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                tipDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
            }
        }).theme(ScreenUtils::setFullScreen).request();
    }

    /**
     * @des 判断是否有闪光灯
     * @return 设备是否有闪光灯
     */
    private boolean hasFlash() {
        // Asks the package manager for the camera-flash system feature; a false result hides the
        // light button in initWidget.
        PackageManager packageManager = getApplicationContext().getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }


    @Override
    protected void onStart() {
        // Runs on every return to the foreground, so each visit restarts the preview and the
        // spotting that onStop ended.
        super.onStart();

        // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        isLightOn = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * Single handler for the four views wired in ScanActivity_ViewBinding; each click reaches it
     * through a debouncing listener.
     */
    @OnClick({R.id.back, R.id.light, R.id.album, R.id.my_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.light:
                // isLightOn mirrors the flash state because the view is only told to open or
                // close. It starts false each time the activity is created and is reset in onStop,
                // whose stopCamera turns the flash off.
                if (isLightOn) {
                    mZXingView.closeFlashlight(); // 关闭闪光灯
                } else {
                    mZXingView.openFlashlight(); // 打开闪光灯
                }
                isLightOn = !isLightOn;
                break;
            case R.id.album:
                // Opens a single-image gallery picker with no camera entry; the chosen file comes
                // back to onActivityResult under PictureConfig.CHOOSE_REQUEST and is decoded
                // there.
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
            case R.id.my_code:
                // When Utils.IsPermissionStorage() returns true, an explanatory dialog comes
                // first, its button runs storagePermission, and the code dialog opens only from
                // that request's onGranted; otherwise the code dialog opens straight away.
                if(Utils.IsPermissionStorage()){
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.setOnDialogClickListener(this::storagePermission);
                    tipDialog.show("权限获取提示", "即将获取文件读写权限，用于保存图片文件", "", "知道了");
                }else {
                    showCodeDialog();
                }
                break;
        }
    }

    /**
     * @des 获取文件读写权限
     */
    private void storagePermission(){
        // The permission set depends on API level. Level 34 and up asks for the three media read
        // permissions plus the partial visual-media one, level 33 asks for the three media
        // permissions plus camera, and older releases ask for the STORAGE group. Each branch opens
        // the code dialog on grant and offers the settings page on denial.
        if (Build.VERSION.SDK_INT >= 34) {
            PermissionUtils.permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    showCodeDialog();
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    TipDialog tipDialog = new TipDialog(ScanActivity.this);
                    tipDialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                    tipDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                }
            }).theme(ScreenUtils::setFullScreen).request();
        } else if (Build.VERSION.SDK_INT >= 33) {
            //申请文件读写权限
            PermissionUtils.permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    showCodeDialog();
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    TipDialog tipDialog = new TipDialog(ScanActivity.this);
                    tipDialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                    tipDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                }
            }).theme(ScreenUtils::setFullScreen).request();
        }else {
            //申请文件读写权限
            PermissionUtils.permission("STORAGE").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    showCodeDialog();
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    TipDialog tipDialog = new TipDialog(ScanActivity.this);
                    tipDialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                    tipDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                }
            }).theme(ScreenUtils::setFullScreen).request();
        }
    }

    /**
     * @des 打开二维码弹窗
     */
    private void showCodeDialog() {
        // A new dialog is built on each click; none is kept in a field.
        ShareCodeDialog dialog = new ShareCodeDialog(this);
        dialog.show();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Barcode mode skips parsing entirely: any decoded text, JSON or not, is handed back under
        // the scanCode extra with RESULT_OK.
        if(isBarCode){
            Intent intent = new Intent();
            intent.putExtra("scanCode",result);
            setResult(RESULT_OK,intent);
            finish();
            return;
        }

        CodeInfo codeInfo = null;
        // Gson throws on text that is not a JSON object, and the exception is swallowed, while an
        // empty string yields null. Both end as a null codeInfo, so a plain URL scan, for example,
        // shows the invalid-code toast and closes the scanner.
        try {
            codeInfo = new Gson().fromJson(result,CodeInfo.class);
        }catch (Exception e){

        }

        if(codeInfo == null){
            toast("无效的二维码内容");
            finish();
            return;
        }

        // The type chooses the target: 0 is a group, 1 a person, 2 goods and 3 face verification,
        // and anything else is invalid. Only case 0 and the fallback close the scanner here. Case
        // 1 waits for the presenter, case 2 leaves the scanner in the back stack, and case 3
        // closes it inside faceVerify.
        switch (codeInfo.type){
            case 0:
                //群二维码
                Intent intent1 = new Intent(this, AddGroupActivity.class);
                intent1.putExtra("code",codeInfo.code);
                startActivity(intent1);
                finish();
                break;
            case 1:
                //个人
                getPresenter().doSearchFriend(codeInfo.code);
                break;
            case 2:
                //商品
                Intent intent = new Intent(this, GoodsDetailsActivity.class);
                // The goods screen receives an int id, so code must hold a decimal number such as
                // "42".
                intent.putExtra("goodsId",Integer.parseInt(codeInfo.code));
                startActivity(intent);
                break;
            case 3:
                //人脸识别二维码
                faceVerify(codeInfo);
                break;
            default:
                toast("无效的二维码内容");
                finish();
                break;
        }
    }


    /**
     * finish() runs before RPVerify.startByNative receives codeInfo.code, so the scanner is
     * already closing when verification starts. The listener still calls back into this activity
     * to dismiss loading, show toasts and call the presenter.
     */
    private void faceVerify(CodeInfo codeInfo){
        finish();
        RPConfig.Builder configBuilder = new RPConfig.Builder();
        configBuilder.setNeedSound(false); //设置是否需要音量
        RPVerify.startByNative(this, codeInfo.code, configBuilder.build(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg) {
                //刷脸完成
                dismissLoading();
                // A pass and a fail are both reported through doRealPerson with the code and
                // extend fields, while AUDIT_NOT only shows a message and reports nothing.
                if (auditResult == RPResult.AUDIT_PASS) {
                    toast("认证成功");
                    getPresenter().doRealPerson(codeInfo.code,codeInfo.extend);
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    getPresenter().doRealPerson(codeInfo.code,codeInfo.extend);
                    // The result code arrives as a string; the listed values get a specific
                    // failure message, and any other value shows the raw code in the default
                    // message.
                    switch (code) {
                        case "2":
                            toast("认证失败，实名校验不通过");
                            break;
                        case "5":
                            toast("认证失败，身份证已过期或即将过期");
                            break;
                        case "6":
                            toast("认证失败，人脸与身份证头像不一致");
                            break;
                        case "7":
                            toast("认证失败，人脸与身份证照片不一致");
                            break;
                        case "9":
                            toast("认证失败，非实名本人操作");
                            break;
                        default:
                            toast("未完成认证，错误码(" + code + ")");
                            break;
                    }
                } else if (auditResult == RPResult.AUDIT_NOT) {
                    // Unlisted codes also fall to the raw-code message; for example, "-99" shows
                    // the default text ending in (-99).
                    switch (code) {
                        case "-1":
                            toast("未完成认证，主动退出");
                            break;
                        case "-10":
                            toast("摄像头初始化失败");
                            break;
                        case "-20":
                            toast("认证初始化失败");
                            break;
                        case "-30":
                            toast("请检查网络并关闭代理");
                            break;
                        case "-40":
                            toast("SDK初始化失败或被中断");
                            break;
                        case "-50":
                            toast("活体失败次数超过限制");
                            break;
                        case "-60":
                            toast("手机时间与网络时间不同步");
                            break;
                        case "3001":
                            toast("认证token无效或已过期");
                            break;
                        case "3101":
                            toast("用户姓名身份证实名校验不匹配");
                            break;
                        case "3102":
                            toast("实名校验身份证号不存在");
                            break;
                        case "3103":
                            toast("实名校验身份证号不合法");
                            break;
                        case "3104":
                            toast("认证已通过，重复提交");
                            break;
                        case "3203":
                            toast("设备不支持人脸认证");
                            break;
                        case "3204":
                            toast("未完成认证，非实名本人操作");
                            break;
                        case "3206":
                            toast("未完成认证，非实名本人操作");
                            break;
                        case "-10000":
                            toast("客户端发生未知错误");
                            break;
                        default:
                            toast("未完成认证，错误码(" + code + ")");
                            break;
                    }
                }
            }
        });
    }

    /**
     * Flash state, read and flipped by the light click and cleared in onStop.
     */
    private boolean isLightOn = false;

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZXingView.getScanBoxView().getTipText();
        if (isDark) {
            if (!TextUtils.isEmpty(tipText) && !tipText.contains("\n环境过暗，请打开闪光灯")) {
                mZXingView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
        } else {
            if (!TextUtils.isEmpty(tipText) && tipText.contains("\n环境过暗，请打开闪光灯")) {
                tipText = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery picker request is handled, and a cancelled pick changes nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                String filePath;
                // list.get(0) is the single selected image, since the picker was opened with
                // exactly one allowed. The compressed path is used first, then the cropped path,
                // then the original.
                if (list.get(0).isCompressed()) {
                    filePath = list.get(0).getCompressPath();
                } else {
                    if (list.get(0).isCut()) {
                        filePath = list.get(0).getCutPath();
                    } else {
                        filePath = list.get(0).getPath();
                    }
                }
                // decodeQRCode is given a file path, so a media content URI is first resolved to a
                // real path through Utils.getRealPathFromURI.
                if(filePath.contains("content://media")){
                    filePath = Utils.getRealPathFromURI(this, Uri.parse(filePath));
                }
                mZXingView.decodeQRCode(filePath);
            }
        }
    }

    @Override
    public void onSearchFriendSuccess(AddFriendEntity entity) {
        // A null entity means the lookup found no user who can be added by scan; the scanner is
        // not closed in this case.
        if(entity == null){
            toast("未查询到用户信息或用户无法通过扫码添加");
            return;
        }

        // A non-empty friendId marks an existing friend, who gets the detail screen with uid under
        // the extra "firendId". Anyone else gets the add screen with the whole entity and addType
        // "qr", and only that branch closes the scanner.
        if(!TextUtils.isEmpty(entity.friendId)){
            Intent intent1 = new Intent(this,DetailedInfoActivity.class);
            intent1.putExtra("firendId", entity.uid);
            startActivity(intent1);
        }else {
            Intent intent = new Intent(this, SearchDetailsActivity.class);
            intent.putExtra("addType","qr");
            intent.putExtra("userInfo",entity);
            startActivity(intent);
            finish();
        }
    }
}
