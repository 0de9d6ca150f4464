/*
 * Shows the members of a group chat in a searchable, letter-indexed list and opens
 * MemberSearchActivity for whichever member is tapped. initWidget reads the SessionInfo extra,
 * wires the list, the side bar and the search box, and then asks the presenter for the members of
 * sessionInfo.toId. onGetGroupMembersSuccess turns each member into a ContactsEntity with search
 * keys and an index letter, sorts the entries and shows them. contactsEntities is the state shared
 * by these steps: the search box filters copies out of it, and the side bar scrolls within
 * whatever list the adapter currently holds.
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
import com.chat.cutepet.contract.ChoiceMemberSearchContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.ChoiceMemberSearchPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.adapter.ChoiceUserAdapter;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ChoiceMemberSearchActivity extends BaseActivity<ChoiceMemberSearchPresenter> implements ChoiceMemberSearchContract.IChoiceMemberSearchView {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    private ChoiceUserAdapter adapter;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    private SessionInfo sessionInfo;
    /**
     * Side-bar letters; "#" comes last to match the sort in onGetGroupMembersSuccess, which puts
     * "#" entries at the end.
     */
    private final static String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Full, sorted member list, rebuilt on every member load; filtering never changes it, so
     * clearing the search box can show it again.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();

    @Override
    public IBasePresenter initPresenter() {
        return new ChoiceMemberSearchPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The extra must be present: its toId is read below to request members, and a missing
        // extra throws NullPointerException there.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(false);

        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scrolls to the first shown row whose pinyin equals the tapped letter and puts it at the
        // top; rows [A, C, M, M] and a tap on "M" give position 2. If no row has that letter,
        // nothing happens. Rows are only grouped because the list is sorted.
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    Objects.requireNonNull((LinearLayoutManager) groupList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        // Rows appear only once onGetGroupMembersSuccess runs; until then the list is empty.
        getPresenter().getGroupMembers(sessionInfo.toId);

        // position indexes adapter.getData(), which is the filtered list while a search is active,
        // so the tapped row's own friendUserId is the one sent.
        adapter.setOnCheckedChangeListener((position, isChecked) -> {
            Intent intent = new Intent(this, MemberSearchActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            intent.putExtra("userId", adapter.getData().get(position).friendUserId);
            startActivity(intent);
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
                // Each edit filters the full list again from scratch, so deleting characters
                // widens the result. Matching is a case-insensitive substring test on the trimmed
                // text.
                if (s.length() > 0) {
                    List<ContactsEntity> contactsEntityList = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        // A single non-Chinese character is matched against the initials only
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            // The length test uses the untrimmed text, so a single space also
                            // lands here; it trims to "", which any non-empty key contains.
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                contactsEntityList.add(contactsEntities.get(i));
                            }

                        } else if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {

                            contactsEntityList.add(contactsEntities.get(i));
                        }

                    }
                    // The matches go into a new list, which leaves contactsEntities intact.
                    adapter.setNewData(contactsEntityList);
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_choice_member_search;
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBeans) {
        // Clearing first makes a repeated delivery replace the list rather than append to it.
        contactsEntities.clear();
        for (int i = 0; i < membersBeans.size(); i++) {
            ContactsEntity contactsEntity = new ContactsEntity();
            contactsEntity.friendNickName = membersBeans.get(i).nickName;
            contactsEntity.friendHead = membersBeans.get(i).headImg;
            // userId arrives as a string; Long.parseLong throws NumberFormatException if it is not
            // numeric.
            contactsEntity.friendUserId = Long.parseLong(membersBeans.get(i).userId);
            // Looks up a stored mark for this member; when several non-empty marks share the user
            // id, the last one wins because each match overwrites friendName.
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            if (userMark != null && userMark.size() > 0) {
                for (UserMark mark : userMark) {
                    if (mark.userId == Long.parseLong(membersBeans.get(i).userId) && !TextUtils.isEmpty(mark.mark)) {
                        contactsEntity.friendName = mark.mark;
                    }
                }
            }
            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                // searchKey holds each name in three forms, as written, as getFirstSpell and as
                // getFullSpell, with the nickname first and then the mark name, so a longer query
                // can hit either name. searchOneKey holds only the getFirstSpell parts and is used
                // for single-character queries.
                contactsEntity.searchKey += contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName) + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey += contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName) + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }

            // The index letter prefers the mark name over the nickname, and "#" is used when both
            // are empty.
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }
            contactsEntities.add(contactsEntity);
        }
        // Entries indexed under "#" go last
        Collections.sort(contactsEntities, (o1, o2) -> {
            // When exactly one side is "#", that side sorts after the other; otherwise the letters
            // are compared ignoring case. For example, ["#", "b", "A"] sorts to ["A", "b", "#"].
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) {
                return 1;
            } else if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) {
                return -1;
            } else {
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        });
        // Sorting happens before display so the side bar finds each letter's first row.
        adapter.setNewData(contactsEntities);
    }
}
