/*
 * Form for creating or editing shop details: name, contact, phone, a picked province/city/area,
 * business type, one license image and a grid of other qualification images. Both image grids hold
 * path strings. The literal "add" marks the tap-to-pick tile, local file paths are new picks, and
 * any other string is an uploaded path shown with the image domain prefixed. Submit validates the
 * text fields and then chains presenter calls: upload the new license image if any, then the new
 * other images if any, then save. Each success callback triggers the next step, and all of them
 * share vipShopInfoEntity, which comes from the intent or is created empty.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.bumptech.glide.Glide;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.StoreInfoContract;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.VIPShopInfoEntity;
import com.chat.cutepet.presenter.StoreInfoPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.adapter.ImageAdapter;
import com.chat.cutepet.ui.widget.AreasPickerDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoActivity
        extends BaseActivity<StoreInfoPresenter>
        implements StoreInfoContract.IStoreInfoView {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.contacts)
    EditText contacts;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.business_type)
    EditText businessType;
    @BindView(R.id.business_license_list)
    RecyclerView licenseList;
    @BindView(R.id.other_list)
    RecyclerView otherList;
    private ImageAdapter imgAdapter;
    private ImageAdapter otherAdapter;
    private VIPShopInfoEntity vipShopInfoEntity;
    /**
     * Request codes tell onActivityResult which grid a gallery result belongs to.
     */
    private final int REQUEST_LICENSE_CHOOSE = 0x10;
    private final int REQUEST_OTHER_CHOOSE = 0x11;
    /**
     * otherImages holds local paths of new other images that are waiting for upload.
     * uploadOtherImages holds the server paths returned for them. Both are cleared on each submit.
     */
    private List<String> otherImages = new ArrayList<>();
    private List<String> uploadOtherImages = new ArrayList<>();

    @Override
    public int getResId() {
        return R.layout.activity_store_info;
    }

    @Override
    public IBasePresenter initPresenter() {
        return new StoreInfoPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // May be null when the screen is opened without an entity; initWidget then creates an
        // empty one further down.
        vipShopInfoEntity = (VIPShopInfoEntity) getIntent().getSerializableExtra("vipShopInfoEntity");
        licenseList.setLayoutManager(new GridLayoutManager(this, 5));
        imgAdapter = new ImageAdapter();
        licenseList.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the last tile, and only when it holds "add", opens the gallery; a tap on any
            // other tile opens the preview.
            if (position == imgAdapter.getItemCount() - 1 && TextUtils.equals(imgAdapter.getData().get(position), "add")) {
                // When Utils.IsPermissionStorage() is true, a tip dialog about storage access is
                // shown first and the gallery opens from its click callback; otherwise the gallery
                // opens directly.
                if (Utils.IsPermissionStorage()) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        openAlbum(1, REQUEST_LICENSE_CHOOSE);
                    });
                    dialog.show(
                            "权限获取提示",
                            "即将获取文件读写权限，用于获取相册图片发送图片消息",
                            "",
                            "知道了");
                } else
                    openAlbum(1, REQUEST_LICENSE_CHOOSE);
            } else {
                // The preview list drops the "add" tile. The tapped position still matches the
                // page, because "add" is kept as the last entry.
                List<String> photos = new ArrayList<>();
                for (int i = 0; i < imgAdapter.getData().size(); i++) {
                    if (!imgAdapter.getData().get(i).equals("add"))
                        photos.add(imgAdapter.getData().get(i));
                }
                PhotoViewer.INSTANCE
                        .setData(photos)
                        .setCurrentPage(position)
                        .setImgContainer(licenseList)
                        .setShowImageViewInterface((imageView, url) -> {
                            // Existing local files load as they are; any other string gets the
                            // image domain prepended, so "a.jpg" becomes imageDomain + "a.jpg".
                            String curl = url;
                            if (!Utils.fileIsExists(url))
                                curl = LocalConfig.getInstance().getAppConfig().imageDomain + url;
                            Glide
                                    .with(this)
                                    .load(curl)
                                    .placeholder(ImageLoaderUtil.placeholderImg)
                                    .error(ImageLoaderUtil.errorImg)
                                    .centerInside()
                                    .into(imageView);
                        }).start(this);
            }
        });
        // Handles the delete icon. It first appends an "add" tile if the last entry is not one;
        // because the append goes after the item, position still points to it. Example: ["x.jpg"]
        // becomes ["x.jpg","add"], then removing position 0 leaves ["add"].
        imgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!imgAdapter.getData().get(imgAdapter.getItemCount() - 1).equals("add"))
                imgAdapter.addData("add");
            // An entry that is not a local file is the already uploaded license, so the entity's
            // license path is cleared too.
            if (!Utils.fileIsExists(imgAdapter.getData().get(position))) {
                vipShopInfoEntity.licenseImg = "";
            }
            imgAdapter.remove(position);
        });
        otherList.setLayoutManager(new GridLayoutManager(this, 5));
        otherAdapter = new ImageAdapter();
        otherList.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == otherAdapter.getItemCount() - 1 && TextUtils.equals(otherAdapter.getData().get(position), "add")) {
                if (Utils.IsPermissionStorage()) {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        // Remaining slots are 6 minus itemCount, which includes the "add" tile.
                        // Example: 2 images plus "add" is 3 items, so 3 picks are allowed, giving
                        // 5 images once the trailing "add" is trimmed in onActivityResult.
                        openAlbum(6 - otherAdapter.getItemCount(), REQUEST_OTHER_CHOOSE);
                    });
                    dialog.show(
                            "权限获取提示",
                            "即将获取文件读写权限，用于获取相册图片发送图片消息",
                            "",
                            "知道了");
                } else
                    openAlbum(6 - otherAdapter.getItemCount(), REQUEST_OTHER_CHOOSE);
            } else {
                List<String> photos = new ArrayList<>();
                for (int i = 0; i < otherAdapter.getData().size(); i++) {
                    if (!otherAdapter.getData().get(i).equals("add"))
                        photos.add(otherAdapter.getData().get(i));
                }
                PhotoViewer.INSTANCE
                        .setData(photos)
                        .setCurrentPage(position)
                        .setImgContainer(otherList)
                        .setShowImageViewInterface((imageView, url) -> {
                            String curl = url;
                            if (!Utils.fileIsExists(url))
                                curl = LocalConfig.getInstance().getAppConfig().imageDomain + url;
                            Glide
                                    .with(this)
                                    .load(curl)
                                    .placeholder(ImageLoaderUtil.placeholderImg)
                                    .error(ImageLoaderUtil.errorImg)
                                    .centerInside()
                                    .into(imageView);
                        }).start(this);
            }
        });
        otherAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!otherAdapter.getData().get(otherAdapter.getItemCount() - 1).equals("add"))
                otherAdapter.addData("add");
            if (!Utils.fileIsExists(otherAdapter.getData().get(position))) {
                // A server path is also removed from the entity's list. Local picks exist only in
                // the grid.
                vipShopInfoEntity.otherQualifications.remove(otherAdapter.getData().get(position));
            }
            otherAdapter.remove(position);
        });
        if (vipShopInfoEntity != null) {
            editName.setText(vipShopInfoEntity.shopName);
            contacts.setText(vipShopInfoEntity.contacts);
            phone.setText(vipShopInfoEntity.contactsMobile);
            address.setText(vipShopInfoEntity.location);
            businessType.setText(vipShopInfoEntity.businessType);
            List<String> cList = new ArrayList<>();
            // An empty license shows only the "add" tile.
            if (!TextUtils.isEmpty(vipShopInfoEntity.licenseImg))
                cList.add(vipShopInfoEntity.licenseImg);
            else
                cList.add("add");
            imgAdapter.setNewData(cList);
            if (vipShopInfoEntity.otherQualifications != null) {
                // The "add" tile goes into the entity's own list only when it has fewer than five
                // images. Every save path removes "add" from that list before saving.
                if (vipShopInfoEntity.otherQualifications.size() < 5)
                    vipShopInfoEntity.otherQualifications.add("add");
                otherAdapter.addData(vipShopInfoEntity.otherQualifications);
            } else
                otherAdapter.addData("add");
        } else {
            // A fresh entity gets an empty list so later add and remove calls do not need null
            // checks.
            vipShopInfoEntity = new VIPShopInfoEntity();
            vipShopInfoEntity.otherQualifications = new ArrayList<>();
            imgAdapter.addData("add");
            otherAdapter.addData("add");
        }
    }

    /**
     * Opens a PictureSelector image gallery that requires at least one pick and shows no camera
     * tile. The picks return to onActivityResult under requestCode.
     */
    private void openAlbum(int maxSize, int requestCode) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxSize)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isSelectZoomAnim(true)
                .isPageStrategy(true)
                .forResult(requestCode);
    }

    @OnClick({R.id.lay_address, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_address:
                AreasPickerDialog areasPickerDialog = new AreasPickerDialog(this);
                // The picker opens preselected with the stored ids. Its callback stores the three
                // codes and writes the names, joined by spaces, to both the label and location.
                areasPickerDialog.show(vipShopInfoEntity.provinceId, vipShopInfoEntity.cityId, vipShopInfoEntity.areaId, (provinceItem, cityItem, areaItem) -> {
                    vipShopInfoEntity.provinceId = provinceItem.code;
                    vipShopInfoEntity.cityId = cityItem.code;
                    vipShopInfoEntity.areaId = areaItem.code;
                    address.setText(provinceItem.name + " " + cityItem.name + " " + areaItem.name);
                    vipShopInfoEntity.location = provinceItem.name + " " + cityItem.name + " " + areaItem.name;
                });
                break;
            case R.id.submit:
                // Each required field is copied into the entity as soon as it passes, so fields
                // checked before an empty one are already written when the toast stops the submit.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    toast("请输入商家名称");
                    return;
                } else
                    vipShopInfoEntity.shopName = editName.getText().toString();
                if (TextUtils.isEmpty(contacts.getText().toString())) {
                    toast("请输入联系人");
                    return;
                } else
                    vipShopInfoEntity.contacts = contacts.getText().toString();
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入联系电话");
                    return;
                } else
                    vipShopInfoEntity.contactsMobile = phone.getText().toString();
                // The address is checked through the displayed text, not the stored ids. Business
                // type is optional.
                if (TextUtils.isEmpty(address.getText().toString())) {
                    toast("请选择发货地");
                    return;
                }
                vipShopInfoEntity.businessType = businessType.getText().toString();
                vipShopInfoEntity.licenseImg = "";
                List<String> images = new ArrayList<>();
                // A local file in slot 0 is queued for upload. Otherwise slot 0, either a server
                // path or "add", is kept as licenseImg, and "add" is turned into "" before saving.
                if (Utils.fileIsExists(imgAdapter.getData().get(0)) && !imgAdapter.getData().get(0).equals("add"))
                    images.add(imgAdapter.getData().get(0));
                else
                    vipShopInfoEntity.licenseImg = imgAdapter.getData().get(0);
                uploadOtherImages.clear();
                otherImages.clear();
                // otherQualifications is rebuilt from the grid. Local files go to otherImages;
                // server paths and "add" stay in the entity list.
                if (vipShopInfoEntity.otherQualifications == null)
                    vipShopInfoEntity.otherQualifications = new ArrayList<>();
                else
                    vipShopInfoEntity.otherQualifications.clear();
                for (int i = 0; i < otherAdapter.getData().size(); i++) {
                    if (Utils.fileIsExists(otherAdapter.getData().get(i)) && !otherAdapter.getData().get(i).equals("add"))
                        otherImages.add(otherAdapter.getData().get(i));
                    else
                        vipShopInfoEntity.otherQualifications.add(otherAdapter.getData().get(i));
                }
                // At most one presenter call starts here; the success callbacks carry on the
                // upload-then-save chain.
                if (images.size() > 0)
                    getPresenter().uploadLicenseImage(images);
                else if (otherImages.size() > 0)
                    getPresenter().uploadOtherImage(otherImages);
                else {
                    if (TextUtils.equals(vipShopInfoEntity.licenseImg, "add"))
                        vipShopInfoEntity.licenseImg = "";
                    vipShopInfoEntity.otherQualifications.remove("add");
                    getPresenter().saveShopInfo(vipShopInfoEntity);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LICENSE_CHOOSE && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<String> images = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                String url = "";
                if (selectList.get(i).isCompressed())
                    url = selectList.get(i).getCompressPath();
                else if (selectList.get(i).isCut())
                    url = selectList.get(i).getCutPath();
                else
                    url = selectList.get(i).getPath();
                if (url.contains("content://media"))
                    url = Utils.getRealPathFromURI(this, Uri.parse(url));
                images.add(url);
            }
            // Replaces the whole license grid, so the "add" tile disappears and only the pick
            // shows.
            imgAdapter.setNewData(images);
        } else if (requestCode == REQUEST_OTHER_CHOOSE && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<String> images = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                String url = "";
                if (selectList.get(i).isCompressed())
                    url = selectList.get(i).getCompressPath();
                else if (selectList.get(i).isCut())
                    url = selectList.get(i).getCutPath();
                else
                    url = selectList.get(i).getPath();
                if (url.contains("content://media"))
                    url = Utils.getRealPathFromURI(this, Uri.parse(url));
                images.add(url);
            }
            // New picks are inserted at the front so the "add" tile stays last.
            otherAdapter.addData(0, images);
            // keep at most five entries; drops the trailing "add" placeholder once full
            if (otherAdapter.getData().size() > 5) {
                otherAdapter.remove(otherAdapter.getData().size() - 1);
            }
        }
    }

    @Override
    public void onUpdateLicenseImageSuccess(List<UploadImageEntity> list) {
        // Only the first returned path is used, matching the single license pick.
        vipShopInfoEntity.licenseImg = list.get(0).path;
        if (otherImages.size() > 0)
            getPresenter().uploadOtherImage(otherImages);
        else {
            // "add" must leave the list before saving.
            vipShopInfoEntity.otherQualifications.remove("add");
            getPresenter().saveShopInfo(vipShopInfoEntity);
        }
    }

    @Override
    public void onUpdateOtherImageSuccess(List<UploadImageEntity> list) {
        // New server paths are appended after the kept ones, so existing images come first, then
        // fresh uploads.
        for (int i = 0; i < list.size(); i++) {
            uploadOtherImages.add(list.get(i).path);
        }
        // Handles the case where no license was set and slot 0 was the "add" tile.
        if (TextUtils.equals(vipShopInfoEntity.licenseImg, "add"))
            vipShopInfoEntity.licenseImg = "";
        if (vipShopInfoEntity.otherQualifications == null)
            vipShopInfoEntity.otherQualifications = new ArrayList<>();
        vipShopInfoEntity.otherQualifications.remove("add");
        vipShopInfoEntity.otherQualifications.addAll(uploadOtherImages);
        getPresenter().saveShopInfo(vipShopInfoEntity);
    }

    @Override
    public void onSaveShopInfoSuccess() {
        toast("提交成功");
        finish();
    }
}
