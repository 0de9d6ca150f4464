/*
 * Searches the current user's friends and groups as they type, then opens a chat or a remote user
 * lookup from the results. On start it asks the presenter for both lists. The success callbacks
 * give each entry lowercase-ready search keys, built from its names plus their pinyin initials and
 * full spelling, and store the list. They count completions in finishLoad so the progress dialog
 * closes once both lists have arrived. Typing is debounced for 300 ms through searchHandler before
 * searchChat filters the stored lists and hands the matches to the two adapters. Tapping a result
 * reuses or creates a SessionInfo row and starts ChatActivity, while the find row sends the typed
 * text to the presenter's remote friend search.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.SearchContactsContract;
import com.chat.cutepet.entity.AddFriendEntity;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.SearchContactsPresenter;
import com.chat.cutepet.ui.adapter.ChatSearchGroupAdapter;
import com.chat.cutepet.ui.adapter.ChatSearchUserAdapter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.MLog;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the search view callbacks from the SearchContactsPresenter built in initPresenter,
 * which is reached later through getPresenter().
 */
public class ChatSearchActivity extends BaseActivity<SearchContactsPresenter> implements SearchContactsContract.ISearchContactsView {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.lay_find)
    LinearLayout layFind;

    /**
     * Both adapters are created in initWidget right after the text watcher is registered, so they
     * exist before the user can type into the field.
     */
    private ChatSearchUserAdapter userAdapter;
    private ChatSearchGroupAdapter groupAdapter;

    /**
     * Replaced by onGetFriendListSuccess once its searchKey and searchOneKey are filled; until
     * then it is empty, so an early search finds no friends.
     */
    private List<ContactsEntity> contactsEntity = new ArrayList<>();
    /**
     * Replaced by onGetGroupListSuccess after its keys are built; empty until that callback runs.
     */
    private List<GroupEntity> groupEntities = new ArrayList<>();

    /**
     * Counts how many of the two list loads have completed; the progress dialog is dismissed when
     * it reaches 2.
     */
    private int finishLoad = 0;

    /**
     * Bound to the main looper so the debounced search can update views directly when it runs.
     */
    private Handler searchHandler = new Handler(Looper.getMainLooper());
    /**
     * The pending search, kept so the next keystroke can cancel it before it fires.
     */
    private Runnable searchRunnable;


    @Override
    public int getResId() {
        return R.layout.activity_chat_search;
    }

    @Override
    public SearchContactsPresenter initPresenter() {
        return new SearchContactsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Focuses the search field and shows the soft keyboard after a 500 ms delay; the keyboard
        // call is skipped when the service lookup returns null.
        search.postDelayed(() -> {
            search.setFocusable(true);
            search.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(search, 0);
            }
        }, 500);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke cancels the previous pending search, so only text left unchanged
                // for 300 ms reaches searchChat; typing "abc" quickly runs a single search for
                // "abc".
                if (searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() > 0) {
                    searchRunnable = new Runnable() {
                        @Override
                        public void run() {
                            searchChat();
                            // The find row shows the raw, untrimmed text, which onViewClicked
                            // later sends to the remote search.
                            layFind.setVisibility(View.VISIBLE);
                            tvFind.setText(search.getText().toString());
                        }
                    };
                    searchHandler.postDelayed(searchRunnable, 300);
                } else {
                    // An empty field resets both headers, both result lists and the find row at
                    // once, without waiting for the debounce.
                    tvUser.setVisibility(View.GONE);
                    tvGroup.setVisibility(View.GONE);
                    userAdapter.setNewData(new ArrayList<>());
                    groupAdapter.setNewData(new ArrayList<>());
                    layFind.setVisibility(View.GONE);
                    tvFind.setText("");
                }
            }
        });


        userList.setLayoutManager(new LinearLayoutManager(this));
        userList.setHasFixedSize(true);
        userAdapter = new ChatSearchUserAdapter();
        userList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Looks up an existing one-to-one session (type 0) for the friend; if none exists, it
            // builds and stores a SINGLE session stamped with the current time and the local
            // user's id, so ChatActivity always receives a SessionInfo.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(userAdapter.getData().get(position).friendUserId, 0);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = userAdapter.getData().get(position).friendUserId;
                sessionInfo.header = userAdapter.getData().get(position).friendHead;
                sessionInfo.name = userAdapter.getData().get(position).friendNickName;
                sessionInfo.sessionType = SessionInfo.SINGLE;
                sessionInfo.latelyTime = System.currentTimeMillis();
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
            // Closes the search screen after opening a friend chat; the group handler below does
            // not call finish.
            finish();
        });

        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupList.setHasFixedSize(true);
        groupAdapter = new ChatSearchGroupAdapter();
        groupList.setAdapter(groupAdapter);
        groupList.setItemAnimator(null);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Same lookup-or-create flow for groups, keyed by the group id with session type 1 and
            // SessionInfo.GROUP.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(groupAdapter.getData().get(position).id, 1);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = groupAdapter.getData().get(position).id;
                sessionInfo.header = groupAdapter.getData().get(position).headImg;
                sessionInfo.name = groupAdapter.getData().get(position).name;
                sessionInfo.sessionType = SessionInfo.GROUP;
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                sessionInfo.latelyTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
        });


        // Both requests start together; the dialog stays up until both success callbacks have
        // raised finishLoad to 2.
        showProgress("数据加载中……");
        MLog.e("-----", "get user data start---");
        getPresenter().getFriendList();
        MLog.e("-----", "get group data start---");
        getPresenter().getGroupList();

    }


    private void searchChat() {
        // Trimmed and lowercased to match the lowercased friend keys; input that is only
        // whitespace returns here and leaves the shown results unchanged.
        String key = search.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(key)) {
            return;
        }


        MLog.e("-----", "search user start---");
        List<ContactsEntity> users = new ArrayList<>();
        // A single non-Chinese character is matched against the initials only
        boolean isOneKey = key.length() == 1 && !PinyinUtil.isChinese(key);
        // A single non-Chinese character is tested only against searchOneKey. So a key such as "a"
        // does not match a letter that appears only inside a friend's raw name or full spelling.
        // Longer keys are tested against the whole searchKey.
        for (int i = 0; i < contactsEntity.size(); i++) {
            ContactsEntity contacts = contactsEntity.get(i);

            if (isOneKey) {
                if (!TextUtils.isEmpty(contacts.searchOneKey) && contacts.searchOneKey.contains(key)) {
                    users.add(contacts);
                }
            } else {
                if (!TextUtils.isEmpty(contacts.searchKey) && contacts.searchKey.contains(key)) {
                    users.add(contacts);
                }
            }

            // The size check runs after an add and tests greater than 50, so the loop stops once
            // 51 matches are collected.
            if (users.size() > 50) {
                break;
            }
        }

        MLog.e("-----", "search user end---");

        tvUser.setVisibility(users.size() > 0 ? View.VISIBLE : View.GONE);

        MLog.e("-----", "search group start---");

        List<GroupEntity> groups = new ArrayList<>();
        for (int i = 0; i < groupEntities.size(); i++) {
            GroupEntity groupEntity = groupEntities.get(i);
            if (isOneKey) {
                // Group keys are not lowercased when built, so each one is lowercased here at
                // comparison time.
                if (!TextUtils.isEmpty(groupEntity.searchOneKey) && groupEntity.searchOneKey.toLowerCase().contains(key)) {
                    groups.add(groupEntity);
                }
            } else {
                if (!TextUtils.isEmpty(groupEntity.searchKey) && groupEntity.searchKey.toLowerCase().contains(key)) {
                    groups.add(groupEntity);
                }
            }
            if (groups.size() > 50) {
                break;
            }
        }

        MLog.e("-----", "search group end---");


        tvGroup.setVisibility(groups.size() > 0 ? View.VISIBLE : View.GONE);

        // Both adapters receive their new lists together in the task's onPostExecute, on the main
        // thread.
        new UpdateRecyclerTask(groups, users).execute();
    }


    /**
     * Back finishes the screen. Clear empties the field, which fires the watcher's reset branch.
     * The find row asks the presenter to look up the typed text remotely.
     */
    @OnClick({R.id.back, R.id.clear, R.id.lay_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear:
                search.setText("");
                break;
            case R.id.lay_find:
                getPresenter().doSearchFriend(tvFind.getText().toString());
                break;
        }
    }


    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> contacts) {
        // Shows the dialog again while keys are built; it is only dismissed once the counter
        // reaches 2.
        showProgress("数据加载中……");
        MLog.e("-----", "deal user data start---");
        // searchKey joins the nickname and then friendName, each followed by its pinyin initials
        // and full spelling, and searchOneKey joins the initials of both; empty names add nothing,
        // so a friend with neither name gets empty keys and never matches.
        for (int i = 0; i < contacts.size(); i++) {
            contacts.get(i).searchKey = "";
            contacts.get(i).searchOneKey = "";

            if (!TextUtils.isEmpty(contacts.get(i).friendNickName)) {
                contacts.get(i).searchKey = contacts.get(i).searchKey + contacts.get(i).friendNickName + PinyinUtil.getFirstSpell(contacts.get(i).friendNickName) + PinyinUtil.getFullSpell(contacts.get(i).friendNickName);
                contacts.get(i).searchOneKey = contacts.get(i).searchOneKey + PinyinUtil.getFirstSpell(contacts.get(i).friendNickName);
            }
            if (!TextUtils.isEmpty(contacts.get(i).friendName)) {
                contacts.get(i).searchKey = contacts.get(i).searchKey + contacts.get(i).friendName + PinyinUtil.getFirstSpell(contacts.get(i).friendName) + PinyinUtil.getFullSpell(contacts.get(i).friendName);
                if (TextUtils.isEmpty(contacts.get(i).searchOneKey)) {
                    contacts.get(i).searchOneKey = contacts.get(i).searchOneKey + PinyinUtil.getFirstSpell(contacts.get(i).friendName);
                } else {
                    contacts.get(i).searchOneKey = contacts.get(i).searchOneKey + PinyinUtil.getFirstSpell(contacts.get(i).friendName);
                }
            }

            // Lowercased once here so searchChat can compare its lowercased key without converting
            // friend keys on every search.
            contacts.get(i).searchKey = contacts.get(i).searchKey.toLowerCase();
            contacts.get(i).searchOneKey = contacts.get(i).searchOneKey.toLowerCase();
        }
        MLog.e("-----", "deal user data end---");

        // Replaces the list that searches read; a search still pending will use this new list when
        // it runs.
        contactsEntity = contacts;

        finishLoad++;
        if (finishLoad == 2) {
            dismissProgress();
        }
    }

    @Override
    public void onGetGroupListSuccess(List<GroupEntity> groupEntities) {
        showProgress("数据加载中……");
        MLog.e("-----", "get group data end---");
        for (int i = 0; i < groupEntities.size(); i++) {
            // Groups without a name keep whatever keys they arrived with, and searchChat skips a
            // key that is empty or null.
            if (!TextUtils.isEmpty(groupEntities.get(i).name)) {
                groupEntities.get(i).searchKey = groupEntities.get(i).name + PinyinUtil.getFirstSpell(groupEntities.get(i).name) + PinyinUtil.getFullSpell(groupEntities.get(i).name);
                groupEntities.get(i).searchOneKey = PinyinUtil.getFirstSpell(groupEntities.get(i).name);
            }
        }
        // Unlike friend keys, these keys are left in their original case here.
        this.groupEntities = groupEntities;

        finishLoad++;
        if (finishLoad == 2) {
            dismissProgress();
        }
    }

    @Override
    public void onSearchFriendSuccess(AddFriendEntity addFriendEntity) {
        // A null result means the remote search found nobody, so only a toast is shown.
        if (addFriendEntity == null) {
            toast("没有找到相关结果");
            return;
        }
        // When friendId is non-empty, DetailedInfoActivity opens with the uid; otherwise
        // SearchDetailsActivity receives the whole entity together with its add type.
        if (!TextUtils.isEmpty(addFriendEntity.friendId)) {
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", addFriendEntity.uid);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, SearchDetailsActivity.class);
            intent.putExtra("addType", addFriendEntity.friendAddType);
            intent.putExtra("userInfo", addFriendEntity);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        // Drops any pending debounced search so it cannot run against this activity's views after
        // destruction.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Carries one finished result set to the adapters. doInBackground does no work, so the task
     * only applies setNewData later, in onPostExecute on the main thread.
     */
    private class UpdateRecyclerTask extends AsyncTask<Void, Void, Void> {
        private List<GroupEntity> groups;
        private List<ContactsEntity> users;

        public UpdateRecyclerTask(List<GroupEntity> groups, List<ContactsEntity> users) {
            this.groups = groups;
            this.users = users;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            groupAdapter.setNewData(groups);
            userAdapter.setNewData(users);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

}
