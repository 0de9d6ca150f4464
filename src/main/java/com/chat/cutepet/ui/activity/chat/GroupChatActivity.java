/*
 * Shows the signed-in user's groups and lets the user search them and open a group chat. Each
 * onResume asks the presenter for the list, and onGetGroupListSuccess stores the full result in
 * groupEntities. The search box's afterTextChanged filters that stored list and hands the adapter
 * a separate subset, so the full list is never changed. A tap looks up the group's session record
 * in the local database, creates and inserts one if none exists, and passes it to ChatActivity.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupChatContract;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.GroupChatPresenter;
import com.chat.cutepet.ui.adapter.GroupAdapter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

public class GroupChatActivity extends BaseActivity<GroupChatPresenter> implements GroupChatContract.IGroupChatView {
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.search)
    EditText search;
    private GroupAdapter adapter;
    /**
     * The last full list from the presenter. The adapter may hold a filtered subset, and clearing
     * the search restores this list.
     */
    private List<GroupEntity> groupEntities = new ArrayList<>();
    @BindView(R.id.clear)
    ImageView clear;

    @Override
    public int getResId() {
        return R.layout.activity_group_chat;
    }

    @Override
    public GroupChatPresenter initPresenter() {
        return new GroupChatPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again on every resume, not only on first start, so groups that
        // changed while another screen was open are shown.
        getPresenter().getGroupList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupAdapter();
        groupList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which may be the filtered subset, not
            // groupEntities. The database lookup passes the group id with 1 as its second
            // argument.
            SessionInfo sessionInfo1 = LiteOrmDBUtil.getSessionInfo(this.adapter.getData().get(position).id, 1);
            if (sessionInfo1 == null) {
                sessionInfo1 = new SessionInfo();
                sessionInfo1.toId = this.adapter.getData().get(position).id;
                sessionInfo1.header = this.adapter.getData().get(position).headImg;
                sessionInfo1.name = this.adapter.getData().get(position).name;
                sessionInfo1.sessionType = SessionInfo.GROUP;
                sessionInfo1.userId = LocalConfig.getInstance().getUserInfo().id;
                sessionInfo1.latelyTime = System.currentTimeMillis();
                // The new session is stored before ChatActivity starts, so a later tap on the same
                // group finds it instead of building another.
                LiteOrmDBUtil.insert(sessionInfo1);
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo1);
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
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() > 0) {
                    List<GroupEntity> temp = new ArrayList<>();
                    for (int i = 0; i < groupEntities.size(); i++) {
                        // For each group the text searched is its name followed by its initials
                        // and then its full spelling. A query can therefore match any of the
                        // three, or a run that spans where two of them meet.
                        String search1 = groupEntities.get(i).name + PinyinUtil.getFirstSpell(groupEntities.get(i).name) + PinyinUtil.getFullSpell(groupEntities.get(i).name);
                        String search = PinyinUtil.getFirstSpell(groupEntities.get(i).name);
                        // a single non-Chinese character only matches the initials
                        if (GroupChatActivity.this.search.getText().length() == 1
                                && !PinyinUtil.isChinese(GroupChatActivity.this.search.getText().toString())) {
                            // The query is trimmed before matching, but the length check above
                            // uses the untrimmed text, so a single space takes this branch and
                            // matches every group with non-empty initials.
                            if (!TextUtils.isEmpty(search) && search.toLowerCase()
                                    .contains(GroupChatActivity.this.search.getText().toString().trim().toLowerCase())) {
                                temp.add(groupEntities.get(i));
                            }
                        } else if (!TextUtils.isEmpty(search1) && search1.toLowerCase()
                                .contains(GroupChatActivity.this.search.getText().toString().trim().toLowerCase())) {
                            temp.add(groupEntities.get(i));
                        }
                    }
                    // The adapter gets a new list each time. groupEntities itself is never
                    // filtered in place.
                    adapter.setNewData(temp);
                } else {
                    adapter.setNewData(groupEntities);
                }

            }
        });
        // The empty view also appears when a search matches nothing, because the adapter shows it
        // whenever its data is empty.
        setEmpty();
    }

    private void setEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = emptyView.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_group);
        TextView name = emptyView.findViewById(R.id.tip);
        name.setText("暂无群聊");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onGetGroupListSuccess(List<GroupEntity> groupEntities) {
        // Shows the full list when the search box is empty, otherwise runs the filter again on the
        // new list.
        this.groupEntities = groupEntities;
        // Setting the text to itself fires afterTextChanged, which filters the new groupEntities.
        // setText moves the cursor, so the old cursor position is restored, capped at the text
        // length.
        if (search.length() > 0) {
            int selection = search.getSelectionEnd();
            search.setText(search.getText());
            search.setSelection(Math.min(selection, search.length()));
        } else {
            adapter.setNewData(groupEntities);
        }
    }

    @OnClick(R.id.clear)
    public void onViewClicked() {
        // Emptying the box fires afterTextChanged with length 0, which hides this button and shows
        // the full list again.
        search.setText("");
    }
}
