/*
 * Shows one saved collection item passed in through the intent, as text for type 1 or as a
 * Glide-loaded image for type 2, and offers a pop-up menu to save, delete or forward it. Saving
 * and forwarding an image both check storage access, may explain it in a dialog, then request
 * permissions and continue in savePic or sharePic, which download the bitmap with Glide. Deletion
 * goes through the presenter, which calls back onRemoveCollectionSuccess to close the screen.
 * Forwarding builds a MessageInfo in sendClick that sharePic later fills in, so sharePic depends
 * on sendClick having run first.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.cqlihaotech.anzhuoshe.R;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.CollectionDetailsContract;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.MyCollectionEntity;
import com.chat.cutepet.presenter.CollectionDetailsPresenter;
import com.chat.cutepet.ui.activity.chat.ForwardActivity;
import com.chat.cutepet.ui.widget.CollectionMenuPopWindow;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.QRHelper;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.ZxingCodeUtils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionDetailsActivity extends BaseActivity<CollectionDetailsPresenter> implements CollectionDetailsContract.ICollectionDetailsView {

    /**
     * Intent extra key under which callers put a serializable MyCollectionEntity.RecordsBean;
     * initWidget reads it back with getSerializableExtra.
     */
    public static final String COLLECTION = "collection";
    @BindView(R.id.source_name)
    TextView sourceName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text)
    TextView text;

    /**
     * Item being shown, read once in initWidget; the menu actions read its id, type and context.
     */
    private MyCollectionEntity.RecordsBean collection;
    /**
     * Message built by sendClick and completed by sharePic for image items; it stays null until
     * the send action is chosen.
     */
    private MessageInfo messageInfo;

    @Override
    public CollectionDetailsPresenter initPresenter() {
        return new CollectionDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra leaves collection null, handled just below by a toast and an early
        // return that leaves the views unfilled.
        collection = (MyCollectionEntity.RecordsBean) getIntent().getSerializableExtra(COLLECTION);
        if (collection == null) {
            toast("数据异常");
            return;
        }
        sourceName.setText(collection.name);
        time.setText(collection.createTime);
        // type picks the display: 1 means context holds the text itself, 2 means context is an
        // image address loaded into image; any other value leaves both views as the layout set
        // them.
        switch (collection.type) {
            case 1: {
                text.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                text.setText(collection.context);
                break;
            }
            case 2: {
                // Glide shows the placeholder while loading and the error image on failure,
                // scaling the picture to fit inside the view.
                Glide.with(this)
                        .load(collection.context)
                        .placeholder(ImageLoaderUtil.placeholderImg)
                        .error(ImageLoaderUtil.errorImg)
                        .fitCenter()
                        .into(image);
                text.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                break;
            }

        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_collection_details;
    }

    @OnClick(R.id.menu)
    public void onViewClicked() {
        CollectionMenuPopWindow popWindow = new CollectionMenuPopWindow(this);
        popWindow.setOnMenuClickListener(new CollectionMenuPopWindow.OnMenuClickListener() {
            @Override
            public void saveClick() {
                // When IsPermissionStorage returns true, a notice dialog comes first and the
                // permission request in mode 0 (save) starts only after the user confirms it;
                // otherwise the image is saved at once.
                if (Utils.IsPermissionStorage()) {
                    TipDialog dialog = new TipDialog(CollectionDetailsActivity.this);
                    dialog.setOnDialogClickListener(() -> {
                        storagePermission(0);
                    });
                    dialog.show("权限获取提示", "即将获取文件读写权限，用于保存图片文件", "", "知道了");
                } else {
                    savePic();
                }
            }
            @Override
            public void deleteClick() {
                List<String> delete = new ArrayList<>();
                // The presenter takes a list of ids, so a one-item list is built; success arrives
                // in onRemoveCollectionSuccess.
                delete.add(collection.id);
                getPresenter().doRemoveCollection(delete);
            }
            @Override
            public void sendClick() {
                // A new MessageInfo is made on each send and kept in the field, so that sharePic,
                // which may run later from the permission callback, can fill it in for image
                // items.
                messageInfo = new MessageInfo();
                switch (collection.type) {
                    case 1:
                        messageInfo.messageType = MessageInfo.MessageType.TEXT;
                        MessageInfo.TextBean textBean = new MessageInfo.TextBean();
                        textBean.content = collection.context;
                        messageInfo.text = textBean;
                        Intent intent = new Intent(CollectionDetailsActivity.this, ForwardActivity.class);
                        intent.putExtra("messageinfo", messageInfo);
                        // Extras tell ForwardActivity the message kind (1 here for text, 0 in
                        // sharePic for images) and that it comes from a collection.
                        intent.putExtra("type", 1);
                        intent.putExtra("isCollection", true);
                        startActivity(intent);
                        break;
                    case 2:
                        // Same notice-then-request flow as saving, but with mode 1 so a granted
                        // permission leads to sharePic.
                        if (Utils.IsPermissionStorage()) {
                            TipDialog dialog = new TipDialog(CollectionDetailsActivity.this);
                            dialog.setOnDialogClickListener(() -> {
                                storagePermission(1);
                            });
                            dialog.show("权限获取提示", "即将获取文件读写权限，用于保存图片文件", "", "知道了");
                        } else {
                            sharePic();
                        }
                        break;
                }
            }
        });
        // The pop-up is anchored at sourceName and is told whether the item is an image.
        popWindow.show(sourceName, getWindow(),collection.type ==2);
    }

    /**
     * Presenter callback after doRemoveCollection succeeds: confirms with a toast and closes the
     * details screen.
     */
    @Override
    public void onRemoveCollectionSuccess() {
        toast("删除成功");
        finish();
    }

    /**
     * Mode 0 continues with savePic and any other value with sharePic once permissions are
     * granted. On TIRAMISU and above the three READ_MEDIA permissions are requested, below it the
     * STORAGE group name is used. On denial either branch shows a dialog whose confirm button
     * opens the app's system settings page.
     */
    private void storagePermission(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.permission("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.READ_MEDIA_VIDEO")
                    .callback(new PermissionUtils.FullCallback() {
                        public void onGranted(List<String> permissionsGranted) {
                            if (type == 0) {
                                savePic();
                            } else {
                                sharePic();
                            }
                        }
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TipDialog dialog = new TipDialog(CollectionDetailsActivity.this);
                            dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                            dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        } else {
            PermissionUtils.permission("STORAGE")
                    .callback(new PermissionUtils.FullCallback() {
                        public void onGranted(List<String> permissionsGranted) {
                            if (type == 0) {
                                savePic();
                            } else {
                                sharePic();
                            }
                        }
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TipDialog dialog = new TipDialog(CollectionDetailsActivity.this);
                            dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                            dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        }
    }
    //保存图片
    private void savePic(){
        // Downloads the item's context as a bitmap through Glide and hands it to
        // ZxingCodeUtils.saveBitmapToFile; the progress dialog is dismissed on both success and
        // failure.
        showProgress("正在保存图片");
        Glide.with(this)
                .asBitmap()
                .load(collection.context)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ZxingCodeUtils.saveBitmapToFile(resource,CollectionDetailsActivity.this);
                        dismissProgress();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        dismissProgress();
                        toast("图片获取失败");
                    }
                });
    }
    //分享图片
    private void sharePic(){
        // Relies on messageInfo having been created by sendClick; it is switched to an image
        // message before the download starts.
        messageInfo.messageType = MessageInfo.MessageType.IMAGE;
        MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
        showProgress("正在获取图片");
        Glide.with(this)
                .asBitmap()
                .load(collection.context)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The downloaded bitmap goes through ZxingCodeUtils.saveBitmap and is made
                        // decodable, then QRHelper.getReult scans it; a non-empty result marks the
                        // forwarded image as a QR code.
                        Bitmap bitmap = BGAQRCodeUtil.getDecodeAbleBitmap(ZxingCodeUtils.saveBitmap(resource));
                        String result = QRHelper.getReult(bitmap);
                        // imageUrl keeps the original context value, while width and height come
                        // from the downloaded bitmap.
                        imageBean.imageUrl = collection.context;
                        imageBean.width = resource.getWidth();
                        imageBean.height = resource.getHeight();
                        imageBean.isQr = !TextUtils.isEmpty(result);
                        messageInfo.image = imageBean;
                        dismissProgress();
                        // ForwardActivity starts only after the bitmap arrives, so a failed load
                        // just toasts and forwards nothing.
                        Intent intent = new Intent(CollectionDetailsActivity.this, ForwardActivity.class);
                        intent.putExtra("messageinfo", messageInfo);
                        intent.putExtra("type", 0);
                        intent.putExtra("isCollection", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        dismissProgress();
                        toast("图片获取失败");
                    }
                });
    }
}
