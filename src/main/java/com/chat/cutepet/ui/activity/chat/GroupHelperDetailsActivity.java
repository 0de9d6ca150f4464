/*
 * Shows the group broadcast helper for one group and lets the user add or remove it, reset its
 * token, rename it, change its avatar, copy its details and open its API page. initWidget reads
 * the group id and a fallback header image from the launching Intent and asks the presenter for
 * details. The presenter answers through onGetHelperDetailsSuccess, which caches the entity in
 * detailsEntity and fills the views. Taps go through onViewClicked to presenter requests, some
 * behind a TipDialog, and the success callbacks reload the details or close the screen. Most
 * actions need detailsEntity loaded, and whether its id is empty decides whether the helper counts
 * as added.
 */
package com.chat.cutepet.ui.activity.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.GroupHelperDetailsContract;
import com.chat.cutepet.entity.GroupHelperDetailsEntity;
import com.chat.cutepet.presenter.GroupHelperDetailsPresenter;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class GroupHelperDetailsActivity extends BaseActivity<GroupHelperDetailsPresenter> implements GroupHelperDetailsContract.IGroupHelperDetailsView {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(com.belletor.im.R.id.content)
    TextView content;
    @BindView(R.id.lay_info)
    LinearLayout layInfo;
    @BindView(R.id.group_num)
    TextView groupNum;
    @BindView(R.id.group_name)
    EditText groupName;
    @BindView(R.id.key)
    TextView key;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.look_api)
    TextView lookApi;
    @BindView(R.id.rest)
    TextView rest;
    @BindView(com.belletor.im.R.id.add)
    SwitchCompat add;
    @BindView(R.id.lay_update_name)
    LinearLayout layUpdateName;
    /**
     * Set only by onGetHelperDetailsSuccess and null until then, or if the presenter passes null.
     * An empty id means the helper is not yet in the group, while aideId is used for adding it.
     */
    private GroupHelperDetailsEntity detailsEntity;
    /**
     * Read from the Intent and defaults to 0 when the extra is missing. Every presenter request
     * passes it.
     */
    private long groupId;
    /**
     * Image shown on the logo when the loaded details carry no img of their own.
     */
    private String groupHeader;

    @Override
    public int getResId() {
        return R.layout.activity_group_helper_details;
    }

    @Override
    public GroupHelperDetailsPresenter initPresenter() {
        return new GroupHelperDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        groupHeader = getIntent().getStringExtra("groupHeader");
        // The load is asynchronous, so the views stay unfilled and detailsEntity stays null until
        // the presenter calls back.
        getPresenter().getHelperDetails(groupId);
    }

    @OnClick({com.belletor.im.R.id.add, R.id.back, R.id.copy, R.id.logo, R.id.close, R.id.look_api, R.id.rest, R.id.save})
    public void onViewClicked(View view) {
        // Only back and close work without loaded details. Every other case reads detailsEntity
        // fields and would throw on null.
        if (detailsEntity == null && view.getId() != R.id.back && view.getId() != R.id.close) {
            // Details are not loaded, so keep the switch as it was and ignore the tap.
            if (view.getId() == com.belletor.im.R.id.add) {
                add.setChecked(!add.isChecked());
            }
            return;
        }
        switch (view.getId()) {
            case com.belletor.im.R.id.add:
                //开启或关闭
                add.setChecked(!add.isChecked());
                // An empty id means the helper is absent, so the tap offers to add it by aideId.
                // Otherwise it offers to remove it by id.
                if (TextUtils.isEmpty(detailsEntity.id)) {
                    //开启群广播
                    TipDialog dialog = new TipDialog(this);
                    // The add request is handed to the dialog's click listener instead of being
                    // sent here, and the dialog shows a usage disclaimer first.
                    dialog.setOnDialogClickListener(() -> getPresenter().addHelper(groupId, detailsEntity.aideId));
                    dialog.show("免责声明", "通过群广播发出的消息均视为群主发出，请在使用中遵守《用户服务协议》并妥善保管群广播令牌Token，如违规使用平台有权关闭群广播功能。", "取消", "同意并继续");
                } else {
                    //关闭群广播
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> getPresenter().deleteHelper(groupId, detailsEntity.id));
                    dialog.show("提示", "确定要从群中移出\"群广播\"吗？", "取消", "确定");
                }
                break;
            case R.id.rest: {
                //重置令牌
                TipDialog dialog = new TipDialog(this);
                // The reset button is visible only when id is non-empty, so this id always belongs
                // to an added helper.
                dialog.setOnDialogClickListener(() -> getPresenter().restHelper(groupId, detailsEntity.id));
                dialog.show("提示", "确定要重置令牌吗？", "取消", "确定");
                break;
            }
            case R.id.back:
                finish();
                break;
            case R.id.look_api: {
                Intent intent = new Intent(this, WebViewActivity.class);
                // This button is hidden when url is empty, so a click always passes a non-empty
                // url.
                intent.putExtra(WebViewActivity.H5URL, detailsEntity.url);
                intent.putExtra(WebViewActivity.TITLE, "API文档");
                startActivity(intent);
                break;
            }
            case R.id.copy: {
                //复制群号及令牌
                String str = "群号：" + detailsEntity.groupNum + "\n令牌：" + detailsEntity.token;
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("chat", str);
                cmb.setPrimaryClip(clip);
                Toast.makeText(MApplication.context, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.logo:
                // Opens an image-only picker limited to exactly one image and no camera entry. The
                // chosen file comes back through onActivityResult under CHOOSE_REQUEST.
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
            case R.id.close:
                // Clears the name field only; nothing is sent until save.
                groupName.setText("");
                break;
            case R.id.save:
                // Empty names are rejected. Length counts UTF-16 chars, so 15 Chinese characters
                // pass and a 16th is refused.
                if (TextUtils.isEmpty(groupName.getText().toString())) {
                    toast("请输入昵称");
                    return;
                }
                if (groupName.getText().toString().length() > 15) {
                    toast("昵称长度限15字符以内");
                    return;
                }
                // Sends both aideId and id, so the name goes to the same helper record the details
                // came from.
                getPresenter().updateName(groupId, groupName.getText().toString(), detailsEntity.aideId, detailsEntity.id);
                break;
        }
    }


    @Override
    public void onGetHelperDetailsSuccess(GroupHelperDetailsEntity detailsEntity) {
        groupName.clearFocus();
        this.detailsEntity = detailsEntity;
        if (detailsEntity != null) {
            title.setText(detailsEntity.aideName);
            // The info block, the reset button and the rename row all stay hidden until the helper
            // is added.
            layInfo.setVisibility(TextUtils.isEmpty(detailsEntity.id) ? View.GONE : View.VISIBLE);
            rest.setVisibility(TextUtils.isEmpty(detailsEntity.id) ? View.GONE : View.VISIBLE);
            layUpdateName.setVisibility(TextUtils.isEmpty(detailsEntity.id) ? View.GONE : View.VISIBLE);
            // Uses the helper's own img if present, otherwise groupHeader, with add_img as the
            // placeholder.
            ImageLoaderUtil.loadLocalCircleImage(this, TextUtils.isEmpty(detailsEntity.img) ? groupHeader : detailsEntity.img, logo, R.mipmap.add_img);
            // Before adding, the label shows the helper's name. After adding, it becomes a prompt
            // to change the avatar.
            name.setText(TextUtils.isEmpty(detailsEntity.id) ? detailsEntity.aideName : "点击修改头像");
            content.setText(detailsEntity.des);
            groupNum.setText(detailsEntity.groupNum);
            groupName.setText(detailsEntity.name);
            key.setText(detailsEntity.token);
            introduce.setText(detailsEntity.introduction);
            lookApi.setVisibility(TextUtils.isEmpty(detailsEntity.url) ? View.GONE : View.VISIBLE);
            // This is the only place the switch is set from data; its checked state means the
            // helper is added.
            add.setChecked(!TextUtils.isEmpty(detailsEntity.id));
        } else {
            // detailsEntity is now null, so the guard in onViewClicked blocks every action except
            // back and close.
            toast("未配置群广播助手");
        }

    }

    @Override
    public void onAddHelperSuccess() {
        toast("添加成功");
        // Reloading picks up the new id and token and makes the hidden sections visible.
        getPresenter().getHelperDetails(groupId);
    }

    @Override
    public void onDeleteHelperSuccess() {
        toast("移除成功");
        // Closes the screen rather than reloading after removal.
        finish();
    }

    @Override
    public void onRestHelperSuccess() {
        toast("令牌重置成功");
        // Reloading is what shows the new token in the key field.
        getPresenter().getHelperDetails(groupId);
    }

    @Override
    public void onUpdateNameSuccess() {
        // No reload is needed because the field already holds the saved name.
        toast("昵称修改成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving before details load are dropped, because the upload needs aideId and
        // id.
        if (resultCode == Activity.RESULT_OK && detailsEntity != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Prefers the compressed file, then the cropped one, then the original path.
                String filePath = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).isCut() ? selectList.get(0).getCutPath() : selectList.get(0).getPath();
                // A media content URI is turned into a file path before loading and uploading.
                filePath = filePath.contains("content://media") ? Utils.getRealPathFromURI(this, Uri.parse(filePath)) : filePath;
                // Shows the chosen image right away, before updateHeader reports anything back.
                ImageLoaderUtil.loadImageCircle(this, filePath, logo);
                getPresenter().updateHeader(groupId, detailsEntity.aideId, detailsEntity.id, filePath);
                return;
            }
        }
    }

}
