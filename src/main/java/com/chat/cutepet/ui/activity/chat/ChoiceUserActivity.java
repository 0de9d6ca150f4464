/*
 * Lets the user pick friends and create a group chat with them. loadData reads preselected user
 * ids from the CHECKEDUSER extra, sets up the list, index bar, check listener and search box, and
 * requests the friend list. onGetFriendListSuccess builds search keys and index letters, sorts the
 * friends, locks the preselected ones and fills the list. The confirm button sends checkedUser to
 * the presenter's createGroup. onCreateGroupSuccess makes sure a local session exists for the new
 * group, closes open chat screens and opens the group chat.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.ChoiceUserContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.ChoiceUserPresenter;
import com.chat.cutepet.ui.adapter.ChoiceUserAdapter;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceUserActivity extends BaseActivity<ChoiceUserPresenter> implements ChoiceUserContract.IChoiceUserView {

    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    @BindView(R.id.count)
    TextView count;
    private ChoiceUserAdapter adapter;
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    public static final String CHECKEDUSER = "checkedUser";
    /**
     * Holds user ids as strings. It starts with the ids passed in, so they are counted on the
     * button and sent with createGroup.
     */
    private ArrayList<String> checkedUser = new ArrayList<>();

    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    @Override
    public ChoiceUserPresenter initPresenter() {
        return new ChoiceUserPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void loadData() {
        super.loadData();
        // When the extra is missing, the list starts empty.
        checkedUser = getIntent().getStringArrayListExtra(CHECKEDUSER);
        if (checkedUser==null){
            checkedUser = new ArrayList<>();
        }

        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scrolls to the first entity in the current, possibly filtered, data whose pinyin equals
        // the touched letter; nothing happens when no entity has it.
        wavesidebar.setOnSelectIndexItemListener(s -> {
            for (int i=0;i<adapter.getData().size();i++){
                if (adapter.getData().get(i).pinyin.equals(s)){
                    ((LinearLayoutManager)groupList.getLayoutManager()).scrollToPositionWithOffset(i,0);
                    return;
                }
            }
        });
        getPresenter().getFriendList();
        // Ids are compared as strings built from friendUserId, so unchecking removes the first
        // equal string from checkedUser.
        adapter.setOnCheckedChangeListener((i, isCheck) -> {
            adapter.getData().get(i).isCheck = isCheck;
            if (isCheck) {
                checkedUser.add(adapter.getData().get(i).friendUserId + "");
            } else {
                checkedUser.remove(adapter.getData().get(i).friendUserId + "");
            }
            // Example: two preselected ids plus one newly checked friend give 确定(3) in the primary
            // colour. When the list is empty, the text is plain 确定 in grey.
            sure.setText("确定" + (checkedUser.size() > 0 ? "(" + checkedUser.size() + ")" : ""));
            sure.setTextColor(getResources().getColor(checkedUser.size() > 0 ? R.color.colorPrimary : R.color.text_gray));
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A single non-Chinese character is matched against the initials in searchOneKey.
                // Longer or Chinese input searches searchKey, which holds names, initials and full
                // spellings. Both sides are lower-cased, and empty text restores the full list.
                if (s.length()>0){
                    List<ContactsEntity> data = new ArrayList<>();
                    for (int i=0;i< contactsEntities.size();i++){
                        // a single non-Chinese character is matched against initials only
                        if (s.length()==1&&!PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                data.add(contactsEntities.get(i));
                            }
                        }else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                data.add(contactsEntities.get(i));
                            }
                        }
                    }
                    adapter.setNewData(data);
                }else {
                    adapter.setNewData(contactsEntities);
                }

            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_create_group;
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Does nothing when DoubleClickUtils reports a repeated tap. It also refuses, with a
        // toast, when no id is selected.
        if (DoubleClickUtils.isDouble()) return;
        if (checkedUser.size() == 0) {
            toast("请选择联系人");
            return;
        }
        getPresenter().createGroup(checkedUser);
    }

    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> datas) {

        // searchKey gets the nickname and the remark, each with its initials and full spelling,
        // while searchOneKey gets only the initials. pinyin prefers the remark, then the nickname,
        // then "#".
        for (ContactsEntity entity : datas) {
            if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.searchKey += entity.friendNickName + PinyinUtil.getFirstSpell(entity.friendNickName) + PinyinUtil.getFullSpell(entity.friendNickName);
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendNickName);
            }
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.searchKey += entity.friendName + PinyinUtil.getFirstSpell(entity.friendName) + PinyinUtil.getFullSpell(entity.friendName);
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendName);
            }
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendName);
            } else if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendNickName);
            } else {
                entity.pinyin = "#";
            }
        }

        // Puts "#" entries last and orders the rest by pinyin ignoring case. The index bar's
        // first-match scroll depends on this order.
        Collections.sort(datas, (entity1, entity2) -> {
            if (entity1.pinyin.equals("#")&&!entity2.pinyin.equals("#")){
                return 1;
            }else if (!entity1.pinyin.equals("#")&&entity2.pinyin.equals("#")){
                return -1;
            }else {
                return entity1.pinyin.compareToIgnoreCase(entity2.pinyin);
            }
        });
        // users passed in as already selected stay checked and cannot be unchecked
        for (int i=0;i<datas.size();i++){
            for (int i1=0;i1<checkedUser.size();i1++){
                if (TextUtils.equals(checkedUser.get(i1),datas.get(i).friendUserId+"")){
                    datas.get(i).canCheck = false;
                    datas.get(i).isCheck = true;
                }
            }
        }
        // The button starts as 创建 with the preselected count and changes to the 确定 form after the
        // first check change.
        sure.setText("创建("+(checkedUser.size())+")");
        count.setText(datas.size()+"位联系人");
        // From here on, search filters this sorted list. Until the friend list arrives the list is
        // empty, so any search shows nothing.
        contactsEntities = datas;
        adapter.setNewData(datas);
    }

    @Override
    public void onCreateGroupSuccess(GroupEntity groupEntity) {
        // An existing session for the group is reused as it is. Only a new session gets a first
        // message stored locally and a push tag.
        SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(groupEntity.id,SessionInfo.GROUP);
        if (sessionInfo==null){
            sessionInfo = new SessionInfo();
            sessionInfo.toId = groupEntity.id;
            sessionInfo.name = groupEntity.name;
            sessionInfo.header = groupEntity.headImg;
            sessionInfo.sessionType = SessionInfo.GROUP;
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.messageType = MessageInfo.MessageType.TEXT;
            MessageInfo.TextBean textBean = new MessageInfo.TextBean();
            textBean.content = "创建了群聊";
            messageInfo.text = textBean;
            // The text bean is stored as JSON in content, and then the whole MessageInfo is
            // serialized into latelyMessage, so the latest message holds JSON nested inside JSON.
            String json = new Gson().toJson(textBean);
            messageInfo.content = json;
            messageInfo.nickname = LocalConfig.getInstance().getUserInfo().nickName;
            sessionInfo.latelyMessage = new Gson().toJson(messageInfo);
            sessionInfo.latelyTime = System.currentTimeMillis();
            // Ties the new session to the logged-in account read from LocalConfig.
            sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
            LiteOrmDBUtil.insert(sessionInfo);
            String[] tags  = {groupEntity.id+""};
            // Binds the group id as a push tag. Both callbacks are empty, so neither success nor
            // failure changes anything here.
            PushServiceFactory.getCloudPushService().bindTag(1, tags, null, new CommonCallback() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailed(String s, String s1) {

                }
            });
        }
        // Asks MApplication to finish any single-chat info and chat screens, then opens the group
        // chat with the session and finishes this screen.
        MApplication.finishActivity(SingleChatInfoActivity.class);
        MApplication.finishActivity(ChatActivity.class);
        Intent intent = new Intent(this,ChatActivity.class);
        intent.putExtra("sessionInfo",sessionInfo);
        startActivity(intent);
        finish();
    }
}
