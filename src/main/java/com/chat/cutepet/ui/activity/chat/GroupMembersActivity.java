/*
 * Shows a group's members in a list ordered by join order, with locally stored remarks replacing
 * nicknames. initWidget reads the group entity from the intent and sets up the adapter and the
 * row-click rules. onResume, and any onActivityResult that returns RESULT_OK, ask the presenter
 * for members, and onGetGroupMembersSuccess fills the adapter. The buttons open the search,
 * inactive, withdrawal, invite and removal screens, and each is passed the group id.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupMembersContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.GroupMembersPresenter;
import com.chat.cutepet.ui.adapter.GroupMembersAdapter;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupMembersActivity extends BaseActivity<GroupMembersPresenter> implements GroupMembersContract.IGroupMembersView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.lay_top)
    LinearLayout layTop;


    /**
     * Intent extra key under which callers pass a Serializable GroupDetailsEntity; without it
     * initWidget shows an error toast and onResume fetches nothing.
     */
    public static final String GROUPENTITY = "groupEntity";

    private GroupMembersAdapter adapter;
    private GroupDetailsEntity groupEntity;


    @Override
    public GroupMembersPresenter initPresenter() {
        return new GroupMembersPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_members;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the fetch when initWidget found no entity, so no request goes out without an id.
        if (groupEntity == null) {
            return;
        }
        getPresenter().getGroupMembers(groupEntity.id);
    }

    @Override
    public void initWidget() {
        super.initWidget();


        groupEntity = (GroupDetailsEntity) getIntent().getSerializableExtra(GROUPENTITY);

        if (groupEntity == null) {
            toast("数据异常");
            return;
        }

        //显示群主权限 普通群员无权被踢出群
        layTop.setVisibility(TextUtils.equals(groupEntity.userType, "myJoin") ? View.GONE : View.VISIBLE);
        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMembersAdapter();
        userList.setAdapter(adapter);
        //进入用户详情
        adapter.setOnItemClickListener((adapter, view, position) -> {

            // Repeated taps caught by DoubleClickUtils are ignored before any navigation.
            if (DoubleClickUtils.isDouble()) {
                return;
            }

            // In a protected group, a plain member (userType myJoin) cannot open another plain
            // member who is not a friend. Managers and creators skip that rule. Every viewer is
            // kept off their own entry, which is matched against the logged-in user's id.
            if (groupEntity.userType.equals("myJoin")) {
                if (groupEntity.isProtect
                        && !this.adapter.getData().get(position).isFriend
                        && TextUtils.equals(this.adapter.getData().get(position).userType, "myJoin")) {
                    return;
                }

                if (TextUtils.equals(this.adapter.getData().get(position).userId, LocalConfig.getInstance().getUserInfo().id)) {
                    return;
                }
            } else if (TextUtils.equals(this.adapter.getData().get(position).userId, LocalConfig.getInstance().getUserInfo().id)) {
                return;
            }
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", this.adapter.getData().get(position).userId);
            intent.putExtra("groupId", groupEntity.id + "");
            intent.putExtra("addType", "group");

            // showType is set for the creator, or for a manager looking at a plain member. For
            // example, a manager tapping another manager gets no showType extra.
            if (groupEntity.userType.equals("myCreate") || (groupEntity.userType.equals("myManager") && this.adapter.getData().get(position).userType.equals("myJoin"))) {

                intent.putExtra("showType", true);
            }
            startActivity(intent);
        });
    }

    @OnClick({R.id.search, R.id.inactive, R.id.out, com.belletor.im.R.id.add, R.id.redue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                Intent intent = new Intent(this, MembersSearchActivity.class);
                intent.putExtra("members", (Serializable) adapter.getData());
                intent.putExtra("groupEntity", groupEntity);
                intent.putExtra("groupId", groupEntity.id + "");
                startActivity(intent);
                break;
            case R.id.inactive:
                intent = new Intent(GroupMembersActivity.this, GroupInactiveActivity.class);
                // The id is turned into text and back into a long, so these screens receive a long
                // extra while search receives "groupId" as a String.
                intent.putExtra("groupId", Long.parseLong(groupEntity.id + ""));
                startActivity(intent);
                break;
            case R.id.out:
                intent = new Intent(GroupMembersActivity.this, GroupWithdrawActivity.class);
                intent.putExtra("groupId", Long.parseLong(groupEntity.id + ""));
                startActivity(intent);
                break;
            case com.belletor.im.R.id.add:
                // Compares the size of the member list held in the intent entity with
                // groupMemberNum. For example, 500 members against a limit of 500 shows the limit
                // toast and opens nothing.
                if (groupEntity.members.size() >= groupEntity.groupMemberNum) {
                    toast("群人数已达上限");
                    return;
                }
                intent = new Intent(GroupMembersActivity.this, InvitedMembersActivity.class);
                intent.putExtra("groupId", Long.parseLong(groupEntity.id + ""));
                startActivity(intent);
                break;
            case R.id.redue:
                intent = new Intent(GroupMembersActivity.this, DeleteMembersActivity.class);
                intent.putExtra("groupId", Long.parseLong(groupEntity.id + ""));
                // isOwner is true only when userType is myCreate; managers open the same screen
                // with false.
                intent.putExtra("isOwner", groupEntity.userType.equals("myCreate"));
                startActivity(intent);
                break;
            default:
        }
    }


    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> members) {
        //显示群成员数量
        toolbarTitle.setText("群成员(" + members.size() + ")");
        // Remarks are reread from LocalConfig for each member; when there are none, the member
        // keeps the nickname as received.
        for (int j = 0; j < members.size(); j++) {
            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
            if (userMarks == null || userMarks.size() <= 0) {
                continue;
            }

            for (UserMark userMark : userMarks) {
                // Long.parseLong throws NumberFormatException on a non-numeric member userId. When
                // several marks match, the last non-empty one wins, and an empty mark keeps the
                // nickname.
                if (userMark.userId == Long.parseLong(members.get(j).userId)) {
                    if (!TextUtils.isEmpty(userMark.mark)) {
                        members.get(j).nickName = userMark.mark;
                    }
                }
            }
        }
        //按入群时间排序
        List<GroupDetailsEntity.MembersBean> sortedMembers = new ArrayList<>(members);
        // Sorts a copy by ascending joinOrder, so 3,1,2 becomes 1,2,3. Collections.sort is stable,
        // so members with equal joinOrder keep their received order, and Integer.compare avoids
        // the overflow that subtraction could cause.
        Collections.sort(sortedMembers, (m1, m2) -> Integer.compare(m1.joinOrder, m2.joinOrder));
        adapter.setNewData(sortedMembers);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen returning RESULT_OK triggers a reload, whatever the requestCode.
        if (resultCode == RESULT_OK) {
            getPresenter().getGroupMembers(groupEntity.id);
        }
    }
}
