/*
 * Shows one group team: its leader, its members filtered by a search box, and the actions to set
 * the leader and to add or remove members. The team and the group arrive as serializable extras.
 * The group's member list decides whether the current user is owner or manager, and the team's
 * leaderUserId decides whether they lead the team. Every resume reloads the members.
 * onGetListSuccess stores them in members, and showMembers derives the shown list from that and
 * the search text, so filtering needs no further request. Leader changes are patched into
 * teamEntity locally.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.chat.cutepet.contract.GroupTeamDetailContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.GroupTeamEntity;
import com.chat.cutepet.presenter.GroupTeamDetailPresenter;
import com.chat.cutepet.ui.adapter.GroupTeamDetailAdapter;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组详情：组长与组员。群主、管理员可设置组长；群主、管理员和组长可添加、移除组员。
 */
public class GroupTeamDetailActivity extends BaseActivity<GroupTeamDetailPresenter> implements GroupTeamDetailContract.IGroupTeamDetailView {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.toolbar_title)
    TextView tv_topTitle;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(com.mobile.auth.R.id.design_bottom_sheet)
    LinearLayout designBottomSheet;
    @BindView(R.id.leaderHeader)
    ImageView leaderHeader;
    @BindView(R.id.leaderName)
    TextView leaderName;

    /**
     * Its leader fields are overwritten in place by onSetGroupTeamLeaderSuccess; isLeader and
     * showLeader read them afterwards.
     */
    private GroupTeamEntity teamEntity;
    private GroupDetailsEntity groupEntity;
    private long groupId;
    private GroupTeamDetailAdapter adapter;
    /**
     * The unfiltered list from the last load; the adapter only receives filtered copies.
     */
    private List<GroupTeamEntity.MembersBean> members = new ArrayList<>();
    /**
     * After 设置组长 the next tapped member becomes the leader.
     */
    private boolean pickLeader;
    /**
     * Set in setLeader before the request, so the success callback knows which member was chosen.
     */
    private GroupTeamEntity.MembersBean newLeader;

    @Override
    public GroupTeamDetailPresenter initPresenter() {
        return new GroupTeamDetailPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_team_detail;
    }

    /**
     * Reloads on every resume, so members added in GroupTeamMembersActivity show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getTeamList(teamEntity.id);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        teamEntity = (GroupTeamEntity) getIntent().getSerializableExtra("teamEntity");
        groupEntity = (GroupDetailsEntity) getIntent().getSerializableExtra(GroupTeamsActivity.GROUPENTITY);
        groupId = getIntent().getLongExtra("groupId", 0);
        // initToolBar copies the activity title into toolbar_title after this method
        setTitle(teamEntity.teamName);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupTeamDetailAdapter(teamEntity, "group");
        groupList.setAdapter(adapter);
        // Taps only matter in pick-leader mode. The mode is switched off before the request, so
        // one tap sets one leader.
        adapter.setOnItemClickListener((a, view, i) -> {
            if (!pickLeader) return;
            pickLeader = false;
            setLeader(adapter.getData().get(i));
        });
        adapter.setOnSwipeMenuClickListener((item, position, view) -> {
            // The swipe menu's edit button makes this row the leader, which only the owner or a
            // manager may do. Any other swipe button removes the member after a confirmation,
            // which the owner, a manager or the team leader may do.
            if (view.getId() == R.id.edit) {
                if (isManager()) setLeader(item);
                else toast("只有群主或管理员有权限设置组长");
                return;
            }
            if (!isManager() && !isLeader()) {
                toast("只有群主、管理员或组长可以移除组员");
                return;
            }
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                getPresenter().deleteTeamMember(teamEntity.id, item.userId);
                dialog.dismiss();
            });
            dialog.show("提示", "确定将" + item.nickName + "移出分组吗？", "取消", "确定");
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
                // The clear icon shows only while there is text. The list is refiltered on every
                // change, including the setText("") from the clear button.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                showMembers();
            }
        });
        // Draws the leader from the intent's team data right away; the member list comes from
        // getTeamList in onResume.
        showLeader();
    }

    @OnClick({R.id.clear, com.belletor.im.R.id.add, R.id.setLeader, R.id.add_leader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                search.setText("");
                break;
            case com.belletor.im.R.id.add:
                if (!isManager() && !isLeader()) {
                    toast("只有群主、管理员或组长可以添加组员");
                    return;
                }
                startActivity(new Intent(this, GroupTeamMembersActivity.class)
                        .putExtra(GroupTeamMembersActivity.TEAMID, teamEntity.id)
                        .putExtra(GroupTeamMembersActivity.GROUPID, groupId));
                break;
            // Both setLeader and add_leader land here. They only arm pickLeader, and the next row
            // tapped is sent as the new leader.
            default:
                if (!isManager()) {
                    toast("只有群主或管理员有权限设置组长");
                    return;
                }
                pickLeader = true;
                toast("请点击选择组长");
                break;
        }
    }

    /**
     * Finds the current user among the group's members and checks for owner ("myCreate") or
     * manager ("myManager"). A missing group entity, or a user absent from the list, counts as not
     * a manager.
     */
    private boolean isManager() {
        String id = LocalConfig.getInstance().getUserInfo().id;
        if (groupEntity != null) {
            for (GroupDetailsEntity.MembersBean bean : groupEntity.members) {
                if (TextUtils.equals(id, bean.userId)) {
                    return TextUtils.equals(bean.userType, "myCreate") || TextUtils.equals(bean.userType, "myManager");
                }
            }
        }
        return false;
    }

    private void setLeader(GroupTeamEntity.MembersBean member) {
        newLeader = member;
        getPresenter().setGroupTeamLeader(teamEntity.id, member.userId);
    }

    /**
     * Compares against the team's leaderUserId, which changes after a successful leader update.
     */
    private boolean isLeader() {
        return TextUtils.equals(LocalConfig.getInstance().getUserInfo().id, teamEntity.leaderUserId);
    }

    private void showLeader() {
        boolean hasLeader = !TextUtils.isEmpty(teamEntity.leaderUserId);
        // A team with a leader shows the leader card and hides the add_leader button; a team
        // without one does the reverse.
        designBottomSheet.setVisibility(hasLeader ? View.VISIBLE : View.GONE);
        findViewById(R.id.add_leader).setVisibility(hasLeader ? View.GONE : View.VISIBLE);
        if (!hasLeader) return;
        ImageLoaderUtil.loadImageUser(this, teamEntity.leaderHeadImg, leaderHeader);
        leaderName.setText(teamEntity.leaderNickName);
    }

    /**
     * Shows the members matching the search text by name, initials or full spelling.
     */
    private void showMembers() {
        // The key is trimmed and lowercased, so " AB " finds a member named "Abby". An empty key
        // matches every member because contains("") is true.
        String key = search.getText().toString().trim().toLowerCase();
        List<GroupTeamEntity.MembersBean> list = new ArrayList<>();
        for (GroupTeamEntity.MembersBean bean : members) {
            // A null nickname is treated as empty, so the spelling helpers and the concatenation
            // always get a string.
            String name = TextUtils.isEmpty(bean.nickName) ? "" : bean.nickName;
            if ((name + PinyinUtil.getFirstSpell(name) + PinyinUtil.getFullSpell(name)).toLowerCase().contains(key)) {
                list.add(bean);
            }
        }
        adapter.setNewData(list);
    }

    @Override
    public void onGetListSuccess(List<GroupTeamEntity.MembersBean> list) {
        members = list == null ? new ArrayList<>() : list;
        // The count covers all members, not just those matching the search, and replaces the title
        // set through setTitle.
        tv_topTitle.setText(teamEntity.teamName + "(" + members.size() + ")");
        showMembers();
    }

    @Override
    public void onUpdateMembersSuccess() {
        toast("操作成功");
        // Refetches after a member change so the count and the filtered list match the server.
        getPresenter().getTeamList(teamEntity.id);
    }

    @Override
    public void onSetGroupTeamLeaderSuccess() {
        toast("操作成功");
        // 服务端不回传组长，用选中的成员更新（adapter 持有同一个 teamEntity）
        teamEntity.leaderUserId = newLeader.userId;
        teamEntity.leaderNickName = newLeader.nickName;
        teamEntity.leaderHeadImg = newLeader.headImg;
        showLeader();
        adapter.notifyDataSetChanged();
    }
}
