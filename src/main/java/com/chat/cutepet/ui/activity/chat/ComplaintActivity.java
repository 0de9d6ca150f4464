/*
 * Screen for filing a complaint about a chat session passed in as "sessionInfo". The presenter
 * first loads the reasons. Tapping one stores its key, hides the reason list and shows the form.
 * The form has text limited to 200 characters, a phone number, and up to five pictures in a grid
 * that ends with an "add" placeholder. On submit, the pictures are uploaded one at a time through
 * the presenter, each success starting the next. The returned paths are then joined with commas
 * and sent with the form by doSaveComplaint. A success dialog closes the screen.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ComplaintContract;
import com.chat.cutepet.entity.ComplaintResonEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.presenter.ComplaintPresenter;
import com.chat.cutepet.ui.adapter.ComplaintAdapter;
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

public class ComplaintActivity extends BaseActivity<ComplaintPresenter> implements ComplaintContract.IComplaintView {

    @BindView(R.id.lay_reason)
    LinearLayout layReason;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.lay_content)
    LinearLayout layContent;
    @BindView(R.id.reason_list)
    RecyclerView reasonList;

    private ComplaintAdapter reasonAdapter;
    private ImageAdapter adapter;
    private SessionInfo sessionInfo;
    /**
     * Points at the adapter's list during a submit; it holds picked paths in grid order, possibly
     * followed by the "add" placeholder.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Server paths collected from the uploads so far; its size is also the index of the next
     * picture to upload.
     */
    private List<String> uploadImages = new ArrayList<>();
    /**
     * Key of the reason tapped in the reason list; it is sent as the complaint type.
     */
    private String type;

    @Override
    public ComplaintPresenter initPresenter() {
        return new ComplaintPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        // Without a session there is nothing to complain about, so the setup stops here: no
        // listeners are attached and no reasons are requested.
        if (sessionInfo == null) {
            toast("数据异常");
            return;
        }

        editContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = editContent.getSelectionStart();
                editEnd = editContent.getSelectionEnd();

                // temp is the text captured before the change. Once it is over 200 characters, the
                // character just before the caret is cut, together with any selection. For
                // example, typing a 201st character at the end with the caret at 201 deletes the
                // range 200 to 201. The caret position is then restored.
                if (temp.length() > 200) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    editContent.setText(s);
                    editContent.setSelection(tempSelection);
                }

                // The counter always shows the current length against the 200 limit, for example
                // "57/200".
                num.setText(s.length() + "/200");
            }
        });

        // Five columns, so the up-to-five pictures, or four pictures plus the placeholder, fit in
        // one row.
        imageList.setLayoutManager(new GridLayoutManager(this, 5));

        adapter = new ImageAdapter();
        imageList.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Only the trailing "add" cell opens the gallery. The item count includes the
            // placeholder, so with two pictures it is 3 and 6 - 3 allows three more, for five in
            // total.
            if (position == this.adapter.getItemCount() - 1 && TextUtils.equals(this.adapter.getData().get(position), "add")) {
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(6 - this.adapter.getItemCount())
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .isPreviewImage(true)
                        .isDisplayCamera(false)
                        .isSelectZoomAnim(true)
                        .isPageStrategy(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // When the grid is full, the placeholder has been dropped, so it is appended again
            // before removing. Appending at the end does not shift position, so the right cell is
            // removed.
            if (!this.adapter.getData().get(this.adapter.getItemCount() - 1).equals("add")) {
                this.adapter.addData("add");
            }

            this.adapter.remove(position);
        });

        // The grid starts with just the placeholder; pictures are later inserted before it.
        adapter.addData("add");

        reasonList.setLayoutManager(new LinearLayoutManager(this));

        reasonAdapter = new ComplaintAdapter();
        reasonList.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener((adapter1, view, position) -> {
            layContent.setVisibility(View.VISIBLE);
            layReason.setVisibility(View.GONE);
            // Picking a reason swaps the reason list for the form; the chosen reason's key becomes
            // the complaint type.
            type = reasonAdapter.getData().get(position).key;
        });

        getPresenter().doGetComplaintReson();
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        if (DoubleClickUtils.isDouble()) {
            return;
        }

        if (TextUtils.isEmpty(editContent.getText().toString())) {
            toast("请输入投诉内容");
            return;
        }

        if (TextUtils.isEmpty(phone.getText().toString())) {
            toast("请输入联系电话");
            return;
        }

        images = adapter.getData();
        // A size above one means at least one real picture besides the placeholder. The upload
        // chain starts with the first picture, and uploadImages is cleared so that an earlier
        // attempt's paths are not reused.
        if (images.size() > 1) {
            uploadImages.clear();
            getPresenter().uploadImage(images.get(0));
        } else {
            // With no pictures, the complaint is saved at once with an empty picture list. Group
            // sessions are sent as "group" and all others as "personal".
            getPresenter().doSaveComplaint(type, sessionInfo.sessionType == SessionInfo.GROUP ? "group" : "personal", sessionInfo.toId + "", editContent.getText().toString(), phone.getText().toString(), "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick that this screen requested is handled here.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);

            List<String> addImages = new ArrayList<>();

            for (int i = 0; i < selectList.size(); i++) {
                String path;
                // Prefers the compressed file, then the cropped one, then the original path.
                if (selectList.get(i).isCompressed()) {
                    path = selectList.get(i).getCompressPath();
                } else {
                    if (selectList.get(i).isCut()) {
                        path = selectList.get(i).getCutPath();
                    } else {
                        path = selectList.get(i).getPath();
                    }
                }

                // Media-store content URIs are turned into file paths through the helper so the
                // upload gets a path it can read.
                if (path.contains("content://media")) {
                    path = Utils.getRealPathFromURI(this, Uri.parse(path));
                }
                addImages.add(path);
            }

            // New pictures go in front, keeping the placeholder last.
            adapter.addData(0, addImages);

            // Past five cells, the last one must be the placeholder, so removing it leaves five
            // pictures and hides "add".
            if (adapter.getData().size() > 5) {
                adapter.remove(adapter.getData().size() - 1);
            }
        }
    }

    @Override
    public void onSaveComplaintSuccess() {
        TipDialog dialog = new TipDialog(this);
        // Dismissing the dialog closes the screen.
        dialog.setOnDialogClickListener(this::finish);
        dialog.show("提示", "提交成功，请保持电话畅通。\n投诉专员将2个工作日内与你取得联系！", "", "知道了");
    }

    @Override
    public void onUpdateImageSuccess(UploadImageEntity entity) {
        uploadImages.add(entity.path);

        // Uploads the next entry unless the list is exhausted or the next entry is the
        // placeholder. For example, with [a, b, "add"], the upload of a gives size 1 and b is
        // sent. The upload of b gives size 2, index 2 is "add", and the save follows with "pa,pb".
        if (images.size() > uploadImages.size() && !TextUtils.equals(images.get(uploadImages.size()), "add")) {
            getPresenter().uploadImage(images.get(uploadImages.size()));
        } else {
            // Joins the server paths with commas and no trailing comma.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < uploadImages.size(); i++) {
                stringBuilder.append(uploadImages.get(i));
                if (i < uploadImages.size() - 1) {
                    stringBuilder.append(",");
                }
            }

            getPresenter().doSaveComplaint(type, sessionInfo.sessionType == SessionInfo.GROUP ? "group" : "personal", sessionInfo.toId + "", editContent.getText().toString(), phone.getText().toString(), stringBuilder.toString());
        }
    }

    @Override
    public void onGetComplaintResonSuccess(List<ComplaintResonEntity> list) {
        reasonAdapter.setNewData(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
