/*
 * Shows the signed-in user's friends as a list sorted by initial letter, with an A to Z side index
 * and a text filter. The list loads through the presenter on pull to refresh, and on resume once
 * initWidget has run and the search box is empty. onGetFriendListSuccess gives each entity its
 * search keys and index letter, and saves a JSON list of UserMark to LocalConfig. It then sorts
 * the entities with '#' last and keeps them in contactsEntities. contactsEntities is the full set
 * that searchContacts filters and that clearing the search restores. Header buttons open the add
 * friend, new friend and group screens, or a customer service chat whose local session is created
 * on first use.
 */
package com.chat.cutepet.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.contract.ContactsContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.ContactsPresenter;
import com.chat.cutepet.ui.activity.chat.AddFriendActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.activity.chat.GroupChatActivity;
import com.chat.cutepet.ui.activity.chat.NewFriendActivity;
import com.chat.cutepet.ui.adapter.ContactsListAdapter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ContactsFragment extends BaseFragment<ContactsPresenter> implements ContactsContract.IContactsView {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.contacts_list)
    RecyclerView contactsList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.unread)
    TextView unread;
    @BindView(R.id.lay_search)
    RelativeLayout lay_search;
    @BindView(R.id.fake_status_bar)
    View status_bar;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    private ContactsListAdapter adapter;
    /**
     * The full, sorted list from the last successful load; the adapter may show a filtered subset,
     * so adapter positions do not index into this list.
     */
    private List<ContactsEntity> contactsEntities;
    /**
     * '#' matches entities that have neither a name nor a nickname, whose pinyin is set to "#" on
     * load.
     */
    private final static String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public ContactsFragment() {
        // Starts empty so a search or a cleared search box before the first load simply shows
        // nothing.
        contactsEntities = new ArrayList<>();
    }

    @Override
    public ContactsPresenter initPresenter() {
        return new ContactsPresenter(this);
    }

    /**
     * Set in initWidget; it keeps onResume from reading search before the views are bound. The
     * first load also comes from onResume, not from initWidget.
     */
    private boolean isInit = false;

    @Override
    public int getResId() {
        return R.layout.contacts_layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading is skipped while a query is typed, because a successful load calls setNewData
        // with the full list and would replace the filtered results.
        if (isInit && TextUtils.isEmpty(search.getText().toString())) {
            getPresenter().getFriendList();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Makes the status bar fully transparent (alpha 0) and offsets layTitle so it sits below
        // it.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, layTitle);
        isInit = true;
        contactsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ContactsListAdapter();
        contactsList.setAdapter(adapter);
        // position refers to the adapter's current data, which may be filtered, so the uid is read
        // from that data rather than from contactsEntities. The extra key "firendId" must match
        // what DetailedInfoActivity reads.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(requireActivity(), DetailedInfoActivity.class);
            intent.putExtra("firendId", ((ContactsEntity) adapter.getData().get(position)).uid);
            startActivity(intent);
        });
        //设置右边栏的高度和recyclerview的高度一致
        contactsList.post(() -> {
            int height = contactsList.getHeight();
            ViewGroup.LayoutParams layoutParams = wavesidebar.getLayoutParams();
            layoutParams.height = height;
            wavesidebar.setLayoutParams(layoutParams);
            wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        });
        wavesidebar.setTextColor(getResources().getColor(R.color.text_group_item_nike));
        // The list is sorted by pinyin, so the first match is the top of that letter's group, and
        // offset 0 scrolls it to the top edge. A letter with no contacts leaves the position and
        // text colour unchanged.
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    ((LinearLayoutManager) Objects.requireNonNull(contactsList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    wavesidebar.setTextColor(getResources().getColor(R.color.text_group_item));
                    return;
                }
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
                // Any non-empty text re-filters from the full list; clearing the box restores
                // contactsEntities unfiltered.
                if (s.length() > 0) {
                    searchContacts();
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
        refresh.setEnableLoadMore(false);
        // Only pull to refresh is enabled; each refresh refetches the whole list.
        refresh.setOnRefreshListener(refreshLayout -> getPresenter().getFriendList());
        setEmpty();
    }

    private void setEmpty() {
        // Inflated without a parent, so its layout params are set by hand to fill the list. The
        // adapter shows it whenever its data is empty, including when a search matches nothing.
        View heard = getLayoutInflater().inflate(R.layout.layout_empty, null);
        heard.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ImageView) heard.findViewById(R.id.img)).setBackgroundResource(R.mipmap.bg_empty_contacts);
        ((TextView) heard.findViewById(R.id.tip)).setText("暂无联系人");
        adapter.setEmptyView(heard);
    }

    private void searchContacts() {
        List<ContactsEntity> entities = new ArrayList<>();
        for (int i = 0; i < contactsEntities.size(); i++) {
            // A single non-Chinese character is matched only against searchOneKey, the initials.
            // Anything else is matched against searchKey. Both checks are case-insensitive
            // substring tests on the trimmed query. For example, "a" checks initials only, while
            // "ab" checks the full key with names and spellings.
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                    entities.add(contactsEntities.get(i));
                }
            } else {
                if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                    entities.add(contactsEntities.get(i));
                }
            }
        }
        adapter.setNewData(entities);
    }

    @OnClick({R.id.new_friend, R.id.group, R.id.customer, R.id.add})
    public void onViewClicked(View view) {
        // All four header buttons arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.add:
                startActivity(new Intent(requireActivity(), AddFriendActivity.class));
                break;
            case R.id.new_friend:
                startActivity(new Intent(requireActivity(), NewFriendActivity.class));
                break;
            case R.id.group:
                startActivity(new Intent(requireActivity(), GroupChatActivity.class));
                break;
            case R.id.customer: {
                // The customer service chat is a SINGLE session with toId -1. If none is stored,
                // one is inserted with the current user's id, so later taps reuse the same
                // session.
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1L, SessionInfo.SINGLE);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = -1L;
                    sessionInfo.header = "";
                    sessionInfo.name = "在线客服";
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(requireActivity(), ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> entityList, String count) {
        refresh.finishRefresh();
        // count must be a decimal integer string, or parseInt throws; the badge shows only when it
        // is above zero.
        unread.setVisibility(Integer.parseInt(count) > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count);
        List<UserMark> userMarks = new ArrayList<>();
        for (ContactsEntity entity : entityList) {
            if (!TextUtils.isEmpty(entity.friendNickName)) {
                // searchKey gains the nickname, its first letters and its full spelling; the name
                // is appended the same way below, so either can match a query.
                entity.searchKey = entity.searchKey + entity.friendNickName + PinyinUtil.getFirstSpell(entity.friendNickName) + PinyinUtil.getFullSpell(entity.friendNickName);
                entity.searchOneKey = PinyinUtil.getFirstSpell(entity.friendNickName);
            }
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.searchKey = entity.searchKey + entity.friendName + PinyinUtil.getFirstSpell(entity.friendName) + PinyinUtil.getFullSpell(entity.friendName);
                entity.searchOneKey = entity.searchOneKey + PinyinUtil.getFirstSpell(entity.friendName);
            }
            // The index letter comes from the name if set, else from the nickname, else "#". The
            // side bar and the sort both rely on it.
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendName);
            } else if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendNickName);
            } else {
                entity.pinyin = "#";
            }
            // A UserMark is kept for every friend, and the JSON saved below replaces the
            // previously stored list.
            UserMark userMark = new UserMark();
            userMark.userId = entity.friendUserId;
            userMark.mark = entity.friendName;
            userMark.nickName = entity.friendNickName;
            userMark.header = entity.friendHead;
            userMarks.add(userMark);
        }
        LocalConfig.getInstance().setUserMark(new Gson().toJson(userMarks));
        // "#" sorts after every letter; others compare ignoring case, so "#", "b", "A" become "A",
        // "b", "#".
        Collections.sort(entityList, (c1, c2) -> {
                    if (c1.pinyin.equals("#") && !c2.pinyin.equals("#")) {
                        return 1;
                    } else if (!c1.pinyin.equals("#") && c2.pinyin.equals("#")) {
                        return -1;
                    } else {
                        return c1.pinyin.compareToIgnoreCase(c2.pinyin);
                    }
                }
        );
        // The sorted list becomes the base for later searches before it is shown.
        contactsEntities = entityList;
        adapter.setNewData(entityList);
    }
}
