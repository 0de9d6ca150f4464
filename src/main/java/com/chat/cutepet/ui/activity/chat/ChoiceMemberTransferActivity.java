/*
 * Lists a group's members, leaving out the current user, so one can be chosen as a transfer
 * target; tapping a row opens GroupTransferActivity. initWidget reads the SessionInfo extra, sets
 * up the list, side bar and search box, and requests the members of sessionInfo.toId.
 * onGetGroupMembersSuccess builds, sorts and shows ContactsEntity rows in contactsEntities. The
 * search box filters copies of that list, and the side bar scrolls within whichever list the
 * adapter shows.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ChoiceMemberTransferActivity extends BaseActivity<ChoiceMemberSearchPresenter> implements ChoiceMemberSearchContract.IChoiceMemberSearchView {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    private ChoiceUserAdapter adapter;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    private SessionInfo sessionInfo;
    /**
     * Index letters for the side bar, with "#" last to match the sort that places "#" entries at
     * the end.
     */
    private final static String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Unfiltered, sorted candidate list; searches read from it, and an empty query shows it again.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();

    @Override
    public IBasePresenter initPresenter() {
        return new ChoiceMemberSearchPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // toId from this extra is used for the member request and for the groupId sent on tap, so
        // the extra must exist or a NullPointerException follows.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(false);

        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Jumps to the first displayed row whose pinyin equals the chosen letter, putting it at
        // the top. If no displayed row has that letter, the list does not move.
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    Objects.requireNonNull((LinearLayoutManager) groupList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        getPresenter().getGroupMembers(sessionInfo.toId);

        // The tapped row is read from the adapter's current data, so a filtered position maps to
        // the right member. The whole entity is sent as a Serializable extra, and the group id as
        // a decimal string.
        adapter.setOnCheckedChangeListener((position, isChecked) -> {
            Intent intent = new Intent(this, GroupTransferActivity.class);
            intent.putExtra("ContactsEntity", (Serializable) adapter.getData().get(position));
            intent.putExtra("groupId", sessionInfo.toId + "");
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
                // Rebuilds the match list from the full list on every edit, comparing trimmed,
                // lower-cased text. A query of "z" checks only initials, while "zh" checks every
                // form in searchKey.
                if (s.length() > 0) {
                    List<ContactsEntity> contactsEntityList = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        // A single non-Chinese character is matched against the initials only
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            // Because only the untrimmed length is tested here, a lone space trims
                            // to "" and matches every entry with a non-empty searchOneKey.
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                contactsEntityList.add(contactsEntities.get(i));
                            }

                        } else if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {

                            contactsEntityList.add(contactsEntities.get(i));
                        }

                    }
                    // The filtered list is separate, so contactsEntities is never narrowed.
                    adapter.setNewData(contactsEntityList);
                } else {
                    // An empty box restores every candidate.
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
        // Clearing first makes each new delivery replace the previous candidates.
        contactsEntities.clear();
        for (int i = 0; i < membersBeans.size(); i++) {
            ContactsEntity contactsEntity = new ContactsEntity();
            contactsEntity.friendNickName = membersBeans.get(i).nickName;
            contactsEntity.friendHead = membersBeans.get(i).headImg;
            // A non-numeric userId makes Long.parseLong throw NumberFormatException.
            contactsEntity.friendUserId = Long.parseLong(membersBeans.get(i).userId);
            // Applies stored marks by numeric user id; if more than one non-empty mark matches,
            // the last one is kept.
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            if (userMark != null && userMark.size() > 0) {
                for (UserMark mark : userMark) {
                    if (mark.userId == Long.parseLong(membersBeans.get(i).userId) && !TextUtils.isEmpty(mark.mark)) {
                        contactsEntity.friendName = mark.mark;
                    }
                }
            }
            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                // searchKey chains the nickname and then the mark name, each raw, as getFirstSpell
                // and as getFullSpell, for multi-character queries. searchOneKey keeps just the
                // getFirstSpell parts for one-character queries.
                contactsEntity.searchKey += contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName) + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey += contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName) + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }

            // The mark name decides the index letter before the nickname does, and "#" is the
            // fallback when both are empty.
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }
         // The current user is left out of the transfer candidates
         if(!TextUtils.equals(membersBeans.get(i).userId, LocalConfig.getLocalConfig().getUserInfo().id)){
           // The entity is built even for the current user but only added for other members,
           // compared as id strings.
           contactsEntities.add(contactsEntity);
         }
        }
        // Entries indexed under "#" go last
        Collections.sort(contactsEntities, (o1, o2) -> {
            // An entry indexed "#" goes after any lettered entry; two lettered entries compare
            // case-insensitively. For example, ["#", "c", "B"] sorts to ["B", "c", "#"].
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) {
                return 1;
            } else if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) {
                return -1;
            } else {
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        });
        // Shown after sorting, so the side bar's first-match scroll lands on the start of each
        // letter group.
        adapter.setNewData(contactsEntities);
    }
}
