/*
 * Shows the user's collection as a paged list filtered by record type, removes one record from a
 * long-press popup or several at once in a multi-select mode, and, when started with a
 * "sessionInfo" extra, turns a tapped record into a chat message to forward. Lists are requested
 * through the presenter's doGetMyCollectionList with the shared page and type fields, and
 * onGetMyBuyListSuccess replaces the rows on page 1 and appends them otherwise. Removals go
 * through doRemoveCollection with the shared ids list and an int that comes back to
 * onRemoveCollectionSuccess, either -1 for a batch or a token looked up in pendingRemoves.
 * Forwarding fills messageInfo by record type, shows a dialog, posts the message and an optional
 * note on the default EventBus, then finishes the activity.
 */
package com.chat.cutepet.ui.activity.center;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.chat.cutepet.contract.MyCollectionContract;
import com.chat.cutepet.entity.GoodsDetailsEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.MyCollectionEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.MyCollectionPresenter;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.adapter.MyCollectionAdapter;
import com.chat.cutepet.ui.widget.CollectionLongPopWindow;
import com.chat.cutepet.ui.widget.ForwardDialog;
import com.chat.cutepet.ui.widget.ShareGoodsDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.QRHelper;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.ZxingCodeUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of MyCollectionContract; every server request here goes through getPresenter(), and
 * the results return through the two success callbacks below.
 */
public class MyCollectionActivity extends BaseActivity<MyCollectionPresenter> implements MyCollectionContract.IMyCollectionView {


    /**
     * The four filter tabs (all, goods, image, text) are styled as a group in onViewClicked, where
     * only the selected tab gets black text and the round white background.
     */
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.goods)
    TextView goods;
    @BindView(R.id.image)
    TextView image;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.collection_list)
    RecyclerView collectionList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Toggles multi-select; it is hidden in forward mode, where a tap forwards a record instead of
     * selecting it.
     */
    @BindView(R.id.choice)
    TextView choice;
    @BindView(R.id.all_choice)
    TextView allChoice;
    /**
     * onViewClicked reads the visibility of this bottom bar to tell whether multi-select is on.
     */
    @BindView(R.id.lay_bottom)
    RelativeLayout layBottom;
    private MyCollectionAdapter adapter;
    /**
     * 1-based page number. It is reset to 1 on resume, refresh, tab change and batch removal, and
     * only load-more raises it; onGetMyBuyListSuccess reads it to choose between replacing and
     * appending rows.
     */
    private int page = 1;
    /**
     * Type filter sent with every list request: empty for the all tab, otherwise "0", "1" or "2"
     * as set by the tabs.
     */
    private String type = "";
    /**
     * Records awaiting a single remove reply, keyed by the token sent with the request.
     */
    private final SparseArray<MyCollectionEntity.RecordsBean> pendingRemoves = new SparseArray<>();
    /**
     * Starts at 0 and is pre-incremented for each single removal, so the first token is 1 and
     * tokens stay clear of the batch marker -1.
     */
    private int removeToken;
    /**
     * Non-null only when the starting intent carried a "sessionInfo" extra; that switches taps
     * into forward mode.
     */
    private SessionInfo sessionInfo;
    /**
     * Message being built for forwarding. It is recreated on each forward tap and read later by
     * sharePic and the dialog callbacks, so a second tap before a dialog is confirmed replaces
     * what that dialog will post.
     */
    private MessageInfo messageInfo;

    @Override
    public int getResId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        getPresenter().doGetMyCollectionList(page, type);
    }

    @Override
    public MyCollectionPresenter initPresenter() {
        return new MyCollectionPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Read before the adapter is set up, because the click handler below branches on it for
        // every tap.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        if (sessionInfo != null) {
            choice.setVisibility(View.GONE);
        }
        collectionList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCollectionAdapter();
        collectionList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // In forward mode a tap always forwards. Otherwise a tap toggles the row's isCheck
            // while checkboxes are shown, or opens the record.
            if (sessionInfo != null) {
                showForwardDialog(this.adapter.getData().get(position));
            } else {
                if (this.adapter.isShowCheckBox()) {
                    this.adapter.getData().get(position).isCheck = !this.adapter.getData().get(position).isCheck;
                    this.adapter.notifyItemChanged(position);
                } else {
                    // Type 0 records keep the goods id in targerId as a decimal string, and
                    // Integer.parseInt throws NumberFormatException for anything else; other types
                    // pass the whole record to CollectionDetailsActivity.
                    if (this.adapter.getData().get(position).type == 0) {
                        Intent intent = new Intent(this, GoodsDetailsActivity.class);
                        intent.putExtra("goodsId", Integer.parseInt(this.adapter.getData().get(position).targerId));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, CollectionDetailsActivity.class);
                        intent.putExtra("collection", (Serializable) this.adapter.getData().get(position));
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The record is captured here rather than its position, because the rows can change
            // while the popup is open or while the remove request is in flight.
            MyCollectionEntity.RecordsBean record = this.adapter.getData().get(position);
            CollectionLongPopWindow window = new CollectionLongPopWindow(this, record);
            // The content view is measured without constraints so its height is known before the
            // popup is shown; that height is then used to place the popup just above the pressed
            // row.
            window.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            window.setHeight(window.getContentView().getMeasuredHeight());
            window.setOnMessageClickListener(id -> {
                // The shared ids list is cleared and reused here, so it holds only this one id.
                // A token is passed that maps to the record, so the success callback removes
                // just that record's current row.
                ids.clear();
                ids.add(id);
                int token = ++removeToken;
                pendingRemoves.put(token, record);
                getPresenter().doRemoveCollection(ids, token);
            });
            int[] location = new int[2];
            // The row's screen x and y go into location; for a row at y 800 and a popup 200 high,
            // the popup's top lands at y 600, directly above the row.
            view.getLocationOnScreen(location);
            window.showAtLocation(view, Gravity.TOP, location[0], location[1] - window.getHeight());
            // Returning true consumes the long press.
            return true;
        });
        refresh.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts at page 1, so the reply replaces the rows instead of
            // appending them.
            page = 1;
            getPresenter().doGetMyCollectionList(page, type);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // Load-more raises page before the request; because page is then above 1,
            // onGetMyBuyListSuccess appends the reply.
            page++;
            getPresenter().doGetMyCollectionList(page, type);
        });
        // The empty view is set once here; the adapter shows it whenever it has no rows.
        setEmpty();
    }

    /**
     * Builds messageInfo by record type. In type 0, context is goods JSON sent as a goods card; in
     * type 1, context is the text itself; in type 2, context is an image URL handled by sharePic,
     * possibly after a storage permission request. Any other type does nothing.
     */
    private void showForwardDialog(MyCollectionEntity.RecordsBean recordsBean) {
        messageInfo = new MessageInfo();
        switch (recordsBean.type) {
            case 0:
                // context must hold JSON for GoodsDetailsEntity; only id, firstImg, goodsName and
                // goodsPrice are copied into the card.
                GoodsDetailsEntity entity = new Gson().fromJson(recordsBean.context, GoodsDetailsEntity.class);
                messageInfo.messageType = MessageInfo.MessageType.GOODS;
                MessageInfo.GoodsBean goodsBean = new MessageInfo.GoodsBean();
                goodsBean.goodsId = entity.id;
                goodsBean.imageUrl = entity.firstImg;
                goodsBean.title = entity.goodsName;
                goodsBean.price = entity.goodsPrice;
                messageInfo.goods = goodsBean;
                // content carries the same bean serialized as JSON, next to the typed goods field.
                messageInfo.content = new Gson().toJson(goodsBean);
                ShareGoodsDialog dialog = new ShareGoodsDialog(this);
                // On confirm the goods message is posted first, then any note typed in the dialog
                // as a separate text message, and the activity closes.
                dialog.setOnDialogClickListener(content -> {
                    EventBus.getDefault().post(messageInfo);
                    if (!TextUtils.isEmpty(content)) {
                        MessageInfo tipsContentMessageInfo = new MessageInfo();
                        tipsContentMessageInfo.messageType = MessageInfo.MessageType.TEXT;
                        MessageInfo.TextBean textBean = new MessageInfo.TextBean();
                        textBean.content = content;
                        tipsContentMessageInfo.text = textBean;
                        tipsContentMessageInfo.content = new Gson().toJson(textBean);
                        EventBus.getDefault().post(tipsContentMessageInfo);
                    }
                    finish();
                });
                dialog.show(sessionInfo, entity);
                break;
            case 1:
                messageInfo.messageType = MessageInfo.MessageType.TEXT;
                MessageInfo.TextBean textBean = new MessageInfo.TextBean();
                textBean.content = recordsBean.context;
                messageInfo.text = textBean;
                messageInfo.content = new Gson().toJson(textBean);
                ForwardDialog textDialog = new ForwardDialog(this);
                // Same confirm flow as the goods case. The show call passes 1 here, while sharePic
                // passes 0 for images.
                textDialog.setOnDialogClickListener(content -> {
                    EventBus.getDefault().post(messageInfo);
                    if (!TextUtils.isEmpty(content)) {
                        MessageInfo tipsContentMessageInfo = new MessageInfo();
                        tipsContentMessageInfo.messageType = MessageInfo.MessageType.TEXT;
                        MessageInfo.TextBean textBean1 = new MessageInfo.TextBean();
                        textBean1.content = content;
                        tipsContentMessageInfo.text = textBean1;
                        tipsContentMessageInfo.content = new Gson().toJson(textBean1);
                        EventBus.getDefault().post(tipsContentMessageInfo);
                    }
                    finish();
                });
                textDialog.show(sessionInfo, messageInfo, 1);
                break;
            case 2:
                // When Utils.IsPermissionStorage() is true, a tip dialog explains the request
                // first and storagePermission runs only from its button; when false, sharePic runs
                // at once with no request.
                if (Utils.IsPermissionStorage()) {
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.setOnDialogClickListener(() -> {
                        storagePermission(recordsBean);
                    });
                    tipDialog.show("权限获取提示", "即将获取文件读写权限，用于保存图片文件", "", "知道了");
                } else {
                    sharePic(recordsBean);
                }
                break;
        }
    }

    private void setEmpty() {
        // Inflated with a null parent, so the match-parent layout params are set by hand.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = (ImageView) view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_collection);
        TextView tip = (TextView) view.findViewById(R.id.tip);
        tip.setText("暂无收藏");
        adapter.setEmptyView(view);
    }

    /**
     * From Android 13 (TIRAMISU) on, the three media read permissions are requested; earlier
     * versions request the STORAGE group. A grant calls sharePic, and a denial offers to open the
     * app's settings screen.
     */
    private void storagePermission(MyCollectionEntity.RecordsBean recordsBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils
                    .permission(Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            sharePic(recordsBean);
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            // onDenied fires if any of the three is refused, so sharing still goes
                            // ahead when READ_MEDIA_IMAGES alone was granted.
                            if (PermissionUtils.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                                sharePic(recordsBean);
                                return;
                            }
                            TipDialog permissionDialog = new TipDialog(MyCollectionActivity.this);
                            permissionDialog.setOnDialogClickListener(() -> {
                                PermissionUtils.launchAppDetailsSettings();
                            });
                            permissionDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        } else {
            PermissionUtils
                    .permission("STORAGE")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            sharePic(recordsBean);
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            // Before Android 13 there is no such partial case: any denial leads
                            // straight to the settings prompt.
                            TipDialog permissionDialog = new TipDialog(MyCollectionActivity.this);
                            permissionDialog.setOnDialogClickListener(() -> {
                                PermissionUtils.launchAppDetailsSettings();
                            });
                            permissionDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();
        }
    }

    /**
     * Fills in messageInfo created by showForwardDialog, so it must run after that method. The
     * bitmap at context is loaded, scanned for a QR code, and only in Glide's ready callback is
     * the forward dialog shown.
     */
    private void sharePic(MyCollectionEntity.RecordsBean recordsBean) {
        messageInfo.messageType = MessageInfo.MessageType.IMAGE;
        MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
        Glide.with(MyCollectionActivity.this)
                .asBitmap().load(recordsBean.context)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // A non-empty decode result sets isQr; the decoded text itself is not
                        // kept.
                        String reult = QRHelper.getReult(BGAQRCodeUtil.getDecodeAbleBitmap(ZxingCodeUtils.saveBitmap(resource)));
                        imageBean.imageUrl = recordsBean.context;
                        // Width and height come from the bitmap Glide delivered.
                        imageBean.width = resource.getWidth();
                        imageBean.height = resource.getHeight();
                        imageBean.isQr = !TextUtils.isEmpty(reult);
                        messageInfo.image = imageBean;
                        messageInfo.content = new Gson().toJson(imageBean);
                        ForwardDialog dialog = new ForwardDialog(MyCollectionActivity.this);
                        dialog.setOnDialogClickListener(content -> {
                            EventBus.getDefault().post(messageInfo);
                            if (!TextUtils.isEmpty(content)) {
                                MessageInfo tipsContentMessageInfo = new MessageInfo();
                                tipsContentMessageInfo.messageType = MessageInfo.MessageType.TEXT;
                                MessageInfo.TextBean textBean = new MessageInfo.TextBean();
                                textBean.content = content;
                                tipsContentMessageInfo.text = textBean;
                                tipsContentMessageInfo.content = new Gson().toJson(textBean);
                                EventBus.getDefault().post(tipsContentMessageInfo);
                            }
                            finish();
                        });
                        dialog.show(sessionInfo, messageInfo, 0);
                    }
                });
    }

    @Override
    public void onGetMyBuyListSuccess(MyCollectionEntity entity) {
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(entity.records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(entity.records);
        }
        // Worked example with total 25 and size 10: page 3 gives 25 <= 30, so loading more stops;
        // page 2 gives 25 <= 20 false, so it stays on. With total exactly 20, page 2 gives
        // 20 <= 20, so loading more stops.
        if (entity.total <= page * entity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    /**
     * Shared buffer of record ids for doRemoveCollection; the long-press and batch paths both
     * clear and refill it before each request.
     */
    private List<String> ids = new ArrayList<>();

    @Override
    public void onRemoveCollectionSuccess(int position) {
        // Position -1 marks a batch delete from the bottom bar. The list is reloaded from page 1
        // and multi-select mode is left. Any other value is the token of a single record removed
        // through the long-press menu, so only that record's row is dropped.
        if (position != -1) {
            MyCollectionEntity.RecordsBean record = pendingRemoves.get(position);
            // The token is dropped from pendingRemoves whether or not its row is still in the
            // list.
            pendingRemoves.remove(position);
            // The row is found through indexOf on the record object. If the list was reloaded in
            // the meantime, the result is -1 and no row is removed.
            int index = record == null ? -1 : adapter.getData().indexOf(record);
            if (index >= 0) {
                adapter.remove(index);
            }
        } else {
            // The batch reload replaces every row, so checkbox flags go away with the old records
            // instead of being cleared one by one.
            page = 1;
            getPresenter().doGetMyCollectionList(page, type);
            choice.setText("多选");
            layBottom.setVisibility(View.GONE);
            adapter.setShowCheckBox(false);
        }
    }

    @OnClick({R.id.all, R.id.all_choice, R.id.delete, R.id.goods, R.id.image, R.id.text, R.id.choice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
                all.setTextColor(getResources().getColor(R.color.text_black));
                all.setBackgroundResource(R.drawable.round_white);
                goods.setTextColor(getResources().getColor(R.color.text_gray));
                goods.setBackgroundResource(R.color.transparent);
                image.setTextColor(getResources().getColor(R.color.text_gray));
                image.setBackgroundResource(R.color.transparent);
                text.setTextColor(getResources().getColor(R.color.text_gray));
                text.setBackgroundResource(R.color.transparent);
                // Each tab restarts at page 1 with its own filter; the reply then replaces the
                // rows.
                page = 1;
                type = "";
                getPresenter().doGetMyCollectionList(page, type);
                break;
            case R.id.goods:
                all.setTextColor(getResources().getColor(R.color.text_gray));
                all.setBackgroundResource(R.color.transparent);
                goods.setTextColor(getResources().getColor(R.color.text_black));
                goods.setBackgroundResource(R.drawable.round_white);
                image.setTextColor(getResources().getColor(R.color.text_gray));
                image.setBackgroundResource(R.color.transparent);
                text.setTextColor(getResources().getColor(R.color.text_gray));
                text.setBackgroundResource(R.color.transparent);
                page = 1;
                // "0" is also the record type that opens GoodsDetailsActivity when tapped.
                type = "0";
                getPresenter().doGetMyCollectionList(page, type);
                break;
            case R.id.image:
                all.setTextColor(getResources().getColor(R.color.text_gray));
                all.setBackgroundResource(R.color.transparent);
                goods.setTextColor(getResources().getColor(R.color.text_gray));
                goods.setBackgroundResource(R.color.transparent);
                image.setTextColor(getResources().getColor(R.color.text_black));
                image.setBackgroundResource(R.drawable.round_white);
                text.setTextColor(getResources().getColor(R.color.text_gray));
                text.setBackgroundResource(R.color.transparent);
                page = 1;
                type = "2";
                getPresenter().doGetMyCollectionList(page, type);
                break;
            case R.id.text:
                all.setTextColor(getResources().getColor(R.color.text_gray));
                all.setBackgroundResource(R.color.transparent);
                goods.setTextColor(getResources().getColor(R.color.text_gray));
                goods.setBackgroundResource(R.color.transparent);
                image.setTextColor(getResources().getColor(R.color.text_gray));
                image.setBackgroundResource(R.color.transparent);
                text.setTextColor(getResources().getColor(R.color.text_black));
                text.setBackgroundResource(R.drawable.round_white);
                page = 1;
                type = "1";
                getPresenter().doGetMyCollectionList(page, type);
                break;
            case R.id.choice:
                // Multi-select cannot start on an empty list; a toast appears instead.
                if (adapter.getData().size() == 0) {
                    toast("暂无收藏");
                    return;
                }
                // Leaving multi-select clears every isCheck flag, so rows do not come back checked
                // the next time; entering it keeps the existing flags.
                if (layBottom.getVisibility() == View.VISIBLE) {
                    choice.setText("多选");
                    layBottom.setVisibility(View.GONE);
                    adapter.setShowCheckBox(false);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).isCheck = false;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    choice.setText("取消");
                    layBottom.setVisibility(View.VISIBLE);
                    adapter.setShowCheckBox(true);
                }
                break;
            case R.id.all_choice:
                // The button's own label holds the select-all state: "全选" checks every row and
                // relabels the button, and any other label unchecks every row.
                if (allChoice.getText().toString().equals("全选")) {
                    allChoice.setText("取消全选");
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).isCheck = true;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    allChoice.setText("全选");
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).isCheck = false;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.delete:
                // Collects the ids of checked rows. An empty selection shows a toast and sends no
                // request; otherwise -1 tells onRemoveCollectionSuccess to reload rather than
                // remove one row.
                ids.clear();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isCheck) {
                        ids.add(adapter.getData().get(i).id);
                    }
                }
                if (ids.size() == 0) {
                    toast("请选择需要删除的收藏");
                    return;
                }
                getPresenter().doRemoveCollection(ids, -1);
                break;
        }
    }
}
