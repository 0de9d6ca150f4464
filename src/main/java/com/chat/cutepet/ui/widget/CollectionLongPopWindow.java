/*
 * Provides a long-press popup for a saved collection record, offering forward and delete.
 * Forwarding branches on the record's type: type 0 parses the record's content as goods JSON and
 * opens the goods-sharing screen. Type 1 wraps the content as a text message, and type 2 loads the
 * content as an image, checks it for a QR code and forwards it. Image forwarding may first ask for
 * storage or media permissions, and it finishes in asynchronous callbacks after the popup has
 * already closed. Delete hands the record id to OnMessageClickListener.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.cqlihaotech.anzhuoshe.R;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.cutepet.entity.GoodsDetailsEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.MyCollectionEntity;
import com.chat.cutepet.ui.activity.chat.ForwardActivity;
import com.chat.cutepet.ui.activity.market.ShareGoodsActivity;
import com.chat.cutepet.utils.QRHelper;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.ZxingCodeUtils;
import com.google.gson.Gson;

import java.util.List;

public class CollectionLongPopWindow extends PopupWindow {
    private Unbinder unbinder;
    private OnMessageClickListener onMessageClickListener;
    private Context context;
    private MessageInfo messageInfo;
    private MyCollectionEntity.RecordsBean recordsBean;


    /**
     * The record is required, because both buttons read its fields. With outside touches on and a
     * background drawable set, a tap outside closes the popup.
     */
    public CollectionLongPopWindow(Context context,MyCollectionEntity.RecordsBean recordsBean) {
        super(context);
        View layout = LayoutInflater.from(context).inflate(
                R.layout.pop_collection_long, null);
        setContentView(layout);
        unbinder = ButterKnife.bind(this, layout);
        this.context = context;
        this.recordsBean = recordsBean;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
    }

    /**
     * Unbinds on the first dismiss, so an instance can be used only once; a second dismiss skips
     * the unbind.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @OnClick({R.id.forward, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forward:
                // A new MessageInfo is created on each forward. The image path keeps using it from
                // later callbacks.
                messageInfo = new MessageInfo();
                // For type values other than 0, 1 or 2, the popup just closes without forwarding.
                switch (recordsBean.type) {
                    case 0:
                        // recordsBean.context holds goods JSON for type 0, plain text for type 1
                        // and an image URL for type 2.
                        GoodsDetailsEntity goodsDetailsEntity = new Gson().fromJson(recordsBean.context, GoodsDetailsEntity.class);
                        Intent intent0 = new Intent(context, ShareGoodsActivity.class);
                        intent0.putExtra("goodsDeatils", goodsDetailsEntity);
                        intent0.putExtra("isCollection", true);
                        context.startActivity(intent0);//转发分享宝贝
                        break;
                    case 1:
                        messageInfo.messageType = MessageInfo.MessageType.TEXT;
                        MessageInfo.TextBean textBean = new MessageInfo.TextBean();
                        textBean.content = recordsBean.context;
                        messageInfo.text = textBean;
                        Intent intent1 = new Intent(context, ForwardActivity.class);
                        intent1.putExtra("messageinfo", messageInfo);
                        intent1.putExtra("type", 1);
                        intent1.putExtra("isCollection", true);
                        context.startActivity(intent1);
                        break;
                    case 2:
                        // When Utils.IsPermissionStorage returns true, a notice is shown first and
                        // its confirm button starts the permission request. Otherwise the image is
                        // shared at once.
                        if (Utils.IsPermissionStorage()){
                            TipDialog tipDialog = new TipDialog(context);
                            tipDialog.setOnDialogClickListener(() -> {
                                storagePermission();
                            });
                            tipDialog.show("权限获取提示", "即将获取文件读写权限，用于保存图片文件", "", "知道了");
                        }else {
                            sharePic();
                        }
                        break;
                }
                // The popup closes and unbinds right away. The permission and image callbacks
                // still work afterwards, because they use only context, messageInfo and
                // recordsBean, not bound views.
                dismiss();
                break;
            case R.id.delete:
                if (onMessageClickListener != null) {
                    // Only the record id is passed. Removing the record is left to the listener.
                    onMessageClickListener.deleteClick(recordsBean.id);
                }
                dismiss();
                break;
        }
    }

    /**
     * The permission set depends on the API level. Level 34 and up adds the partial-media
     * permission, level 33 requests the media permissions, and
     * lower levels use PermissionUtils' "STORAGE" group. Each request screen is shown full-screen,
     * and any denial offers a jump to the app's settings.
     */
    private void storagePermission() {
        if (Build.VERSION.SDK_INT >= 34) {
            PermissionUtils.permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            sharePic();
                        }

                        @Override
                        public void onDenied(List<String> deniedList, List<String> foreverDeniedList) {
                            TipDialog tipDialog = new TipDialog(context);
                            tipDialog.setOnDialogClickListener(() -> {
                                PermissionUtils.launchAppDetailsSettings();
                            });
                            tipDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
        } else if (Build.VERSION.SDK_INT >= 33) {
            PermissionUtils.permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            sharePic();
                        }

                        @Override
                        public void onDenied(List<String> deniedList, List<String> foreverDeniedList) {
                            TipDialog tipDialog = new TipDialog(context);
                            tipDialog.setOnDialogClickListener(() -> {
                                PermissionUtils.launchAppDetailsSettings();
                            });
                            tipDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
        } else {
            PermissionUtils.permission("STORAGE")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            sharePic();
                        }

                        @Override
                        public void onDenied(List<String> deniedList, List<String> foreverDeniedList) {
                            TipDialog tipDialog = new TipDialog(context);
                            tipDialog.setOnDialogClickListener(() -> {
                                PermissionUtils.launchAppDetailsSettings();
                            });
                            tipDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
        }
    }

    /**
     * Loads the image fresh, skipping both the memory and the disk cache. It then forwards it as
     * an image message with type 0, the value the text path sets to 1.
     */
    private void sharePic() {
        messageInfo.messageType = MessageInfo.MessageType.IMAGE;
        MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
        Glide.with(context)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(recordsBean.context)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The loaded bitmap passes through ZxingCodeUtils.saveBitmap and
                        // BGAQRCodeUtil.getDecodeAbleBitmap before QRHelper.getReult tries to read
                        // a QR code from it.
                        Bitmap headBitmap = BGAQRCodeUtil.getDecodeAbleBitmap(ZxingCodeUtils.saveBitmap(resource));
                        String reuslt = QRHelper.getReult((headBitmap));
                        imageBean.imageUrl = recordsBean.context;
                        // Width and height come from the decoded bitmap, not from any size stored
                        // on the record.
                        imageBean.width = resource.getWidth();
                        imageBean.height = resource.getHeight();
                        // A non-empty decode result marks the image as containing a QR code.
                        imageBean.isQr = !TextUtils.isEmpty(reuslt);
                        messageInfo.image = imageBean;
                        Intent intent = new Intent(context, ForwardActivity.class);
                        intent.putExtra("messageinfo", messageInfo);
                        intent.putExtra("type", 0);
                        intent.putExtra("isCollection", true);
                        context.startActivity(intent);
                    }
                });
    }

    public interface OnMessageClickListener {
        void deleteClick(String mid);
    }

    public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }
}
