/*
 * Takes images that another app shares into this screen and lets the user choose a recent chat, a
 * friend or a group to send them to. initWidget starts the IM client when it is not active and
 * loads recent sessions from the local database, pinned ones first. It asks the presenter for
 * friends and groups, then reads the shared images, either at once or after a storage-permission
 * request. Presenter callbacks store friends and groups, and typing in the search box filters them
 * in place of the recent-session list. Tapping any row settles sessionInfo and opens a confirm
 * dialog whose callback starts ChatActivity with that session and the collected imagePaths.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.ExternalShareContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.DeviceInfo;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.presenter.ExternalSharePresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.service.CheckUpdateService;
import com.chat.cutepet.service.ClearTimeService;
import com.chat.cutepet.ui.activity.MainActivity;
import com.chat.cutepet.ui.adapter.ChatSearchChatAdapter;
import com.chat.cutepet.ui.adapter.ChatSearchGroupAdapter;
import com.chat.cutepet.ui.adapter.ChatSearchUserAdapter;
import com.chat.cutepet.ui.widget.ExternalShareDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.DeviceInfoModel;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.MediaFile;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.ZxingCodeUtils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * describe：外部分享
 */
public class ExternalShareActivity extends BaseActivity<ExternalSharePresenter> implements ExternalShareContract.IExternalShareView {

    /**
     * These views are filled by ExternalShareActivity_ViewBinding. It throws if an id is missing
     * from the bound view tree, and unbind sets every one back to null.
     */
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.clear)
    ImageView clear;

    private ChatSearchChatAdapter chatAdapter;
    private ChatSearchUserAdapter userAdapter;
    private ChatSearchGroupAdapter groupAdapter;
    /**
     * Recent sessions with pinned entries first. This same list instance is handed to chatAdapter.
     */
    private List<SessionInfo> sessionInfos = new ArrayList<>();
    /**
     * Empty until onGetFriendListSuccess replaces it, so a search run before the presenter answers
     * finds no friends.
     */
    private List<ContactsEntity> contactsEntity = new ArrayList<>();
    private List<GroupEntity> groupEntities = new ArrayList<>();
    /**
     * Last tapped target, shared by all three click handlers. The confirm callback reads this
     * field when it runs, so it sends to whichever session was selected last.
     */
    private SessionInfo sessionInfo;
    /**
     * Local file paths of the saved copies of shared images, passed to ChatActivity under
     * "imagePath". It stays empty when the intent carries no readable image.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public IBasePresenter initPresenter() {
        return new ExternalSharePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The IM client and the two services are started only when the client is not already
        // active, because this screen can be entered straight from another app's share action.
        if (!IMSClientBootstrap.getInstance().isActive()) {//IM服务未开启
            startService(new Intent(this, CheckUpdateService.class));
            startService(new Intent(this, ClearTimeService.class));
            //开启app监听服务
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.deviceId = DeviceInfoModel.getUUID();
            deviceInfo.token = LocalConfig.getInstance().getToken();
            deviceInfo.version = Utils.getAppVersionCode(this);
            // The server address is read from config key "imAddress", and the literal default is
            // used when the key is absent.
            IMSClientBootstrap.getInstance().init(deviceInfo, LocalConfig.get().get("imAddress", "203.0.113.26:8083"), 1);
        }

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // A non-empty query hides recent sessions and shows matches. Clearing it restores
                // the session list and empties both result lists with setNewData(null).
                if (s.length() > 0) {
                    searchChat();
                    tvChat.setVisibility(View.GONE);
                    chatList.setVisibility(View.GONE);
                } else {
                    tvChat.setVisibility(View.VISIBLE);
                    chatList.setVisibility(View.VISIBLE);
                    tvUser.setVisibility(View.GONE);
                    // userAdapter and groupAdapter are assigned later in this method, which works
                    // because the watcher only fires on edits made after initWidget returns.
                    userAdapter.setNewData(null);
                    tvGroup.setVisibility(View.GONE);
                    groupAdapter.setNewData(null);
                }
            }
        });
        if (LocalConfig.getInstance().getUserInfo() != null) {
            // Rows with overheadTime 0 go straight into sessionInfos, the rest into
            // sessionInfoslist, which is then inserted at index 0. For example, A(0), B(5), C(0),
            // D(7) becomes B, D, A, C, so pinned rows come first and each group keeps database
            // order.
            List<SessionInfo> allSessionInfo = LiteOrmDBUtil.getForwardSessionInfo(LocalConfig.getInstance().getUserInfo().id);
            List<SessionInfo> sessionInfoslist = new ArrayList<>();
            for (int i = 0; i < allSessionInfo.size(); i++) {
                if (allSessionInfo.get(i).overheadTime == 0) {
                    sessionInfos.add(allSessionInfo.get(i));
                } else {
                    sessionInfoslist.add(allSessionInfo.get(i));
                }
            }
            sessionInfos.addAll(0, sessionInfoslist);
        }
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatSearchChatAdapter();
        chatList.setAdapter(chatAdapter);
        // The "chat" header shows only when at least one session exists.
        tvChat.setVisibility(sessionInfos.size() > 0 ? View.VISIBLE : View.GONE);
        chatAdapter.setNewData(sessionInfos);
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The session is reloaded from the database by toId and sessionType instead of passing
            // the list row on.
            sessionInfo = LiteOrmDBUtil.getSessionInfo(chatAdapter.getData().get(position).toId, chatAdapter.getData().get(position).sessionType);
            ExternalShareDialog dialog = new ExternalShareDialog(this);
            dialog.setOnDialogClickListener(() -> {
                MApplication.finishActivity(ChatActivity.class);
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                intent.putStringArrayListExtra("imagePath", imagePaths);
                startActivity(intent);
                // Finishing here keeps this share screen out of the back stack once the chat
                // opens.
                finish();
            });
            dialog.show(sessionInfo);

        });

        userList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new ChatSearchUserAdapter();
        userList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Friends are looked up with session type 0. When no stored session exists, a SINGLE
            // session is built from the friend's id, head and nickname and inserted, so
            // ChatActivity always receives a persisted session.
            sessionInfo = LiteOrmDBUtil.getSessionInfo(userAdapter.getData().get(position).friendUserId, 0);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = userAdapter.getData().get(position).friendUserId;
                sessionInfo.header = userAdapter.getData().get(position).friendHead;
                sessionInfo.name = userAdapter.getData().get(position).friendNickName;
                sessionInfo.sessionType = SessionInfo.SINGLE;
                sessionInfo.latelyTime = System.currentTimeMillis();
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }

            ExternalShareDialog dialog = new ExternalShareDialog(this);
            dialog.setOnDialogClickListener(() -> {
                MApplication.finishActivity(ChatActivity.class);
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                intent.putStringArrayListExtra("imagePath", imagePaths);
                startActivity(intent);
                finish();
            });
            dialog.show(sessionInfo);
        });

        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new ChatSearchGroupAdapter();
        groupList.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Groups are looked up with session type 1, and a missing one is created and inserted
            // the same way as for friends, but as GROUP.
            sessionInfo = LiteOrmDBUtil.getSessionInfo(groupAdapter.getData().get(position).id, 1);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = groupAdapter.getData().get(position).id;
                sessionInfo.header = groupAdapter.getData().get(position).headImg;
                sessionInfo.name = groupAdapter.getData().get(position).name;
                sessionInfo.sessionType = SessionInfo.GROUP;
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                sessionInfo.latelyTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(sessionInfo);
            }

            ExternalShareDialog dialog = new ExternalShareDialog(this);
            dialog.setOnDialogClickListener(() -> {
                MApplication.finishActivity(ChatActivity.class);
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                intent.putStringArrayListExtra("imagePath", imagePaths);
                startActivity(intent);
                finish();
            });
            dialog.show(sessionInfo);
        });
        // Both requests answer through onGetFriendListSuccess and onGetGroupListSuccess. Until
        // then, search works on empty lists.
        getPresenter().getFriendList();
        getPresenter().getGroupList();
        // When Utils.IsPermissionStorage() returns true, an explanatory TipDialog is shown and
        // storagePermission runs from its click listener. Otherwise the shared images are read
        // immediately.
        if (Utils.IsPermissionStorage()) {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(this::storagePermission);
            dialog.show("权限获取提示", "即将获取文件读写权限，用于获取相册图片发送图片消息", "", "知道了");
        } else {
            getShareImageUri();
        }
    }

    /***
     *储存权限
     */
    private void storagePermission() {
        // On API 34 and later, the granular media permissions are requested, including
        // READ_MEDIA_VISUAL_USER_SELECTED. API 33 requests the media permissions only, and older
        // versions use the STORAGE group. On denial, the user is offered the app settings page and
        // no images are read.
        if (Build.VERSION.SDK_INT >= 34) {
            PermissionUtils.permission(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            getShareImageUri();
                        }


                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TipDialog dialog = new TipDialog(ExternalShareActivity.this);
                            // A denial only offers the system app-details page. getShareImageUri
                            // is not called, so imagePaths stays empty.
                            dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                            dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
        } else if (Build.VERSION.SDK_INT >= 33) {
            PermissionUtils.permission(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            getShareImageUri();
                        }


                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TipDialog dialog = new TipDialog(ExternalShareActivity.this);
                            dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                            dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
        } else {
            // "STORAGE" is the PermissionUtils group name that expands to the storage permissions
            // of older Android versions.
            PermissionUtils.permission("STORAGE")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            getShareImageUri();
                        }


                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            TipDialog dialog = new TipDialog(ExternalShareActivity.this);
                            dialog.setOnDialogClickListener(PermissionUtils::launchAppDetailsSettings);
                            dialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");
                        }
                    }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
        }
    }


    /**
     * Copies shared images into local files and appends their paths to imagePaths. ACTION_SEND
     * reads a single EXTRA_STREAM uri, while ACTION_SEND_MULTIPLE reads a list of them. Each uri
     * is opened through the ContentResolver, decoded to a Bitmap and written out by
     * ZxingCodeUtils.saveBitmap. Any other action leaves imagePaths untouched.
     */
    private void getShareImageUri() {
        InputStream is = null;
        // Set when any item of a multiple share is rejected, so the toast is shown once after the
        // loop rather than once per item.
        boolean secondFlag = false;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action)) {
            if (extras.containsKey(Intent.EXTRA_STREAM)) {
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                try {
                    is = getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (is != null) {
                    Bitmap map = BitmapFactory.decodeStream(new BufferedInputStream(is));
                    // The stream is closed right after decoding, before the bitmap is written to
                    // disk.
                    closeStream(is);
                    String newFilePath = ZxingCodeUtils.saveBitmap(map);
                    // In the single-item branch the saved path is added without the image-type
                    // check used for multiple items.
                    imagePaths.add(newFilePath);
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            ArrayList<Uri> urisList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (urisList != null && urisList.size() != 0) {
                for (int i = 0; i < urisList.size(); i++) {
                    // Reset for each uri, so a failed item cannot reuse the previous item's path.
                    String newimagePath = null;
                    try {
                        is = getContentResolver().openInputStream(urisList.get(i));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        is = null;
                    }
                    if (is != null) {
                        Bitmap map = BitmapFactory.decodeStream(new BufferedInputStream(is));
                        closeStream(is);
                        newimagePath = ZxingCodeUtils.saveBitmap(map);
                    }
                    // A null path or a non-image file type counts as rejected. For example, with
                    // three uris where one cannot be opened, two paths are added and one toast
                    // follows.
                    if (newimagePath == null || !MediaFile.isImageFileType(newimagePath)) {
                        secondFlag = true;
                    } else {
                        imagePaths.add(newimagePath);
                    }
                }
                if (secondFlag) {
                    toast("仅支持分享图片");
                }
            }
        }
    }
    /**
     * IOException on close is printed and swallowed, so it never interrupts reading the remaining
     * uris.
     */
    private void closeStream(InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both result lists from the current query, case-insensitive and with the query
     * trimmed. A single non-Chinese character is matched against initials-only keys, and anything
     * longer against the full keys. For example, "w" checks searchOneKey only, while "wa" checks
     * searchKey. The length test uses the untrimmed text.
     */
    private void searchChat() {
        List<ContactsEntity> list = new ArrayList<>();
        for (int i = 0; i < contactsEntity.size(); i++) {
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchOneKey)) {
                    if (contactsEntity.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                        list.add(contactsEntity.get(i));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchKey)) {
                    if (contactsEntity.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                        list.add(contactsEntity.get(i));
                    }
                }
            }
        }
        // Each section header follows its result count. Setting new data replaces the previous
        // matches rather than adding to them.
        tvUser.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        userAdapter.setNewData(list);

        List<GroupEntity> groupentity = new ArrayList<>();
        for (int i = 0; i < groupEntities.size(); i++) {
            // Group keys are built fresh on every call from the name, its first-spell form and its
            // full-spell form, in the same layout as the friend keys.
            String searchAllKey = groupEntities.get(i).name + PinyinUtil.getFirstSpell(groupEntities.get(i).name) + PinyinUtil.getFullSpell(groupEntities.get(i).name);
            String searchOneKey = PinyinUtil.getFirstSpell(groupEntities.get(i).name);
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(searchOneKey)) {
                    if (searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                        groupentity.add(groupEntities.get(i));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(searchAllKey)) {
                    if (searchAllKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                        groupentity.add(groupEntities.get(i));
                    }
                }
            }
        }
        tvGroup.setVisibility(groupentity.size() > 0 ? View.VISIBLE : View.GONE);
        groupAdapter.setNewData(groupentity);
    }

    /**
     * Extends each friend's searchKey with nickname, first-spell and full-spell text, then the
     * same for friendName. searchOneKey gets only the first-spell text of each. Both are appended
     * to whatever the entity already holds, and empty names add nothing.
     */
    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> entities) {
        for (int i = 0; i < entities.size(); i++) {
            if (!TextUtils.isEmpty(entities.get(i).friendNickName)) {
                entities.get(i).searchKey = entities.get(i).searchKey + entities.get(i).friendNickName + PinyinUtil.getFirstSpell(entities.get(i).friendNickName) + PinyinUtil.getFullSpell(entities.get(i).friendNickName);
                entities.get(i).searchOneKey = entities.get(i).searchOneKey + PinyinUtil.getFirstSpell(entities.get(i).friendNickName);
            }

            if (!TextUtils.isEmpty(entities.get(i).friendName)) {
                entities.get(i).searchKey = entities.get(i).searchKey + entities.get(i).friendName + PinyinUtil.getFirstSpell(entities.get(i).friendName) + PinyinUtil.getFullSpell(entities.get(i).friendName);
                entities.get(i).searchOneKey = entities.get(i).searchOneKey + PinyinUtil.getFirstSpell(entities.get(i).friendName);
            }
        }
        // Friends are listed immediately only when there are no recent sessions. Otherwise they
        // appear only through search.
        if (sessionInfos == null || sessionInfos.size() == 0) {
            tvUser.setVisibility(View.VISIBLE);
            userAdapter.setNewData(entities);
        }
        contactsEntity = entities;
    }

    @Override
    public void onGetGroupListSuccess(List<GroupEntity> entities) {
        // Groups are only stored for searchChat and are never listed until the user types.
        groupEntities = entities;
    }


    @Override
    public int getResId() {
        return R.layout.activity_forward;
    }


    @OnClick(R.id.clear)
    public void onViewClicked() {
        // Setting empty text fires the watcher's empty branch, which restores the recent-session
        // list.
        search.setText("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity and consumes the event, so the default back handling does not
        // run and this activity is not finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
