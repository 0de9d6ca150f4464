/*
 * Collects an appeal in the view, then drives a sequential upload through ApplyUnsealPresenter.
 * onViewClicked validates the form, snapshots the chosen paths into images and uploads the first.
 * Each onUpdateImageSuccess records the returned server path and uploads the next, and after the
 * last one banAppeal sends everything. The adapter's data holds local paths plus a trailing "add"
 * tile, and the picker limit and the trim in onActivityResult keep it to five images. The click
 * and the callbacks share images and uploadImages, which is how the next upload index is found.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ApplyUnsealContract;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.presenter.ApplyUnsealPresenter;
import com.chat.cutepet.ui.adapter.ImageAdapter;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.Utils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Ban appeal for the account ("personal") or a group ("group", extra groupId): a reason of up to
 * 200 characters, a contact phone and up to 5 images. Images upload one at a time, then the appeal
 * is sent with their paths joined by commas.
 */
public class ApplyUnsealActivity extends BaseActivity<ApplyUnsealPresenter> implements ApplyUnsealContract.IApplyUnsealView {
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.image_list)
    RecyclerView imageList;

    private ImageAdapter adapter;
    /**
     * Local paths snapshotted at submit, in upload order.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Server paths returned so far; its size is the index of the next image to upload.
     */
    private List<String> uploadImages = new ArrayList<>();
    private String type;
    private long groupId;

    @Override
    public int getResId() {
        return R.layout.activity_apply_unseal;
    }

    @Override
    public ApplyUnsealPresenter initPresenter() {
        return new ApplyUnsealPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        type = getIntent().getStringExtra("type");
        // BanExplainActivity puts an int 0, which reads back as the default 0.
        groupId = getIntent().getLongExtra("groupId", 0);
        // The filter caps input at 200 characters, so the counter tops out at 200/200.
        editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                num.setText(s.length() + "/200");
            }
        });
        imageList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ImageAdapter();
        imageList.setAdapter(adapter);
        // The trailing "add" tile opens the gallery for up to 5 images in all.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (TextUtils.equals(adapter.getData().get(position), "add")) {
                // The add tile is counted by getItemCount, so 6 minus the count is the room left:
                // 2 images plus the tile gives 6 − 3 = 3 more, for 5 in all.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(6 - adapter.getItemCount())
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .isDisplayCamera(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        // Child clicks delete an image. The add tile is appended first if it was dropped at five
        // images, then the tapped item is removed; appending at the end leaves position on the
        // same item.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (!adapter.getData().contains("add")) {
                adapter.addData("add");
            }
            adapter.remove(position);
        });
        // The grid starts with just the add tile.
        adapter.addData("add");
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Double taps are ignored so the upload chain does not start twice.
        if (DoubleClickUtils.isDouble()) return;
        if (TextUtils.isEmpty(editContent.getText().toString())) {
            toast("请输入申诉理由");
            return;
        }
        if (TextUtils.isEmpty(phone.getText().toString())) {
            toast("请输入联系电话");
            return;
        }
        // A new list is taken from the adapter, and the tile is removed by value, so later grid
        // edits do not change what is being uploaded.
        images = new ArrayList<>(adapter.getData());
        images.remove("add");
        // Cleared so that a repeated submit starts the upload index at zero again.
        uploadImages.clear();
        if (images.isEmpty()) {
            banAppeal();
        } else {
            getPresenter().uploadImage(images.get(0));
        }
    }

    private void banAppeal() {
        // groupId is sent as text, "0" when none was given; paths join as, for example,
        // "a.jpg,b.jpg", or as an empty string when there are no images.
        getPresenter().banAppeal(type, groupId + "", editContent.getText().toString(), phone.getText().toString(), TextUtils.join(",", uploadImages));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<String> addImages = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                // Prefers the compressed file, then the cropped one, then the original path.
                String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
                // A media content URI is turned into a file path before it is kept.
                if (path.contains("content://media")) {
                    path = Utils.getRealPathFromURI(this, Uri.parse(path));
                }
                addImages.add(path);
            }
            // New images go before the "add" tile, which is dropped once there are 5.
            adapter.addData(0, addImages);
            // Example: 3 images plus the tile, with 2 picked, gives 6 items, so the last one, the
            // tile, is removed, leaving 5 images.
            if (adapter.getData().size() > 5) {
                adapter.remove(adapter.getData().size() - 1);
            }
        }
    }

    @Override
    public void onUpdateImageSuccess(UploadImageEntity image) {
        uploadImages.add(image.path);
        // With 3 images, the first success makes the size 1, so images.get(1) uploads next; after
        // the third success the sizes match and the appeal is sent.
        if (uploadImages.size() < images.size()) {
            getPresenter().uploadImage(images.get(uploadImages.size()));
        } else {
            banAppeal();
        }
    }

    @Override
    public void onBanAppealSuccess() {
        TipDialog dialog = new TipDialog(this);
        // Confirming the dialog closes the screen.
        dialog.setOnDialogClickListener(this::finish);
        dialog.show("提示", "申诉已提交，请耐心等待处理结果", "", "知道了");
    }
}
