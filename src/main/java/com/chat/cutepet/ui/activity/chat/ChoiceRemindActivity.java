/*
 * Lets the user choose which group members a message should remind, and hands that choice back to
 * the calling screen. initWidget reads the group id, sets up the list, index bar, selection
 * listener and search box, then asks the presenter for members. onGetGroupMembersSuccess turns
 * each member into a ContactsEntity with search keys and an index letter, sorts them and fills the
 * list. contactsEntities keeps the full sorted list that search filters from, while checkedUser
 * collects the picks. Every exit puts checkedUser under REMINDLIST as a Serializable extra with
 * RESULT_OK.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ChoiceRemindContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.ChoiceRemindPresenter;
import com.chat.cutepet.ui.adapter.ChoiceUserAdapter;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChoiceRemindActivity extends BaseActivity<ChoiceRemindPresenter> implements ChoiceRemindContract.IChoiceRemindView {

    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    private ChoiceUserAdapter adapter;
    /**
     * Full sorted member list; search builds filtered lists from it and hands it back to the
     * adapter when the text is cleared.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    public static final String REMINDLIST = "remindlist";
    private long groupId;
    /**
     * In single-select mode it holds just the one tapped member; in multi-select mode it grows and
     * shrinks with the check boxes.
     */
    private List<ContactsEntity> checkedUser = new ArrayList<>();
    /**
     * False means a tap returns its member at once; onViewClicked sets it to true, and nothing
     * here sets it back.
     */
    private boolean isShowCheck = false;
    /**
     * Letters for the side index; "#" matches entities that got "#" as pinyin because they have
     * neither a remark nor a nickname.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    @Override
    public ChoiceRemindPresenter initPresenter() {
        return new ChoiceRemindPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Falls back to 0 when the caller passes no groupId.
        groupId = getIntent().getLongExtra("groupId",0);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(isShowCheck);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scans the adapter's current data, which may be a search result, for the first entity
        // whose pinyin equals the touched letter and scrolls it to the top. When nothing matches,
        // the list stays where it is. The sort by pinyin is what makes the first match the start
        // of that letter's section.
        wavesidebar.setOnSelectIndexItemListener(s -> {
            for (int i=0;i<adapter.getData().size();i++){
                if (adapter.getData().get(i).pinyin.equals(s)){
                    ((LinearLayoutManager)groupList.getLayoutManager()).scrollToPositionWithOffset(i,0);
                    return;
                }
            }
        });
        getPresenter().getGroupMembers(groupId);
        // i indexes the adapter's current data, so the same entity object is toggled whether or
        // not the list is filtered, and its isCheck flag survives moving between search results
        // and the full list.
        adapter.setOnCheckedChangeListener((i, isCheck) -> {
            if (isShowCheck){
                adapter.getData().get(i).isCheck = isCheck;
                if (isCheck){
                    checkedUser.add(adapter.getData().get(i));
                }else {
                    checkedUser.remove(adapter.getData().get(i));
                }
                // Example: checking two members and then unchecking one leaves the button reading
                // 完成(1).
                sure.setText("完成("+ checkedUser.size()+")");
            }else {
                // single-select mode: return the tapped member right away
                checkedUser.clear();
                checkedUser.add(adapter.getData().get(i));
                Intent intent = new Intent();
                intent.putExtra(REMINDLIST,(Serializable) checkedUser);
                setResult(RESULT_OK,intent);
                finish();
            }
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
                // Example: typing "z" (one non-Chinese character) matches entities whose initials
                // key contains z. "zh" or any Chinese input is looked up in searchKey, which joins
                // each name with its initials and full spelling. The query is trimmed, and both
                // sides are lower-cased before matching.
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
        return R.layout.activity_chosice_remind;
    }

    @OnClick({R.id.all, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Earlier picks are discarded and replaced by one synthetic entry named 所有人 with
                // user id -1.
                checkedUser.clear();
                ContactsEntity entity = new ContactsEntity();
                entity.friendNickName = "所有人";
                entity.friendUserId = -1;
                checkedUser.add(entity);
                Intent intent = new Intent();
                intent.putExtra(REMINDLIST,(Serializable) checkedUser);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.sure:
                // The button text doubles as mode state. The tap made while it reads 多选 switches
                // to multi-select and hides the all button. Later taps return whatever is checked,
                // which can be an empty list.
                if (sure.getText().toString().equals("多选")){
                    isShowCheck = true;
                    adapter.setShowCheck(true);
                    all.setVisibility(View.GONE);
                    sure.setText("完成(0)");
                }else {
                    Intent intents = new Intent();
                    intents.putExtra(REMINDLIST,(Serializable) checkedUser);
                    setResult(RESULT_OK,intents);
                    finish();
                }

                break;
        }
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBeans,boolean isAll) {
        contactsEntities.clear();
        all.setVisibility(isAll?View.VISIBLE:View.GONE);
        for (GroupDetailsEntity.MembersBean bean : membersBeans){
            ContactsEntity entity = new ContactsEntity();
            entity.friendNickName = bean.nickName;
            entity.friendHead = bean.headImg;
            entity.friendUserId = Long.parseLong(bean.userId);
            // The remark list is fetched again for every member. When several remarks match the
            // same userId with non-empty text, the last one becomes friendName.
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            if (userMark!=null&&userMark.size()>0){
                for (UserMark mark : userMark){
                    if (mark.userId==Long.parseLong(bean.userId)&&!TextUtils.isEmpty(mark.mark)){
                        entity.friendName = mark.mark;
                    }
                }
            }
            // searchKey gets the nickname and the remark, each with its initials and full
            // spelling. searchOneKey gets only the initials, so a one-letter query can hit the
            // first letter of either name.
            if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.searchKey += entity.friendNickName + PinyinUtil.getFirstSpell(entity.friendNickName) + PinyinUtil.getFullSpell(entity.friendNickName);
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendNickName);
            }
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.searchKey += entity.friendName + PinyinUtil.getFirstSpell(entity.friendName) + PinyinUtil.getFullSpell(entity.friendName);
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendName);
            }
            // The index letter prefers the remark over the nickname and falls back to "#" when
            // both are empty.
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendName);
            } else if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendNickName);
            } else {
                entity.pinyin = "#";
            }
            contactsEntities.add(entity);
        }
        // Entries with "#" sort after all others, and the rest compare by pinyin ignoring case.
        // Example: pinyin B, #, a end up in the order a, B, #.
        Collections.sort(contactsEntities, (entity1, entity2) -> {
            if (entity1.pinyin.equals("#")&&!entity2.pinyin.equals("#")){
                return 1;
            }else if (!entity1.pinyin.equals("#")&&entity2.pinyin.equals("#")){
                return -1;
            }else {
                return entity1.pinyin.compareToIgnoreCase(entity2.pinyin);
            }
        });
        adapter.setNewData(contactsEntities);
    }
}
