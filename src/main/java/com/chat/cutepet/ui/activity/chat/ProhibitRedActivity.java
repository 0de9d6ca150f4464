/*
 * Lets the user tick members of a group and submit their ids to the presenter's addGroupNotRed
 * call, closing the screen once onAddGroupNotRedSuccess reports success. The presenter's
 * getGroupMembers result arrives in onGetGroupMembersSuccess, which turns each member into a
 * ContactsEntity with search keys and an index letter, sorts the rows with "#" last and fills the
 * adapter. The text watcher filters the shared contactsEntities list into the adapter, and the
 * side bar scrolls to the first row whose letter matches. The check listener keeps checkedUser in
 * step with row ticks, and the confirm click sends that list. The member request is issued only
 * after the adapter exists, so the result always has a list to fill.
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
import com.chat.cutepet.contract.ProhibitRedContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.ProhibitRedPresenter;
import com.chat.cutepet.ui.adapter.ChoiceUserAdapter;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProhibitRedActivity extends BaseActivity<ProhibitRedPresenter> implements ProhibitRedContract.IProhibitRedView {
    /**
     * Letters offered by the side bar; "#" is also the letter given to members with neither remark
     * nor nickname, and the sort places those rows last.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z","#"};
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    private ChoiceUserAdapter adapter;

    /**
     * Full member list from the last load; search filters copy from it, and an empty query puts it
     * back into the adapter.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    /**
     * Ids of ticked members as decimal strings, in tick order; this list is what the confirm click
     * sends.
     */
    private List<String> checkedUser = new ArrayList<>();
    /**
     * Group id from the "groupId" extra, 0 when the extra is absent; used both to load members and
     * to submit the selection.
     */
    private long groupId;


    @Override
    public int getResId() {
        return R.layout.activity_prohibit_red;
    }


    @Override
    public ProhibitRedPresenter initPresenter() {
        return new ProhibitRedPresenter(this);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        // Passed unchanged to getGroupMembers; getStringExtra gives null when the extra is
        // missing.
        String joinType = getIntent().getStringExtra("joinType");
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scans the adapter's current, possibly filtered, rows for the first one whose letter
        // equals the tapped one; since rows are sorted by letter this is the top of that section,
        // placed at offset 0. If no row has the letter, nothing scrolls.
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    ((LinearLayoutManager) groupList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });


        getPresenter().getGroupMembers(groupId, joinType);

        adapter.setOnCheckedChangeListener((position, isCheck) -> {
            // The flag is written on the entity object, and filtered lists hold the same objects
            // as contactsEntities, so a tick follows the member across searches.
            adapter.getData().get(position).isCheck = isCheck;
            if (isCheck) {
                checkedUser.add(adapter.getData().get(position).friendUserId + "");
            } else {
                // remove(Object) drops the first equal string; the id is turned into text the same
                // way as on add, e.g. 1024 becomes "1024", so the strings match.
                checkedUser.remove(adapter.getData().get(position).friendUserId + "");
            }

            // The label carries the current count, e.g. two ticked members give "确定(2)".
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
                // A single non-Chinese character is matched against searchOneKey, which holds only
                // getFirstSpell results; longer or Chinese input is matched against searchKey,
                // which also holds the names and full spellings. Both sides are lower-cased and
                // the query trimmed, so "Z" and "z" find the same rows.
                if (s.length() > 0) {
                    List<ContactsEntity> searchEntity = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {

                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                searchEntity.add(contactsEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                searchEntity.add(contactsEntities.get(i));
                            }
                        }
                    }
                    adapter.setNewData(searchEntity);
                } else {
                    // An empty box restores the full list object, not a copy.
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    @Override
    public void onAddGroupNotRedSuccess() {
        finish();
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data) {
        // Clearing first keeps a repeated load from doubling the rows.
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean entity : data) {
            ContactsEntity contactsEntity = new ContactsEntity();
            contactsEntity.friendNickName = entity.nickName;
            contactsEntity.friendHead = entity.headImg;
            // Long.parseLong throws NumberFormatException on a non-numeric userId, which stops the
            // whole rebuild.
            contactsEntity.friendUserId = Long.parseLong(entity.userId);
            // The remark list is re-read for each member; every matching non-empty mark overwrites
            // friendName, so the last match wins, and with no marks friendName keeps the entity's
            // initial value.
            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
            if (userMarks != null && userMarks.size() > 0) {
                for (UserMark userMark : userMarks) {
                    if (userMark.userId == Long.parseLong(entity.userId)) {
                        if (!TextUtils.isEmpty(userMark.mark)) {
                            contactsEntity.friendName = userMark.mark;
                        }
                    }
                }
            }
            // The nickname, its getFirstSpell and its getFullSpell are appended to whatever
            // searchKey held; the remark is appended after it, so either name can be searched.
            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.searchKey = contactsEntity.searchKey + contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName) + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey = contactsEntity.searchKey + contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName) + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }

            // The index letter comes from the remark first, then the nickname, and falls back to
            // "#" when both are empty.
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }
            contactsEntities.add(contactsEntity);
        }
        // A "#" row sorts after any other row, and two "#" rows compare as equal; other rows
        // compare by letter ignoring case. Collections.sort is stable, so rows with the same
        // letter keep the server's order.
        Collections.sort(contactsEntities, (o1, o2) -> {

            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) {
                return +1;
            } else if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) {
                return -1;
            } else {
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        });

        adapter.setNewData(contactsEntities);

    }


    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Nothing is sent with an empty selection; the user gets a toast instead.
        if (checkedUser.size() <= 0) {
            toast("请选择成员");
            return;
        }
        getPresenter().addGroupNotRed(groupId, checkedUser);
    }
}
