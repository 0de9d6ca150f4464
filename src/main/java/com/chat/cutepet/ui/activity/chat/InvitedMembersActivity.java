/*
 * Lets the user tick friends from a list and invite them into a group whose id comes from the
 * intent. initWidget sets up the list, the letter side bar, the check listener and the search
 * filter, then asks the presenter for the friend list. onGetFriendListSuccess builds search keys
 * and index letters for each friend, sorts the list and shows it. Ticked friend ids collect in
 * checkedUser as strings and go to the presenter when sure is tapped. On success the screen
 * returns RESULT_OK and closes.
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
import com.chat.cutepet.contract.InvitedMembersContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.presenter.InvitedMembersPresenter;
import com.chat.cutepet.ui.adapter.ChoiceUserAdapter;
import com.chat.cutepet.utils.PinyinUtil;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class InvitedMembersActivity extends BaseActivity<InvitedMembersPresenter> implements InvitedMembersContract.IInvitedMembersView {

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
    private ChoiceUserAdapter adapter;

    /**
     * Full sorted friend list. Search results are subsets of it placed in the adapter, and this
     * list is shown again when the query becomes empty.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    private long groupId;
    /**
     * Side bar letters A to Z plus "#". The "#" matches the index letter given to friends with no
     * name, which the sort places last.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};
    /**
     * Friend user ids as strings. A tick adds one entry and an untick removes the first equal
     * entry.
     */
    private List<String> checkedUser = new ArrayList<>();

    @Override
    public InvitedMembersPresenter initPresenter() {
        return new InvitedMembersPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scrolls the first row whose pinyin equals the tapped letter to the top. If no row
        // matches, nothing moves. It searches the adapter's current data, so during a search only
        // the filtered rows are checked.
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        getPresenter().getFriendList(groupId);
        adapter.setOnCheckedChangeListener((position, isCheck) -> {
            // Stores the tick on the entity itself. Filtered lists hold the same entity objects,
            // so a row keeps its tick when the search swaps the adapter data.
            adapter.getData().get(position).isCheck = isCheck;
            if (isCheck) {
                checkedUser.add(adapter.getData().get(position).friendUserId + "");
            } else {
                checkedUser.remove(adapter.getData().get(position).friendUserId + "");
            }
            // For example, three ticked friends give the label "确定(3)".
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
                // A single non-Chinese character is matched against searchOneKey, which holds the
                // first letters of the names. Longer or Chinese input is matched against
                // searchKey, which holds the names plus their first-letter and full spellings.
                // Both checks are case-insensitive substring tests. For example, "z" checks
                // searchOneKey while "zh" checks searchKey. An empty box restores the full list.
                if (s.length() > 0) {
                    List<ContactsEntity> showList = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase()
                                    .contains(search.getText().toString().trim().toLowerCase())) {
                                showList.add(contactsEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase()
                                    .contains(search.getText().toString().trim().toLowerCase())) {
                                showList.add(contactsEntities.get(i));
                            }
                        }
                    }
                    adapter.setNewData(showList);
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
        // Refuses to send with nothing ticked and shows a prompt instead.
        if (checkedUser.size() <= 0) {
            toast("请选择好友");
            return;
        }
        getPresenter().invitedMembers(groupId, checkedUser);
    }

    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> list) {
        // Adds the nickname and then the remark name to searchKey, each followed by its
        // first-letter and full spellings. It adds only their first-letter spellings to
        // searchOneKey. The index letter comes from friendName first, then the nickname, then "#".
        for (int i = 0; i < list.size(); i++) {
            ContactsEntity contactsEntity = list.get(i);
            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.searchKey += contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName) + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey += contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName) + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }
        }
        // Entries indexed "#" always go after all others. The rest compare by pinyin ignoring
        // case, so "b", "#", "A" sorts to "A", "b", "#".
        Collections.sort(list, (t1, t2) -> {
            if (t1.pinyin.equals("#") && !t2.pinyin.equals("#")) {
                return 1;
            } else if (!t1.pinyin.equals("#") && t2.pinyin.equals("#")) {
                return -1;
            } else {
                return t1.pinyin.compareToIgnoreCase(t2.pinyin);
            }
        });
        // Kept as the unfiltered source for the search watcher.
        contactsEntities = list;
        count.setText(contactsEntities.size() + "位联系人");
        adapter.setNewData(list);
    }

    @Override
    public void onInvitedMembersSuccess() {
        toast("邀请已发送");
        setResult(RESULT_OK);
        finish();
    }
}
