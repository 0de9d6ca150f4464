/*
 * Lets the user pick a recent chat, a friend or a group and share the goods item passed in the
 * launching intent with it. initWidget reads the goods from the intent and loads this user's
 * forward sessions from the local database, pinned ones first. It also asks the presenter for
 * friends and groups, which come back through onGetFriendListSuccess and onGetGroupListSuccess and
 * are kept as the pool that searchChat filters while the user types. Tapping any entry finds or
 * creates a SessionInfo and shows ShareGoodsDialog. On confirm it closes any open ChatActivity,
 * opens a new one for that session, and 500 ms later sendGoods posts the goods message (and any
 * typed note) on EventBus and finishes.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.SearchContactsContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GoodsDetailsEntity;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.HttpDataEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.event.ChatRefreshEvent;
import com.chat.cutepet.http.HttpProxy;
import com.chat.cutepet.model.ForwardModel;
import com.chat.cutepet.presenter.SearchContactsPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.adapter.ChatSearchChatAdapter;
import com.chat.cutepet.ui.adapter.ChatSearchGroupAdapter;
import com.chat.cutepet.ui.adapter.ChatSearchUserAdapter;
import com.chat.cutepet.ui.widget.ShareGoodsDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:分享商品
 */
public class ShareGoodsActivity extends BaseActivity<SearchContactsPresenter> implements SearchContactsContract.ISearchContactsView {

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
    /**
     * Sessions shown in chatList, pinned ones first; onGetFriendListSuccess also checks whether it
     * is empty.
     */
    private List<SessionInfo> sessionInfos = new ArrayList<>();
    /**
     * Friend pool that searchChat filters; it stays empty until onGetFriendListSuccess replaces
     * it, so searches typed before then find no friends.
     */
    private List<ContactsEntity> contactsEntity = new ArrayList<>();
    /**
     * Group pool that searchChat filters; onGetGroupListSuccess replaces it.
     */
    private List<GroupEntity> groupEntities = new ArrayList<>();
    private ChatSearchUserAdapter userAdapter;
    private ChatSearchChatAdapter chatAdapter;
    private ChatSearchGroupAdapter groupAdapter;
    private GoodsDetailsEntity detailsEntity;
    private boolean isCollection;
    /**
     * Note typed in the dialog, kept in a field because sendGoods reads it later from a delayed
     * callback; each confirmed share overwrites it.
     */
    private String text;

    @Override
    public IBasePresenter initPresenter() {
        return new SearchContactsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_share_goods;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The extra key must match the launching intent's spelling exactly, or detailsEntity stays
        // null.
        detailsEntity = (GoodsDetailsEntity) getIntent().getSerializableExtra("goodsDeatils");
        isCollection = getIntent().getBooleanExtra("isCollection", false);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query hides the recent-chat section and shows filtered friends and
                // groups. An empty query restores the recent chats and empties both result lists.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() > 0) {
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
        // Sessions are scoped to the signed-in user's id.
        List<SessionInfo> sessionInfoList = LiteOrmDBUtil.getForwardSessionInfo(LocalConfig.getInstance().getUserInfo().id);
        List<SessionInfo> sessionInfoOverheadTimeList = new ArrayList<>();
        // Splits sessions into unpinned (overheadTime 0) and pinned, keeping database order within
        // each. For example, A(0), B(5), C(0), D(9) becomes B, D, A, C after the addAll below.
        for (int i = 0; i < sessionInfoList.size(); i++) {
            if (sessionInfoList.get(i).overheadTime == 0) {
                sessionInfos.add(sessionInfoList.get(i));
            } else {
                sessionInfoOverheadTimeList.add(sessionInfoList.get(i));
            }
        }
        // Pinned sessions go in at index 0, ahead of the unpinned ones already added.
        sessionInfos.addAll(0, sessionInfoOverheadTimeList);
        //会话列表
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatSearchChatAdapter();
        chatList.setAdapter(chatAdapter);
        // The recent-chat header is hidden when this user has no sessions.
        tvChat.setVisibility(sessionInfos.size() <= 0 ? View.GONE : View.VISIBLE);
        chatAdapter.setNewData(sessionInfos);
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Re-reads the session from the database by toId and sessionType, so the intent
            // carries the stored record and not the adapter's copy.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(chatAdapter.getData().get(position).toId, chatAdapter.getData().get(position).sessionType);
            ShareGoodsDialog dialog = new ShareGoodsDialog(this);
            dialog.setOnDialogClickListener((text) -> {
                ShareGoodsActivity.this.text = text;
                // Closes any open chat screen first, so the new ChatActivity is the only one left
                // for the chosen session.
                MApplication.finishActivity(ChatActivity.class);
                Intent toChatIntent = new Intent(this, ChatActivity.class);
                toChatIntent.putExtra("sessionInfo", sessionInfo);
                startActivity(toChatIntent);
                // startActivity returns before the new screen exists, so sending is deferred by
                // 500 ms until after it has been launched.
                search.postDelayed(() -> sendGoods(sessionInfo), 500);
            });
            dialog.show(sessionInfo, detailsEntity);
        });
        userList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new ChatSearchUserAdapter();
        userList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Looks up an existing single-chat session by friend id with type code 0. If none
            // exists, one is built from the friend's data and saved so the chat screen has a
            // record to open.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(userAdapter.getData().get(position).friendUserId, 0);
            if (sessionInfo == null) {
                //重新创建
                sessionInfo = new SessionInfo();
                sessionInfo.toId = userAdapter.getData().get(position).friendUserId;
                sessionInfo.header = userAdapter.getData().get(position).friendHead;
                sessionInfo.name = userAdapter.getData().get(position).friendNickName;
                sessionInfo.sessionType = SessionInfo.SINGLE;
                // latelyTime set to now gives the new session a current timestamp.
                sessionInfo.latelyTime = System.currentTimeMillis();
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            ShareGoodsDialog dialog = new ShareGoodsDialog(this);
            // The lambda needs an effectively final copy because sessionInfo may be reassigned
            // above.
            SessionInfo finalSessionInfo = sessionInfo;
            dialog.setOnDialogClickListener((text) -> {
                ShareGoodsActivity.this.text = text;
                MApplication.finishActivity(ChatActivity.class);
                Intent toChatIntent = new Intent(this, ChatActivity.class);
                toChatIntent.putExtra("sessionInfo", finalSessionInfo);
                startActivity(toChatIntent);
                search.postDelayed(() -> sendGoods(finalSessionInfo), 500);
            });
            dialog.show(sessionInfo, detailsEntity);
        });
        //群组列表
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new ChatSearchGroupAdapter();
        groupList.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Same lookup-or-create as for friends, but keyed by group id with type code 1 and
            // saved as a GROUP session.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(groupAdapter.getData().get(position).id, 1);
            if (sessionInfo == null) {
                //重新创建
                sessionInfo = new SessionInfo();
                sessionInfo.toId = groupAdapter.getData().get(position).id;
                sessionInfo.header = groupAdapter.getData().get(position).headImg;
                sessionInfo.name = groupAdapter.getData().get(position).name;
                sessionInfo.sessionType = SessionInfo.GROUP;
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                sessionInfo.latelyTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(sessionInfo);
            }
            ShareGoodsDialog dialog = new ShareGoodsDialog(this);
            // Effectively final copy for the lambda, as with the friend list.
            SessionInfo finalSessionInfo1 = sessionInfo;
            dialog.setOnDialogClickListener((text) -> {
                ShareGoodsActivity.this.text = text;
                MApplication.finishActivity(ChatActivity.class);
                Intent toChatIntent = new Intent(this, ChatActivity.class);
                toChatIntent.putExtra("sessionInfo", finalSessionInfo1);
                startActivity(toChatIntent);
                search.postDelayed(() -> sendGoods(finalSessionInfo1), 500);
            });
            dialog.show(sessionInfo, detailsEntity);
        });
        //获取群组好友列表
        getPresenter().getFriendList();
        getPresenter().getGroupList();
    }

    /**
     * Builds a GOODS message from detailsEntity, with the bean serialized to JSON in content as
     * well as set on the goods field, and posts it on EventBus. If the dialog note is non-empty, a
     * TEXT message is posted after it, so the goods arrive first. Nothing is saved to the database
     * here. The activity finishes once both posts are made.
     */
    private void sendGoods(SessionInfo sessionInfo) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.messageType = MessageInfo.MessageType.GOODS;
        MessageInfo.GoodsBean goodsBean = new MessageInfo.GoodsBean();
        goodsBean.goodsId = detailsEntity.id;
        goodsBean.imageUrl = detailsEntity.firstImg;
        goodsBean.title = detailsEntity.goodsName;
        goodsBean.price = detailsEntity.goodsPrice;
        messageInfo.goods = goodsBean;
        messageInfo.content = new Gson().toJson(goodsBean);
        EventBus.getDefault().post(messageInfo);
        if (!TextUtils.isEmpty(text)) {
            MessageInfo textMessage = new MessageInfo();
            textMessage.messageType = MessageInfo.MessageType.TEXT;
            MessageInfo.TextBean textBean = new MessageInfo.TextBean();
            textBean.content = text;
            textMessage.text = textBean;
            textMessage.content =  new Gson().toJson(textBean);
            EventBus.getDefault().post(textMessage);
        }
        finish();
    }

    private void forward(String toId, int sessionType, int messageType, String content, String intputText, MessageInfo messageInfo) {
        ForwardModel forwardModel = HttpProxy.getInstance().getRetrofit().create(ForwardModel.class);
        forwardModel.forward(toId, sessionType, messageType, content)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<Long>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(HttpDataEntity<Long> response) {
                        if (response.status != 0) {
                            toast(response.message);
                            return;
                        } else {
                            messageInfo.sendTime = response.data;
                            LiteOrmDBUtil.insert(messageInfo);
                            EventBus.getDefault().post(new ChatRefreshEvent());
                            chatList.postDelayed(()->{
                                if (!TextUtils.isEmpty(intputText)) {
                                    MessageInfo info = new MessageInfo();
                                    info.messageType = MessageInfo.MessageType.TEXT;
                                    MessageInfo.TextBean textBean = new MessageInfo.TextBean();
                                    textBean.content = intputText;
                                    info.text = textBean;
                                    info.content = new Gson().toJson(textBean);
                                    EventBus.getDefault().post(info);
                                }
                                finish();
                            },100);
                        }
                    }
                });
    }

    /**
     * Rebuilds both result lists from the cached pools for the current query. A single non-Chinese
     * character is matched against searchOneKey, the initials only. Anything longer, or a Chinese
     * character, is matched against searchKey, which also holds names and full spellings. Both are
     * case-insensitive and use the trimmed query. For example, "z" tests only initials, while "zh"
     * tests searchKey.
     */
    private void searchChat() {
        List<ContactsEntity> contactsList = new ArrayList<>();
        for (int i = 0; i < contactsEntity.size(); i++) {
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchOneKey)) {
                    if (contactsEntity.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                        contactsList.add(contactsEntity.get(i));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchKey)) {
                    if (contactsEntity.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                        contactsList.add(contactsEntity.get(i));
                    }
                }
            }
        }
        // The friends header is shown only when at least one friend matches.
        tvUser.setVisibility(contactsList.size() > 0 ? View.VISIBLE : View.GONE);
        userAdapter.setNewData(contactsList);
        // Groups are matched on their raw name with a case-sensitive substring test, without
        // pinyin keys.
        List<GroupEntity> groupList = new ArrayList<>();
        for (int i = 0; i < groupEntities.size(); i++) {
            if (groupEntities.get(i).name.contains(search.getText().toString().trim())) {
                groupList.add(groupEntities.get(i));
            }
        }
        tvGroup.setVisibility(groupList.size() <= 0 ? View.GONE : View.VISIBLE);
        groupAdapter.setNewData(groupList);
    }

    @Override
    public void onGetGroupListSuccess(List<GroupEntity> entityList) {
        // Replaces the group pool; later searches use the new list.
        groupEntities = entityList;
    }

    @Override
    public void onSearchFriendSuccess(AddFriendEntity response) {

    }

    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> entityList) {
        // For each friend, appends nickname plus its first-letter and full spellings to searchKey,
        // and the first-letter spelling to searchOneKey, then repeats this for friendName. Blank
        // names are skipped.
        for (int i = 0; i < entityList.size(); i++) {
            if (!TextUtils.isEmpty(entityList.get(i).friendNickName)) {
                entityList.get(i).searchKey += entityList.get(i).friendNickName + PinyinUtil.getFirstSpell(entityList.get(i).friendNickName) + PinyinUtil.getFullSpell(entityList.get(i).friendNickName);
                entityList.get(i).searchOneKey += PinyinUtil.getFirstSpell(entityList.get(i).friendNickName);
            }
            if (!TextUtils.isEmpty(entityList.get(i).friendName)) {
                entityList.get(i).searchKey += entityList.get(i).friendName + PinyinUtil.getFirstSpell(entityList.get(i).friendName) + PinyinUtil.getFullSpell(entityList.get(i).friendName);
                entityList.get(i).searchOneKey += PinyinUtil.getFirstSpell(entityList.get(i).friendName);
            }
        }
        // With no recent sessions there is nothing else to pick from, so the full friend list is
        // shown at once.
        if (sessionInfos == null || sessionInfos.size() == 0) {
            tvUser.setVisibility(View.VISIBLE);
            userAdapter.setNewData(entityList);
        }
        // Stores the enriched list as the pool searchChat filters.
        contactsEntity = entityList;
    }

    /**
     * The clear icon is visible only while the query is non-empty.
     */
    @OnClick(R.id.clear)
    public void onViewClicked() {
        // Setting empty text fires afterTextChanged, which restores the recent-chat view and
        // empties the result lists.
        search.setText("");
    }
}
