/*
 * Shows a group's members as a checkable, letter-sorted list so that the user can pick some of
 * them and add them to a team. initWidget reads groupId and teamId from the intent, sets up the
 * adapter, the letter side bar and the search box, and then asks the presenter for the members.
 * The onGetFriendListSuccess callback turns each member into a ContactsEntity in contactsEntities,
 * and both the first display and the search filter read that list. Checked ids gather in
 * checkedUser. The sure button sends a single id through addMember or several ids through
 * addMembers, and onGroupTeamMembersSuccess closes the screen with RESULT_OK.
 */
package com.chat.cutepet.ui.activity.chat;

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

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupTeamMembersContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.GroupTeamMembersPresenter;
import com.chat.cutepet.ui.adapter.ChoiceUserAdapter;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 邀请成员
 **/
public class GroupTeamMembersActivity extends BaseActivity<GroupTeamMembersPresenter> implements GroupTeamMembersContract.IGroupTeamMembersView {

    public static final String TEAMID = "teamId";
    public static final String GROUPID = "groupId";
    /**
     * Side bar letters. The final "#" matches the value given to rows that have neither a remark
     * nor a nickname; the sort places those rows last.
     */
    private static final String DEFAULT_INDEX_ITEMS[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    /**
     * Holds user ids as decimal strings. remove uses string equality, so unchecking a row drops
     * one matching entry.
     */
    private List<String> checkedUser = new ArrayList<>();
    private ChoiceUserAdapter adapter;
    private long groupId;
    private String teamId;
    private boolean isOwner = false;

    @Override
    public GroupTeamMembersPresenter initPresenter() {
        return new GroupTeamMembersPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // If the intent has no group id, the value falls back to 0.
        groupId = getIntent().getLongExtra(GROUPID, 0);
        teamId = getIntent().getStringExtra(TEAMID);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);

        //侧边栏
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scans the adapter's current rows, which may be a filtered list, and scrolls the first
        // row whose pinyin equals the tapped letter to the top. For example, with rows A, A, C,
        // tapping "C" brings index 2 to offset 0; tapping a letter that no row has does nothing.
        wavesidebar.setOnSelectIndexItemListener(s -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(s)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        // The request is sent only after the adapter exists, because the success callback fills
        // it.
        getPresenter().getGroupMember(groupId);

        // i indexes the adapter's current rows. A filtered list holds the same entity objects as
        // contactsEntities, so isCheck survives clearing the search.
        adapter.setOnCheckedChangeListener((i, isCheck) -> {
            adapter.getData().get(i).isCheck = isCheck;
            if (isCheck) {
                checkedUser.add("" + adapter.getData().get(i).friendUserId);
            } else {
                checkedUser.remove("" + adapter.getData().get(i).friendUserId);
            }
            // The button label shows how many users are checked; checking two rows gives "确定(2)".
            sure.setText("确定(" + checkedUser.size() + ")");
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
                // When the search box is empty, the full member list is shown again.
                if (s.length() > 0) {
                    List<ContactsEntity> temp = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        // A single non-Chinese character is matched only against the first-letter
                        // key; longer or Chinese input is matched against the full key. Matching
                        // is case-insensitive on the trimmed text. For example, "z" matches only
                        // initials, while "zh" also checks the name and its full spelling.
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                temp.add(contactsEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                temp.add(contactsEntities.get(i));
                            }
                        }
                    }
                    adapter.setNewData(temp);
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    @Override
    public int getResId() {
        return R.layout.activity_invited_members;
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // If nothing is checked, a toast is shown and no request is sent.
        if (checkedUser.size() <= 0) {
            toast("请选择好友");
            return;
        }
        if (checkedUser.size() == 1) {
            getPresenter().addMember(teamId, checkedUser.get(0));
        } else {
            getPresenter().addMembers(teamId, checkedUser);
        }
    }

    @Override
    public void onGetFriendListSuccess(List<GroupDetailsEntity.MembersBean> members) {
        // Cleared first so that a repeated callback does not add duplicate rows.
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean entity : members) {
            ContactsEntity contactsEntity = new ContactsEntity();
            contactsEntity.friendNickName = entity.nickName;
            contactsEntity.friendHead = entity.headImg;
            // Throws NumberFormatException if a member's userId is not numeric.
            contactsEntity.friendUserId = Long.parseLong(entity.userId);
            contactsEntity.canCheck = true;
            // The local remarks are scanned for each member. The last matching non-empty remark
            // becomes friendName.
            List<UserMark> mark = LocalConfig.getInstance().getUserMark();
            if (mark != null && mark.size() > 0) {
                for (UserMark userMark : mark) {
                    if (userMark.userId == (Long.parseLong(entity.userId)) && !TextUtils.isEmpty(userMark.mark)) {
                        contactsEntity.friendName = userMark.mark;
                    }
                }
            }
            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                // The search key joins the name with its first-letter spelling and its full
                // spelling. The nickname adds to it here, and a remark adds more below.
                contactsEntity.searchKey += contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName) + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey += contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName) + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }
            // The index letter comes from the remark when there is one, otherwise from the
            // nickname, and otherwise falls back to "#".
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }
            contactsEntities.add(contactsEntity);
        }
        // Rows with "#" sort after all the others, and the remaining rows compare by letter
        // ignoring case. Collections.sort is stable, so rows with the same letter keep the order
        // the server sent.
        Collections.sort(contactsEntities, (entity1, entity2) -> {
            if (entity1.pinyin.equals("#") && !entity2.pinyin.equals("#")) {
                return 1;
            } else if (!entity1.pinyin.equals("#") && entity2.pinyin.equals("#")) {
                return -1;
            } else {
                return entity1.pinyin.compareToIgnoreCase(entity2.pinyin);
            }
        });
        // Shows the total number of members, whatever the current filter.
        count.setText(contactsEntities.size() + "位群成员");
        // Passes contactsEntities itself, the same list the search watcher hands back when the
        // text is cleared.
        adapter.setNewData(contactsEntities);
    }

    @Override
    public void onGroupTeamMembersSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
