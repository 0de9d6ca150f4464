/*
 * Lets a group member pick other members and delete them. The group id and whether the user owns
 * the group come from the intent. The presenter loads the members. Each one is turned into a
 * contact entry with any local remark name, search keys and an index letter, then sorted with "#"
 * entries last. Ticking rows collects user ids; the sure button sends them comma-joined to
 * deleteMembers. On success it returns RESULT_OK. A search box filters the list, and a letter side
 * bar scrolls it.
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
import com.chat.cutepet.contract.DeleteMembersContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.DeleteMembersPresenter;
import com.chat.cutepet.ui.adapter.ChoiceUserAdapter;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DeleteMembersActivity extends BaseActivity<DeleteMembersPresenter> implements DeleteMembersContract.IDeleteMembersView {

    /**
     * Side-bar letters, which match the index letters given to the entries, where "#" marks names
     * with no letter.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z", "#"};
    public static final String ISOWNER = "isOwner";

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

    private long groupId;
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    private ChoiceUserAdapter adapter;

    /**
     * User ids of ticked rows, kept as strings so they can be joined for the request.
     */
    private List<String> checkedUser = new ArrayList<>();
    private boolean isOwner = false;

    @Override
    public DeleteMembersPresenter initPresenter() {
        return new DeleteMembersPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_delete_members;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // A missing groupId falls back to 0.
        groupId = getIntent().getLongExtra("groupId", 0);
        isOwner = getIntent().getBooleanExtra(ISOWNER, false);

        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);

        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);

        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                // Scrolls to the first row in the list currently shown whose index letter matches
                // the letter tapped. If no row matches, nothing happens.
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });

        getPresenter().getGroupMembers(groupId);

        // The tick state is stored on the entry itself. This keeps it attached to the member when
        // the list is filtered and restored.
        adapter.setOnCheckedChangeListener((pos, isCheck) -> {
            adapter.getData().get(pos).isCheck = isCheck;
            if (isCheck) {
                checkedUser.add("" + adapter.getData().get(pos).friendUserId);
            } else {
                // Removes the id by string equality, so only one matching entry is dropped.
                checkedUser.remove("" + adapter.getData().get(pos).friendUserId);
            }
            // The button label shows how many members are selected.
            sure.setText("删除(" + checkedUser.size() + ")");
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
                // An empty box restores the full member list.
                if (s.length() > 0) {
                    List<ContactsEntity> entities = new ArrayList<>();

                    for (int i = 0; i < contactsEntities.size(); i++) {
                        // A single non-Chinese character is matched against the initials key, so
                        // "z" finds names whose initials contain z. Longer or Chinese input is
                        // matched against the full key, which holds the name, its initials and its
                        // full spelling. Both matches ignore case and trim the query.
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey)
                                    && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                entities.add(contactsEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey)
                                    && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                entities.add(contactsEntities.get(i));
                            }
                        }
                    }

                    adapter.setNewData(entities);
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    @OnClick({R.id.sure})
    public void onViewClicked() {
        // Nothing is sent until at least one member is ticked.
        if (checkedUser.size() <= 0) {
            toast("请选择成员");
            return;
        }

        // Joins the ids as "12,34,56" with no trailing comma.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < checkedUser.size(); i++) {
            builder.append(checkedUser.get(i));
            if (i < checkedUser.size() - 1) {
                builder.append(",");
            }
        }

        getPresenter().deleteMembers(groupId, builder.toString());
    }

    @Override
    public void onDeleteMembersSuccess() {
        toast("删除成功");
        // Tells the caller that members were deleted before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> entities) {
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean membersBean : entities) {
            ContactsEntity contactsEntity = new ContactsEntity();
            contactsEntity.friendNickName = membersBean.nickName;
            contactsEntity.friendHead = membersBean.headImg;
            contactsEntity.friendUserId = Long.parseLong(membersBean.userId);
            // An owner may tick anyone whose type is not "myCreate". A non-owner may tick only
            // "myJoin" members.
            contactsEntity.canCheck = isOwner ? !membersBean.userType.equals("myCreate") : membersBean.userType.equals("myJoin");

            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();

            if (userMarks != null && userMarks.size() > 0) {
                // A non-empty local remark for this user becomes the display name; if several
                // match, the last one wins.
                for (UserMark userMark : userMarks) {
                    if (userMark.userId == Long.parseLong(membersBean.userId) && !TextUtils.isEmpty(userMark.mark)) {
                        contactsEntity.friendName = userMark.mark;
                    }
                }
            }

            // Builds the search keys from the nickname and then from the remark. Each adds the
            // text, its initials and its full spelling, so either name can be found.
            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.searchKey = contactsEntity.searchKey
                        + contactsEntity.friendNickName
                        + PinyinUtil.getFirstSpell(contactsEntity.friendNickName)
                        + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }

            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey = contactsEntity.searchKey
                        + contactsEntity.friendName
                        + PinyinUtil.getFirstSpell(contactsEntity.friendName)
                        + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }

            // The index letter comes from the remark, else the nickname, else "#".
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }

            contactsEntities.add(contactsEntity);
        }

        // Entries with "#" go after all lettered ones; the rest are ordered by letter, ignoring
        // case.
        Collections.sort(contactsEntities, (o1, o2) -> {
            if (o1.pinyin.equals("#") && (!o2.pinyin.equals("#"))) {
                return 1;
            } else if ((!o1.pinyin.equals("#")) && o2.pinyin.equals("#")) {
                return -1;
            } else {
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        });

        // The header shows the member count and the full sorted list is displayed.
        count.setText(contactsEntities.size() + "位群成员");
        adapter.setNewData(contactsEntities);
    }
}
