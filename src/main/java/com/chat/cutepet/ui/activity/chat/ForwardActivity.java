/*
 * Lets the user pick where to forward one message: recent sessions from the local database with
 * pinned ones first, plus friends and groups that the presenter loads and the search box filters.
 * Tapping any row finds or creates a SessionInfo and opens a ForwardDialog. Confirming stores the
 * optional extra text, then branches: the message's own session goes to forwardMyself, a group
 * goes through getGroupDetails and its rule checks in onGetGroupDetailsSuccess, and anything else
 * goes straight to forward. forward saves and sends a fresh copy plus the optional text.
 * forwardMyself either posts copies on EventBus or, for collection forwards, calls doForward,
 * whose success callback persists the result and sends the text. The shared fields sessionInfo,
 * text and groupCode carry state between the dialog, the presenter callbacks and the send methods.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.ForwardContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.event.ChatRefreshEvent;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.presenter.ForwardPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.adapter.ChatSearchChatAdapter;
import com.chat.cutepet.ui.adapter.ChatSearchGroupAdapter;
import com.chat.cutepet.ui.adapter.ChatSearchUserAdapter;
import com.chat.cutepet.ui.widget.ForwardDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.MLog;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.network.NetworkUtils;
import com.belletor.im.bean.IMMessageEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ForwardActivity extends BaseActivity<ForwardPresenter> implements ForwardContract.IForwardView {
    /**
     * Intent extra keys read in initWidget. MESSAGEINFO carries the serialized message to forward.
     * TYPE picks how its content is copied: 0 image, 1 text, 2 H5. ISCOLLECTION switches the
     * own-session case in forwardMyself to the presenter's doForward call.
     */
    public static final String MESSAGEINFO = "messageinfo";
    public static final String TYPE = "type";
    public static final String ISCOLLECTION = "isCollection";
    //聊天记录
    @BindView(R.id.chat_list)
    RecyclerView chatList;
    //联系人
    @BindView(R.id.user_list)
    RecyclerView userList;
    //群组
    @BindView(R.id.group_list)
    RecyclerView groupList;
    //搜索
    @BindView(R.id.search)
    EditText search;
    /**
     * Visible only while the search box holds text; tapping it empties the box, which runs the
     * watcher's reset branch.
     */
    @BindView(R.id.clear)
    ImageView clear;
    /**
     * Section headers. Each is shown only when its list has rows, as decided in initWidget,
     * searchChat, onGetFriendListSuccess and the text watcher.
     */
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_group)
    TextView tvGroup;

    //会话消息
    private List<SessionInfo> sessionInfos = new ArrayList<>();
    //聊天记录容器
    private ChatSearchChatAdapter chatAdapter;
    //群组列表容器
    private ChatSearchGroupAdapter groupAdapter;
    //联系人界面容器
    private ChatSearchUserAdapter userAdapter;

    //联系人的信息
    private List<ContactsEntity> contactsEntity = new ArrayList<>();
    //群组的信息
    private List<GroupEntity> groupEntities = new ArrayList<>();

    /**
     * The presenter gets this view, so its results come back through the onGetFriendListSuccess,
     * onGetGroupListSuccess, onGetGroupDetailsSuccess and onForwardSuccess callbacks below.
     */
    @Override
    public IBasePresenter initPresenter() {
        return new ForwardPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_forward;
    }

    /**
     * Content kind to forward, from the TYPE extra: 0 image, 1 text, 2 H5. It defaults to 0 when
     * the extra is absent.
     */
    private int type = 0;

    @Override
    public void initWidget() {
        super.initWidget();

        // Read before any list is built, because every dialog's show call and both send methods
        // depend on type, isCollection and messageInfo.
        type = getIntent().getIntExtra(TYPE, 0);

        isCollection = getIntent().getBooleanExtra(ISCOLLECTION, false);
        // Each dialog confirm reads messageInfo.sessionId, and both send methods copy this
        // message's image, text or h5Bean, so the extra must be present before a row is tapped.
        messageInfo = (MessageInfo) getIntent().getSerializableExtra(MESSAGEINFO);
        //输入框变化监听
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //搜索框内容改变 执行模糊搜索
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Non-empty text hides the history list and replaces the friend and group lists
                // with searchChat matches. Empty text restores the history list and clears both
                // result lists, including any full friend list that onGetFriendListSuccess showed.
                if (s.length() > 0) {
                    //执行模糊搜索
                    searchChat();
                    tvChat.setVisibility(View.GONE);
                    chatList.setVisibility(View.GONE);
                } else {
                    tvChat.setVisibility(View.VISIBLE);
                    chatList.setVisibility(View.VISIBLE);
                    tvUser.setVisibility(View.GONE);
                    userAdapter.setNewData(null);
                    tvGroup.setVisibility(View.GONE);
                    groupAdapter.setNewData(null);
                }
            }
        });
        MLog.e("-----", "搜索人员或群组");
        //加载历史会话信息，置顶的会话排在前面
        List<SessionInfo> sessionInfos1 = LiteOrmDBUtil.getForwardSessionInfo(LocalConfig.getInstance().getUserInfo().id);
        List<SessionInfo> sessionInfos2 = new ArrayList<>();
        // Splits the sessions into pinned ones (overheadTime not 0) and the rest, then inserts the
        // pinned block at index 0, keeping each group's order. Example: [A unpinned, B pinned, C
        // unpinned] becomes [B, A, C].
        for (int i = 0; i < sessionInfos1.size(); i++) {
            if (sessionInfos1.get(i).overheadTime != 0) {
                sessionInfos2.add(sessionInfos1.get(i));
            } else {
                this.sessionInfos.add(sessionInfos1.get(i));
            }
        }
        this.sessionInfos.addAll(0, sessionInfos2);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatSearchChatAdapter();
        chatList.setAdapter(chatAdapter);
        // The history header appears only when at least one session was loaded.
        tvChat.setVisibility(this.sessionInfos.size() > 0 ? View.VISIBLE : View.GONE);
        chatAdapter.setNewData(this.sessionInfos);
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            MLog.e("-----", "--确认 转发-已有聊天---开始");
            // Re-reads the session from the database by toId and sessionType rather than using the
            // row object. The result goes into the shared sessionInfo field, which the dialog
            // callback, forward and the presenter callbacks all read later.
            sessionInfo = LiteOrmDBUtil.getSessionInfo(chatAdapter.getData().get(position).toId, chatAdapter.getData().get(position).sessionType);
            ForwardDialog forwardDialog = new ForwardDialog(ForwardActivity.this);
            forwardDialog.setOnDialogClickListener(text -> {
                ForwardActivity.this.text = text;
                // A target whose id equals the message's sessionId is the chat the message came
                // from, so it takes the forwardMyself path instead of creating a new stored copy.
                if (sessionInfo.id == messageInfo.sessionId) {
                    forwardMyself();
                    return;
                }
                // Group targets do not send yet: getGroupDetails returns through
                // onGetGroupDetailsSuccess, which checks mute and ad-filter rules before calling
                // forward.
                if (sessionInfo.sessionType == SessionInfo.GROUP) {
                    //如果是群组消息
                    getPresenter().getGroupDetails(sessionInfo.toId);
                } else {
                    //如果是个人的消息
                    forward();
                }
            });
            // The dialog receives the target, the message and type, and reports the optional extra
            // text through the listener set above.
            forwardDialog.show(sessionInfo, messageInfo, type);
        });

        userList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new ChatSearchUserAdapter();
        userList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            MLog.e("-----", "--确认 转发--新聊天--开始");
            // A friend row is looked up as sessionType 0. If no session exists, a SINGLE session
            // is built from the friend's id, avatar and nickname and inserted before the dialog
            // opens, so forward and the presenter callbacks always work on a stored session.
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
            ForwardDialog forwardDialog = new ForwardDialog(ForwardActivity.this);
            forwardDialog.setOnDialogClickListener(text -> {
                ForwardActivity.this.text = text;
                if (sessionInfo.id == messageInfo.sessionId) {
                    forwardMyself();
                    return;
                }
                if (sessionInfo.sessionType == SessionInfo.GROUP) {
                    //如果是群组消息
                    MLog.e("-----", "--确认 转发--群消息--开始");
                    getPresenter().getGroupDetails(sessionInfo.toId);
                } else {
                    forward();
                }
            });
            forwardDialog.show(sessionInfo, messageInfo, type);
        });

        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new ChatSearchGroupAdapter();
        groupList.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A group row is looked up with sessionType 1 by the group's id. A missing session is
            // created as GROUP from the group's headImg and name and inserted, the same way as for
            // friends.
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
            ForwardDialog forwardDialog = new ForwardDialog(ForwardActivity.this);
            forwardDialog.setOnDialogClickListener(text -> {
                ForwardActivity.this.text = text;
                // The confirm logic matches the other two lists: own session first, then group
                // details for groups, otherwise forward directly.
                if (sessionInfo.id == messageInfo.sessionId) {
                    forwardMyself();
                    return;
                }
                if (sessionInfo.sessionType == SessionInfo.GROUP) {
                    //如果是群组消息
                    MLog.e("-----", "--确认 转发--群消息--开始");
                    getPresenter().getGroupDetails(sessionInfo.toId);
                } else {
                    forward();
                }
            });
            forwardDialog.show(sessionInfo, messageInfo, type);
        });

        MLog.e("-----", "开始获取服务器数据---");
        //加载好友列表
        getPresenter().getFriendList();
        //加载群组列表
        getPresenter().getGroupList();
    }

    /**
     * Target chosen by the last row tap; read by the dialog callbacks, forward, forwardMyself,
     * onGetGroupDetailsSuccess and onForwardSuccess.
     */
    private SessionInfo sessionInfo;

    //执行转发
    private void forward() {
        MLog.e("-----", "--确认 转发--个人消息--开始");
        // Without a connection nothing is stored or sent and the screen stays open, so the user
        // can retry.
        if (!NetworkUtils.isConnected(ForwardActivity.this)) {
            toast("网络连接不可用，请稍后再试！");
            return;
        }
        // Builds a fresh outgoing message in the target session. The uuid is a random UUID with
        // its dashes removed (32 hex characters), the send state is set to SUCCESS, the sender is
        // the current user, and type is 1 for a group target and 0 otherwise.
        MessageInfo messageInfo2 = new MessageInfo();
        UserEntity userEntity = LocalConfig.getInstance().getUserInfo();
        messageInfo2.sessionId = sessionInfo.id;
        messageInfo2.header = userEntity.headImg;
        messageInfo2.nickname = userEntity.nickName;
        messageInfo2.uuid = UUID.randomUUID().toString().replaceAll("-", "");
        messageInfo2.sendState = MessageInfo.SendType.SUCCESS;
        messageInfo2.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        messageInfo2.sendTime = System.currentTimeMillis();
        messageInfo2.readTime = System.currentTimeMillis();
        // Long.parseLong throws NumberFormatException if the stored user id is not numeric.
        messageInfo2.fromId = Long.parseLong(userEntity.id);
        messageInfo2.toId = sessionInfo.toId;
        messageInfo2.userId = LocalConfig.getInstance().getUserInfo().id;
        messageInfo2.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
        // Only the fields of the chosen kind are copied into a new bean, and content holds that
        // bean as JSON. For any type other than 0, 1 or 2, messageType and content stay unset.
        if (type == 0) {
            messageInfo2.messageType = MessageInfo.MessageType.IMAGE;
            MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
            imageBean.imageUrl = this.messageInfo.image.imageUrl;
            imageBean.width = this.messageInfo.image.width;
            imageBean.height = this.messageInfo.image.height;
            imageBean.isQr = this.messageInfo.image.isQr;
            messageInfo2.image = imageBean;
            messageInfo2.content = new Gson().toJson(imageBean);
        } else if (type == 1) {
            messageInfo2.messageType = MessageInfo.MessageType.TEXT;
            MessageInfo.TextBean textBean = new MessageInfo.TextBean();
            textBean.content = this.messageInfo.text.content;
            messageInfo2.text = textBean;
            messageInfo2.content = new Gson().toJson(textBean);
        } else if (type == 2) {
            messageInfo2.messageType = MessageInfo.MessageType.H5;
            MessageInfo.H5Bean h5Bean = new MessageInfo.H5Bean();
            h5Bean.content = this.messageInfo.h5Bean.content;
            h5Bean.url = this.messageInfo.h5Bean.url;
            messageInfo2.h5Bean = h5Bean;
            messageInfo2.content = new Gson().toJson(h5Bean);
        }
        // Stores the message first, then updates and saves the session's latest message and time,
        // then hands the message to the IM client.
        LiteOrmDBUtil.insert(messageInfo2);
        sessionInfo.latelyMessage = new Gson().toJson(messageInfo2);
        sessionInfo.latelyTime = System.currentTimeMillis();
        LiteOrmDBUtil.insert(sessionInfo);
        IMSClientBootstrap.getInstance().sendMessage(messageInfo2);

        // Extra dialog text becomes a second TEXT message that follows the same store, update and
        // send steps, after the forwarded content.
        if (!TextUtils.isEmpty(text)) {
            MessageInfo messageInfo3 = new MessageInfo();
            messageInfo3.sessionId = sessionInfo.id;
            messageInfo3.header = userEntity.headImg;
            messageInfo3.nickname = userEntity.nickName;
            messageInfo3.uuid = UUID.randomUUID().toString().replaceAll("-", "");
            messageInfo3.sendState = MessageInfo.SendType.SUCCESS;
            messageInfo3.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            messageInfo3.sendTime = System.currentTimeMillis();
            messageInfo3.readTime = System.currentTimeMillis();
            messageInfo3.fromId = Long.parseLong(userEntity.id);
            messageInfo3.toId = sessionInfo.toId;
            messageInfo3.userId = LocalConfig.getInstance().getUserInfo().id;
            messageInfo3.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
            messageInfo3.messageType = MessageInfo.MessageType.TEXT;
            MessageInfo.TextBean textBean2 = new MessageInfo.TextBean();
            textBean2.content = text;
            messageInfo3.text = textBean2;
            messageInfo3.content = new Gson().toJson(textBean2);
            LiteOrmDBUtil.insert(messageInfo3);
            sessionInfo.latelyMessage = new Gson().toJson(messageInfo3);
            sessionInfo.latelyTime = System.currentTimeMillis();
            LiteOrmDBUtil.insert(sessionInfo);
            IMSClientBootstrap.getInstance().sendMessage(messageInfo3);
        }
        MLog.e("-----", "--确认 转发--个人聊天--结束");
        // For an H5 forward, any open ChatActivity is finished and a new one opens on the target
        // session. Other kinds only show a toast. In both cases this screen closes.
        if (type == 2) {
            //转发h5 关闭聊天页+进入聊天页
            MApplication.finishActivity(ChatActivity.class);
            Intent intent2 = new Intent(this, ChatActivity.class);
            intent2.putExtra("sessionInfo", sessionInfo);
            startActivity(intent2);
        } else {
            toast("消息已发送");
        }
        finish();
    }

    //转发到消息所在的当前会话
    private void forwardMyself() {
        // Used when the target is the message's own session. A content-only copy is built with the
        // same per-type copying as in forward.
        if (!NetworkUtils.isConnected(ForwardActivity.this)) {
            toast("网络连接不可用，请稍后再试！");
            return;
        }
        MessageInfo messageInfo = new MessageInfo();
        if (type == 0) {
            messageInfo.messageType = MessageInfo.MessageType.IMAGE;
            MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
            imageBean.imageUrl = this.messageInfo.image.imageUrl;
            imageBean.width = this.messageInfo.image.width;
            imageBean.height = this.messageInfo.image.height;
            imageBean.isQr = this.messageInfo.image.isQr;
            messageInfo.image = imageBean;
            messageInfo.content = new Gson().toJson(imageBean);
        } else if (type == 1) {
            messageInfo.messageType = MessageInfo.MessageType.TEXT;
            MessageInfo.TextBean textBean = new MessageInfo.TextBean();
            textBean.content = this.messageInfo.text.content;
            messageInfo.text = textBean;
            messageInfo.content = new Gson().toJson(textBean);
        } else if (type == 2) {
            messageInfo.messageType = MessageInfo.MessageType.H5;
            MessageInfo.H5Bean h5Bean = new MessageInfo.H5Bean();
            h5Bean.content = this.messageInfo.h5Bean.content;
            h5Bean.url = this.messageInfo.h5Bean.url;
            messageInfo.h5Bean = h5Bean;
            messageInfo.content = new Gson().toJson(h5Bean);
        }
        //收藏转发特殊处理
        if (isCollection) {
            UserEntity userEntity = LocalConfig.getInstance().getUserInfo();
            messageInfo.sessionId = sessionInfo.id;
            messageInfo.header = userEntity.headImg;
            messageInfo.nickname = userEntity.nickName;
            messageInfo.uuid = UUID.randomUUID().toString().replaceAll("-", "");
            messageInfo.sendState = MessageInfo.SendType.SUCCESS;
            messageInfo.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            messageInfo.sendTime = System.currentTimeMillis();
            messageInfo.readTime = System.currentTimeMillis();
            messageInfo.fromId = Long.parseLong(userEntity.id);
            messageInfo.toId = sessionInfo.toId;
            messageInfo.userId = LocalConfig.getInstance().getUserInfo().id;
            messageInfo.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
            int type2 = type;
            IMMessageEntity messageEntity = IMSClientBootstrap.getInstance().packageMessage(messageInfo);
            int key;
            // Maps type to the key passed to doForward: 0 gives 2, 1 gives 1, and any other value
            // passes through unchanged, so 2 gives 2.
            if (type == 0) {
                key = 2;
            } else if (type == 1) {
                key = 1;
            } else {
                key = type2;
            }
            String groupCode2;
            // groupCode is assigned only in onGetGroupDetailsSuccess. When it is still empty, the
            // target's toId is used as a string, for example toId 1234 gives "1234".
            if (TextUtils.isEmpty(groupCode)) {
                groupCode2 = messageInfo.toId + "";
            } else {
                groupCode2 = groupCode;
            }
            getPresenter().doForward(groupCode2, messageInfo.type, key, new Gson().toJson(messageEntity.m), messageInfo, true);
        } else {
            // A normal forward to the own session stores nothing here. It posts the copy, and then
            // the extra text as a separate TEXT message, on EventBus, and closes at once.
            EventBus.getDefault().post(messageInfo);
            if (!TextUtils.isEmpty(text)) {
                MessageInfo messageInfo4 = new MessageInfo();
                messageInfo4.messageType = MessageInfo.MessageType.TEXT;
                MessageInfo.TextBean textBean2 = new MessageInfo.TextBean();
                textBean2.content = text;
                messageInfo4.text = textBean2;
                messageInfo4.content = new Gson().toJson(textBean2);
                EventBus.getDefault().post(messageInfo4);
            }
            finish();
        }
    }

    //模糊查询
    private void searchChat() {
        // Runs on every non-empty change of the search box and rebuilds both result lists from the
        // cached friends and groups.
        MLog.e("-----", "处理搜索列表数据-- 开始-");
        //联系人
        List<ContactsEntity> contactsEntities = new ArrayList<>();
        for (int i = 0; i < contactsEntity.size(); i++) {
            // A single non-Chinese character is matched only against searchOneKey, the initials.
            // Anything longer, or any Chinese input, is matched against the full searchKey. Both
            // use a case-insensitive contains on the trimmed query, while the length test uses the
            // untrimmed text.
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchOneKey)) {
                    if (contactsEntity.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                        contactsEntities.add(contactsEntity.get(i));
                    }
                }
            } else {
                //多个字符或中文
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchKey)) {
                    if (contactsEntity.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                        contactsEntities.add(contactsEntity.get(i));
                    }
                }
            }
        }
        // The friend header shows only when at least one contact matched.
        tvUser.setVisibility(contactsEntities.size() > 0 ? View.VISIBLE : View.GONE);
        userAdapter.setNewData(contactsEntities);

        //群聊
        List<GroupEntity> groups = new ArrayList<>();
        // Groups are scanned from last to first, so matches appear in reverse list order. Their
        // keys are rebuilt on each call: strSearch joins the name, its initials and its full
        // spelling, and strOneSearch is the initials alone.
        for (int i = groupEntities.size() - 1; i >= 0; i--) {
            String strSearch = groupEntities.get(i).name + PinyinUtil.getFirstSpell(groupEntities.get(i).name) + PinyinUtil.getFullSpell(groupEntities.get(i).name);
            String strOneSearch = PinyinUtil.getFirstSpell(groupEntities.get(i).name);
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(strOneSearch)) {
                    if (strOneSearch.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                        groups.add(groupEntities.get(i));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(strSearch)) {
                    if (strSearch.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                        groups.add(groupEntities.get(i));
                    }
                }
            }
        }
        // The group header likewise shows only when some group matched.
        tvGroup.setVisibility(groups.size() > 0 ? View.VISIBLE : View.GONE);
        MLog.e("-----", "处理搜索列表数据-- 结束-");
        MLog.e("-----", "更新页面-");
        groupAdapter.setNewData(groups);
    }

    /**
     * Extra text entered in the dialog; null or empty means no second message is sent.
     */
    private String text;

    /**
     * Filled from a non-null group details response. forwardMyself prefers it over toId when it is
     * not empty.
     */
    private String groupCode;

    @Override
    public void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity) {
        MLog.e("-----", "--确认 转发--群消息--结束 --数据返回---");
        // The checks run in order, and the first failure shows a toast and stops the forward. A
        // null response skips every rule check and goes straight to forward.
        if (!NetworkUtils.isConnected(ForwardActivity.this)) {
            toast("网络连接不可用，请稍后再试！");
            return;
        }
        // Whole-group mute applies only when userType is "myJoin". A positive countDown blocks
        // sending regardless of userType.
        if (groupDetailsEntity != null && groupDetailsEntity.isForbidden && groupDetailsEntity.userType.equals("myJoin")) {
            toast("全员禁言，无法发送消息");
            return;
        }
        if (groupDetailsEntity != null && groupDetailsEntity.countDown > 0) {
            toast("已被禁言，无法发送消息");
            return;
        }
        // With ad filtering on, a "myJoin" member cannot forward text whose content passes
        // Utils.isHttpUrl or an image marked isQr. These checks use the original message's
        // messageType, not the type field.
        if (groupDetailsEntity != null && sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity.userType.equals("myJoin") && messageInfo.messageType == MessageInfo.MessageType.TEXT && Utils.isHttpUrl(messageInfo.text.content) && groupDetailsEntity.isAdFilter) {
            Toast.makeText(MApplication.context, "不支持的消息内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (groupDetailsEntity != null && sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity.userType.equals("myJoin") && messageInfo.messageType == MessageInfo.MessageType.IMAGE && messageInfo.image.isQr && groupDetailsEntity.isAdFilter) {
            Toast.makeText(MApplication.context, "不支持的消息内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (groupDetailsEntity != null) {
            groupCode = groupDetailsEntity.groupCode;
        }
        MLog.e("-----", "--确认 转发--群消息--结束 --数据返回- 结束--");
        // forward is called, not forwardMyself, because the own-session case returned earlier in
        // the dialog callback.
        forward();
    }

    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> contactsEntity) {
        MLog.e("-----", "获取服务器  好友列表数据-- 结束-");
        MLog.e("-----", "处理好友列表数据-- 开始-");
        //处理搜索key
        for (int i = 0; i < contactsEntity.size(); i++) {
            //好友昵称
            if (!TextUtils.isEmpty(contactsEntity.get(i).friendNickName)) {
                //中文
                contactsEntity.get(i).searchKey = contactsEntity.get(i).searchKey + contactsEntity.get(i).friendNickName;
                //首字母
                contactsEntity.get(i).searchKey = contactsEntity.get(i).searchKey + PinyinUtil.getFirstSpell(contactsEntity.get(i).friendNickName);
                //全拼
                contactsEntity.get(i).searchKey = contactsEntity.get(i).searchKey + PinyinUtil.getFullSpell(contactsEntity.get(i).friendNickName);
                //单个首字母
                contactsEntity.get(i).searchOneKey = contactsEntity.get(i).searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.get(i).friendNickName);
            }
            //名称
            if (!TextUtils.isEmpty(contactsEntity.get(i).friendName)) {
                //中文
                contactsEntity.get(i).searchKey = contactsEntity.get(i).searchKey + contactsEntity.get(i).friendName;
                //首字母
                contactsEntity.get(i).searchKey = contactsEntity.get(i).searchKey + PinyinUtil.getFirstSpell(contactsEntity.get(i).friendName);
                //全拼
                contactsEntity.get(i).searchKey = contactsEntity.get(i).searchKey + PinyinUtil.getFullSpell(contactsEntity.get(i).friendName);
                //单个首字母
                contactsEntity.get(i).searchOneKey = contactsEntity.get(i).searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.get(i).friendName);
            }
        }

        // With no history sessions, the whole friend list is shown at once, so the screen is not
        // empty.
        if (sessionInfos == null || sessionInfos.size() == 0) {
            tvUser.setVisibility(View.VISIBLE);
            userAdapter.setNewData(contactsEntity);
        }
        MLog.e("-----", "处理好友列表数据-- 结束-");
        // Kept as the source that searchChat filters.
        this.contactsEntity = contactsEntity;
    }

    @Override
    public void onGetGroupListSuccess(List<GroupEntity> groupEntities) {
        MLog.e("-----", "获取服务器  群组列表数据-- 结束-");
        // Groups are only cached here. They appear only as search results.
        this.groupEntities = groupEntities;
    }

    @Override
    public void onSearchFriendSuccess(AddFriendEntity addFriendEntity) {

    }

    @Override
    public void onForwardSuccess(Long sendTime, MessageInfo messageInfo, boolean isMe) {
        messageInfo.sendTime = sendTime;
        LiteOrmDBUtil.insert(messageInfo);
        sessionInfo.latelyMessage = new Gson().toJson(messageInfo);
        sessionInfo.latelyTime = System.currentTimeMillis();
        LiteOrmDBUtil.insert(sessionInfo);
        EventBus.getDefault().post(new ChatRefreshEvent());
        // After a 100 ms delay on the search view, the extra text is sent and the screen finishes,
        // with or without text.
        search.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(text)) {
                    // When isMe is true, the text is only posted on EventBus. Otherwise it is
                    // stored, set as the session's latest message and sent through the IM client.
                    // Its sendTime and readTime are the server time plus 10 ms, for example 1000
                    // gives 1010, so it orders after the forwarded message.
                    if (isMe) {
                        MessageInfo messageInfo4 = new MessageInfo();
                        messageInfo4.messageType = MessageInfo.MessageType.TEXT;
                        MessageInfo.TextBean textBean2 = new MessageInfo.TextBean();
                        textBean2.content = text;
                        messageInfo4.text = textBean2;
                        messageInfo4.content = new Gson().toJson(textBean2);
                        EventBus.getDefault().post(messageInfo4);
                    } else {
                        UserEntity userEntity = LocalConfig.getInstance().getUserInfo();
                        MessageInfo messageInfo2 = new MessageInfo();
                        messageInfo2.sessionId = sessionInfo.id;
                        messageInfo2.header = userEntity.headImg;
                        messageInfo2.nickname = userEntity.nickName;
                        messageInfo2.uuid = UUID.randomUUID().toString().replaceAll("-", "");
                        messageInfo2.sendState = MessageInfo.SendType.SUCCESS;
                        messageInfo2.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                        messageInfo2.sendTime = sendTime + 10;
                        messageInfo2.readTime = sendTime + 10;
                        messageInfo2.fromId = Long.parseLong(userEntity.id);
                        messageInfo2.toId = sessionInfo.toId;
                        messageInfo2.userId = LocalConfig.getInstance().getUserInfo().id;
                        messageInfo2.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
                        messageInfo2.messageType = MessageInfo.MessageType.TEXT;
                        MessageInfo.TextBean textBean2 = new MessageInfo.TextBean();
                        textBean2.content = text;
                        messageInfo2.text = textBean2;
                        messageInfo2.content = new Gson().toJson(textBean2);
                        LiteOrmDBUtil.insert(messageInfo2);
                        sessionInfo.latelyMessage = new Gson().toJson(messageInfo2);
                        sessionInfo.latelyTime = System.currentTimeMillis();
                        LiteOrmDBUtil.insert(sessionInfo);
                        IMSClientBootstrap.getInstance().sendMessage(messageInfo2);
                    }
                }
                finish();
            }
        }, 100);
    }

    @OnClick(R.id.clear)
    public void onViewClicked() {
        //清空搜索内容
        search.setText("");
    }

    /**
     * From the ISCOLLECTION extra; read only in forwardMyself to choose the doForward path.
     */
    private boolean isCollection;

    /**
     * The message being forwarded. Its sessionId identifies the source chat, and its content is
     * copied into every new message.
     */
    private MessageInfo messageInfo;
}
