/*
 * Lets the user pick a group member, choose a time value in SettingForbiddenActivity and then
 * forbid that member in the group. initWidget reads the group id, sets up the list, side bar and
 * search box, and requests the members. onGetGroupMembersSuccess turns the members into sorted
 * ContactsEntity rows with local remarks, search keys and index letters. A tap stores the member
 * id and opens SettingForbiddenActivity, whose result drives addForbidden. userId is the state
 * carried from the tap to that result, and onForbiddenSuccess closes the screen.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ChoiceForbiddenContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.ChoiceForbiddenPresenter;
import com.chat.cutepet.ui.adapter.ChoiceUserAdapter;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ChoiceForbiddenActivity extends BaseActivity<ChoiceForbiddenPresenter>implements ChoiceForbiddenContract.IChoiceForbiddenView{
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    private ChoiceUserAdapter adapter;
    private final static String[] DEFAULT_INDEX_ITEMS = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"
    };
    /**
     * Group id from the intent; 0 if the caller passed none.
     */
    private long groupId;
    /**
     * Member picked by the last tap, kept as a string until SettingForbiddenActivity returns.
     */
    private String userId;
    /**
     * Request code (16) that identifies the SettingForbiddenActivity result.
     */
    private final int REQUEST_TIME = 0x10;
    /**
     * Full sorted member list that the search box filters from and restores.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    @Override
    public ChoiceForbiddenPresenter initPresenter() {
        return new ChoiceForbiddenPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(false);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Jumps to the first member whose index letter matches; with no match the list stays where
        // it is.
        wavesidebar.setOnSelectIndexItemListener(s -> {
            for (int i=0;i<adapter.getData().size();i++){
                if (adapter.getData().get(i).pinyin.equals(s)){
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i,0);
                    break;
                }
            }
        });
        // Requested only after the adapter is set, so the member callback has an adapter to fill.
        getPresenter().getGroupMembers(groupId);
        adapter.setOnCheckedChangeListener((position, isChecked) -> {
            // position refers to the adapter's current data, which may be filtered.
            userId = adapter.getData().get(position).friendUserId + "";
            startActivityForResult(new Intent(ChoiceForbiddenActivity.this, SettingForbiddenActivity.class), REQUEST_TIME);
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
                if (s.length() > 0){
                    List<ContactsEntity> list = new ArrayList<>();
                    for (int i=0;i<contactsEntities.size();i++){
                        // One non-Chinese character is matched against searchOneKey only, while
                        // longer or Chinese input uses searchKey. Both are case-insensitive
                        // substring tests on the trimmed text.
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
                    adapter.setNewData(list);
                }else{
                    // Empty text shows every member again.
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_choice_forbidden;
    }

    @Override
    public void onForbiddenSuccess() {
        // Called after a successful addForbidden; shows a confirmation toast and closes the
        // picker.
        toast("禁言成功");
        finish();
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data) {
        // Cleared first, so a repeated callback replaces the members rather than appending to
        // them.
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean members : data) {
            ContactsEntity entity = new ContactsEntity();
            entity.friendNickName = members.nickName;
            entity.friendHead = members.headImg;
            // Member user ids must be numeric strings, or Long.parseLong throws.
            entity.friendUserId = Long.parseLong(members.userId);
            // A non-empty local remark for the member becomes friendName; if several match, the
            // last one in the list wins.
            List<UserMark> list = LocalConfig.getInstance().getUserMark();
            if (list != null && list.size() > 0) {
                for (UserMark userMark : list) {
                    if (userMark.userId == Long.parseLong(members.userId) && !TextUtils.isEmpty(userMark.mark)) {
                        entity.friendName = userMark.mark;
                    }
                }
            }
            // Search keys and index letter follow the same rules as ChoiceCardActivity. Nickname,
            // then remark, feed searchKey and searchOneKey. The letter comes from the remark, else
            // the nickname, else '#'.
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
            if (!TextUtils.isEmpty(entity.friendName)){
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendName);
            }else if (!TextUtils.isEmpty(entity.friendNickName)){
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendNickName);
            }else{
                entity.pinyin = "#";
            }
            contactsEntities.add(entity);
        }
        // '#' sorts last; the others compare case-insensitively by letter.
        Collections.sort(contactsEntities, (o1, o2) -> {
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) {
                return 1;
            } else if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) {
                return -1;
            } else {
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        });
        // The adapter shares this list instance with contactsEntities.
        adapter.setNewData(contactsEntities);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when SettingForbiddenActivity returns RESULT_OK, so a cancel leaves the member
        // untouched; time is 0 when the extra is absent.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK){
            int time = data.getIntExtra("time",0);
            getPresenter().addForbidden(groupId,userId,time);
        }
    }
}
