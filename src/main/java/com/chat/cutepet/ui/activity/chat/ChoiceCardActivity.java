/*
 * Lets the user pick a friend from a sorted, searchable list and turns that choice into a card
 * message. loadData sets up the list, side bar and search box, then asks the presenter for
 * friends. The friends come back to onGetFriendListSuccess, which gives each one search keys and
 * an index letter, sorts them and keeps them as the master list. The side bar and search box then
 * only scroll or filter what the adapter shows. Tapping an entry posts the card through EventBus
 * when no contact came in the intent; otherwise it sends that contact's card straight to the
 * tapped friend and reopens the chat.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.ChoiceCardContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.im.IMSClientBootstrap;
import com.chat.cutepet.presenter.ChoiceCardPresenter;
import com.chat.cutepet.ui.adapter.ChoiceUserAdapter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ChoiceCardActivity extends BaseActivity<ChoiceCardPresenter>implements ChoiceCardContract.IChoiceCardView{
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    private ChoiceUserAdapter adapter;
    /**
     * Letters shown on the side bar; '#' is the bucket that onGetFriendListSuccess gives to
     * entries with neither a name nor a nickname.
     */
    private final static String[] DEFAULT_INDEX_ITEMS = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"
    };
    /**
     * Intent extra key for an optional ContactsEntity; whether it is present decides which path
     * the tap handler takes.
     */
    public static final String CONTACTS = "Contacts";
    private ContactsEntity contactsEntity;
    /**
     * Full sorted friend list; the adapter may hold a filtered list instead, so the search box
     * filters from this one and restores it.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();

    @Override
    public ChoiceCardPresenter initPresenter() {
        return new ChoiceCardPresenter(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Null when the caller passed no contact, which is the case the EventBus path handles.
        contactsEntity = (ContactsEntity) getIntent().getSerializableExtra(CONTACTS);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(false);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scrolls so the first entry whose index letter equals the tapped letter sits at the top;
        // this relies on the list being sorted by that letter, and nothing happens if no entry has
        // it.
        wavesidebar.setOnSelectIndexItemListener(s -> {
            for (int i=0;i<adapter.getData().size();i++){
                if (adapter.getData().get(i).pinyin.equals(s)){
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i,0);
                    break;
                }
            }
        });
        // Requested only after the adapter is set, so onGetFriendListSuccess always has an adapter
        // to fill.
        getPresenter().getFriendList();
        // position indexes adapter.getData(), which is the filtered list while a search is active,
        // not contactsEntities.
        adapter.setOnCheckedChangeListener((position, isChecked) -> {
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.messageType = MessageInfo.MessageType.CARD;
            MessageInfo.CardBean cardBean = new MessageInfo.CardBean();
            // With no passed contact the card describes the tapped friend; with one, the card
            // describes the passed contact and the tapped friend becomes the recipient.
            if (contactsEntity == null){
                cardBean.header = adapter.getData().get(position).friendHead;
                cardBean.nickname = adapter.getData().get(position).friendNickName;
                cardBean.uuid = adapter.getData().get(position).uid;
            }else{
                cardBean.header = contactsEntity.friendHead;
                cardBean.nickname = contactsEntity.friendNickName;
                cardBean.uuid = contactsEntity.uid;
            }
            messageInfo.card = cardBean;
            // The card is also serialised into content, so the message carries it as JSON text.
            messageInfo.content = new Gson().toJson(cardBean);
            if (this.contactsEntity != null){
                // Closes any open chat screen before a new one for the recipient is started below.
                MApplication.finishActivity(ChatActivity.class);
                // Reuses the stored session found for the recipient's user id (with 0 as the
                // second argument) when there is one; otherwise it creates and stores a
                // single-chat session first, so the message below has a session to point at.
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(adapter.getData().get(position).friendUserId, 0);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = adapter.getData().get(position).friendUserId;
                    sessionInfo.header = adapter.getData().get(position).friendHead;
                    sessionInfo.name = adapter.getData().get(position).friendNickName;
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.latelyMessage = new Gson().toJson(sessionInfo);
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                UserEntity userEntity = LocalConfig.getInstance().getUserInfo();
                messageInfo.sessionId = sessionInfo.id;
                messageInfo.header = userEntity.headImg;
                // A random UUID with its hyphens removed (32 hex characters) identifies the
                // message.
                messageInfo.uuid = UUID.randomUUID().toString().replaceAll("-", "");
                messageInfo.nickname = userEntity.nickName;
                // Marked as sending, then stored locally before it goes out through the IM client.
                messageInfo.sendState = MessageInfo.SendType.SENDING;
                messageInfo.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                messageInfo.sendTime = System.currentTimeMillis();
                // Long.parseLong throws if the stored user id is not numeric.
                messageInfo.fromId = Long.parseLong(userEntity.id);
                messageInfo.toId = sessionInfo.toId;
                messageInfo.userId = userEntity.id;
                // 1 for a group session, 0 otherwise; a session created just above is always
                // SINGLE, so it gets 0.
                messageInfo.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
                LiteOrmDBUtil.insert(messageInfo);
                // The session is saved again with this message as its latest message and time.
                sessionInfo.latelyMessage = new Gson().toJson(messageInfo);
                sessionInfo.latelyTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(sessionInfo);
                IMSClientBootstrap.getInstance().sendMessage(messageInfo);
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
            }else{
                // With no passed contact, whatever subscribes to MessageInfo on EventBus receives
                // the card.
                EventBus.getDefault().post(messageInfo);
            }
            // Both paths close the picker.
            finish();
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list.
                if (s.length() > 0){
                    List<ContactsEntity> list = new ArrayList<>();
                    for (int i=0;i<contactsEntities.size();i++){
                        // A single non-Chinese character is matched only against searchOneKey,
                        // which holds getFirstSpell values. Longer or Chinese input is matched
                        // against searchKey, which also holds the names and getFullSpell values.
                        // Both are case-insensitive substring tests on the trimmed text, so typing
                        // 'z' keeps entries whose searchOneKey contains z or Z.
                        if (s.length() == 1 && ! PinyinUtil.isChinese(search.getText().toString())){
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())){
                                list.add(contactsEntities.get(i));
                            }
                        }else{
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())){
                                list.add(contactsEntities.get(i));
                            }
                        }
                    }
                    // Only the adapter gets the filtered list; contactsEntities keeps every entry.
                    adapter.setNewData(list);
                }else{
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> list) {
        // Builds each entry's search keys from its nickname and, if present, its name, appending
        // them to whatever the fields already held.
        for (ContactsEntity entity : list){
            if (!TextUtils.isEmpty(entity.friendNickName)){
                entity.searchKey += entity.friendNickName
                        + PinyinUtil.getFirstSpell(entity.friendNickName)
                        + PinyinUtil.getFullSpell(entity.friendNickName);
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendNickName);
            }
            if (!TextUtils.isEmpty(entity.friendName)){
                entity.searchKey += entity.friendName
                        + PinyinUtil.getFirstSpell(entity.friendName)
                        + PinyinUtil.getFullSpell(entity.friendName);
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendName);
            }
            // The index letter comes from the name when present, else the nickname, else '#'.
            if (!TextUtils.isEmpty(entity.friendName)){
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendName);
            }else if (!TextUtils.isEmpty(entity.friendNickName)){
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendNickName);
            }else{
                entity.pinyin = "#";
            }
        }
        // Entries with '#' sort after all others; the rest compare case-insensitively, so 'b',
        // '#', 'A' ends up as 'A', 'b', '#'.
        Collections.sort(list, (o1, o2) -> {
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) {
                return 1;
            } else if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) {
                return -1;
            } else {
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        });
        // Kept as the master list and handed to the adapter as the same instance, not a copy.
        contactsEntities = list;
        adapter.setNewData(list);
    }

    @Override
    public int getResId() {
        return R.layout.activity_choice_card;
    }
}
