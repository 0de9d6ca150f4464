/*
 * Lets the user pick up to ten members of a group chat as recipients and returns their ids and a
 * display string to the caller. initWidget reads the session and any earlier selection from the
 * intent, wires the list, the letter side bar and the search box, then asks the presenter for the
 * members. onGetGroupMembersSuccess turns them into ContactsEntity rows, forces owner and admin
 * members into the selection and shows the sorted list. The full list, the selected ids and the
 * manager ids are shared by the check listener, the search filter and the confirm click.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.belletor.im.R;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ChoiceRecipientActivity extends BaseActivity<ChoiceMemberSearchPresenter> implements ChoiceMemberSearchContract.IChoiceMemberSearchView {
    /**
     * The letters match the pinyin values assigned in onGetGroupMembersSuccess, where "#" marks
     * rows with no usable name.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Intent key used both for the ids passed in by the caller and for the ids returned in the
     * result.
     */
    public static final String CHECKUSER = "checkUser";
    public static final String CONTENT = "Content";
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.wavesidebar)
    WaveSideBar wavesidebar;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.group_list)
    RecyclerView groupList;
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.search)
    EditText search;
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.sure)
    TextView sure;

    private SessionInfo sessionInfo;
    /**
     * Full, sorted member list; search results are built from it, so filtering never loses rows.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    private ChoiceUserAdapter adapter;
    //已选择的用户
    private ArrayList<String> checkedUser = new ArrayList<>();
    //群主+管理员
    private ArrayList<String> managerUser = new ArrayList<>();

    @Override
    public int getResId() {
        return cn.cqlihaotech.anzhuoshe.R.layout.activity_choice_recipient;
    }

    @Override
    public IBasePresenter initPresenter() {
        return new ChoiceMemberSearchPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        // Ids are kept as decimal strings of friendUserId, so every comparison below appends "" to
        // the long.
        checkedUser = getIntent().getStringArrayListExtra(CHECKUSER);

        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scrolls to the first row in the adapter's current data whose index letter matches; while
        // a search filter is shown, only the filtered rows are searched, and a letter with no row
        // does nothing.
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        // The member list arrives asynchronously in onGetGroupMembersSuccess; until then the list
        // is empty.
        getPresenter().getGroupMembers(sessionInfo.toId);

        adapter.setOnCheckedChangeListener(((position, isCheck) -> {
            // Managers are already in checkedUser, so they count toward the limit of ten; the row
            // is unticked and redrawn to undo the tap.
            if (isCheck && checkedUser.size() == 10) {
                toast("最多可选择10个");
                adapter.getData().get(position).isCheck = false;
                adapter.notifyDataSetChanged();
                return;
            }
            // Tapping an owner or admin row forces it back to ticked and unchangeable, and
            // checkedUser is left as it was.
            if (managerUser.contains(adapter.getData().get(position).friendUserId + "")) {
                adapter.getData().get(position).canCheck = false;
                adapter.getData().get(position).isCheck = true;
            } else {
                adapter.getData().get(position).isCheck = isCheck;
                if (isCheck && !checkedUser.contains(adapter.getData().get(position).friendUserId + "")) {
                    checkedUser.add(adapter.getData().get(position).friendUserId + "");
                } else {
                    // Unticking a member drops its id from the selection.
                    checkedUser.remove(adapter.getData().get(position).friendUserId + "");
                }
            }
            // Refreshes the count on the confirm button.
            isAllChoice();
        }));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    List<ContactsEntity> footprintsList = new ArrayList<>();
                    for (int j = 0; j < contactsEntities.size(); j++) {
                        // A single non-Chinese character is matched against the initials key only,
                        // so typing "z" finds names whose initials contain z, while two or more
                        // characters are matched against the full key of name, initials and full
                        // spelling.
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {// 首字母即可搜索
                            if (!TextUtils.isEmpty(contactsEntities.get(j).searchOneKey) && contactsEntities.get(j).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                footprintsList.add(contactsEntities.get(j));
                            }
                        } else {

                            if (!TextUtils.isEmpty(contactsEntities.get(j).searchKey) && contactsEntities.get(j).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                footprintsList.add(contactsEntities.get(j));
                            }
                        }
                    }
                    adapter.setNewData(footprintsList);
                } else {
                    // An empty box restores the full list rather than showing nothing.
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    @OnClick({cn.cqlihaotech.anzhuoshe.R.id.sure, R.id.checkbox, cn.cqlihaotech.anzhuoshe.R.id.lay_manager})
    public void onViewClicked(View view) {
        // Only the confirm button is handled; clicks on the checkbox and the manager row fall
        // through without effect.
        if (view.getId() == cn.cqlihaotech.anzhuoshe.R.id.sure) {
            if (checkedUser.size() == 0) {
                toast("领取人不能为空");
                return;
            }
            int count = 0;
            for (int i = 0; i < managerUser.size(); i++) {
                if (checkedUser.contains(managerUser.get(i))) {
                    count++;
                }
            }
            String content = "";
            // The group-owner-and-admins label is used only when the selection is exactly the
            // manager set; with no managers, count is 0 and names are listed instead.
            if (count != 0 && count == managerUser.size() && managerUser.size() == checkedUser.size()) {//群主和管理员
                content = "群主和管理员";
            } else {
                // Names follow the sorted member order, not the order of selection, and selected
                // ids not found among the members add no name.
                for (int i = 0; i < contactsEntities.size(); i++) {
                    for (int j = 0; j < checkedUser.size(); j++) {
                        if (TextUtils.equals(contactsEntities.get(i).friendUserId + "", checkedUser.get(j))) {
                            if (TextUtils.isEmpty(content)) {
                                content = contactsEntities.get(i).friendNickName;
                            } else {
                                content = content + "," + contactsEntities.get(i).friendNickName;
                            }
                        }
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra(CHECKUSER, checkedUser);
            intent.putExtra(CONTENT, content);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> groupMemberList) {
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean membersBean : groupMemberList) {
            ContactsEntity entity = new ContactsEntity();
            entity.friendNickName = membersBean.nickName;
            entity.friendHead = membersBean.headImg;
            // Long.parseLong throws NumberFormatException if a member's userId is not a plain
            // number.
            entity.friendUserId = Long.parseLong(membersBean.userId);
            entity.joinType = membersBean.joinType;
            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
            if (userMarks != null && userMarks.size() > 0) {
                // When several local marks match the id, the last non-empty one becomes the
                // display name.
                for (UserMark userMark : userMarks) {
                    if (userMark.userId == Long.parseLong(membersBean.userId)) {
                        if (!TextUtils.isEmpty(userMark.mark)) {
                            entity.friendName = userMark.mark;
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.searchKey += entity.friendNickName + PinyinUtil.getFirstSpell(entity.friendNickName) + PinyinUtil.getFullSpell(entity.friendNickName);
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendNickName);
            }
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.searchKey += entity.friendName + PinyinUtil.getFirstSpell(entity.friendName) + PinyinUtil.getFullSpell(entity.friendName);
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendName);
            }

            // The index letter prefers the local mark over the nickname, so a marked member is
            // filed under the mark's first letter.
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendName);
            } else if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendNickName);
            } else {
                entity.pinyin = "#";
            }

            // Every member whose type is not "myJoin" is treated as owner or admin: it is locked,
            // added once to managerUser and pre-selected.
            if (!TextUtils.equals(membersBean.userType, "myJoin")) {//群主/管理员
                managerUser.add(entity.friendUserId + "");
                entity.canCheck = false;
                if (!checkedUser.contains(entity.friendUserId + "")) {
                    checkedUser.add(entity.friendUserId + "");
                }
            }
            entity.isCheck = checkedUser.contains(entity.friendUserId + "");
            contactsEntities.add(entity);
        }
        // Rows filed under "#" sort last; others compare ignoring case, so "a" and "A" sort
        // together ahead of "B".
        Collections.sort(contactsEntities, (o1, o2) -> {
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) {
                return 1;
            } else if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) {
                return -1;
            } else {
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        });

        adapter.setNewData(contactsEntities);
        isAllChoice();
        setCheckManager();
    }

    private void setCheckManager() {
        // The checkbox is shown ticked and disabled, since the managers are always included and
        // cannot be removed.
        checkbox.setChecked(true);
        checkbox.setEnabled(false);
        // Re-syncs every row's tick with checkedUser after the managers were added.
        for (int i = 0; i < contactsEntities.size(); i++) {
            contactsEntities.get(i).isCheck = checkedUser.contains(contactsEntities.get(i).friendUserId + "");
        }
        adapter.notifyDataSetChanged();
        sure.setText("确定(" + checkedUser.size() + ")");
    }

    /**
     * Recomputes the selected count shown on the confirm button, for example "(3)" when three ids
     * are selected.
     */
    private void isAllChoice() {
        int count = 0;
        for (int i = 0; i < managerUser.size(); i++) {
            if (checkedUser.contains(managerUser.get(i))) {
                count++;
            }
        }
        sure.setText("确定(" + checkedUser.size() + ")");
    }
}
