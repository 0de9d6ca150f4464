/*
 * Lists a group's members with their points and opens PointsDetailsActivity for the member who was
 * tapped. The group id arrives under ChatInfoActivity.GROUPID. The list is fetched from
 * GroupPointInfoPresenter on every resume, and each result replaces the adapter's data.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupPointsInfoContract;
import com.chat.cutepet.entity.GroupPointEntity;
import com.chat.cutepet.presenter.GroupPointInfoPresenter;
import com.chat.cutepet.ui.activity.center.PointsDetailsActivity;
import com.chat.cutepet.ui.adapter.GroupPointInfoAdapter;
import com.chat.cutepet.utils.DoubleClickUtils;

import java.util.List;

/**
 * 群资料: every member of the group with the points they hold there. Tapping one opens that
 * member's point records in this group.
 */
public class GroupPointInfoActivity extends BaseActivity<GroupPointInfoPresenter> implements GroupPointsInfoContract.IGroupPointsInfoView {
    @BindView(R.id.member_list)
    RecyclerView memberList;
    private GroupPointInfoAdapter adapter;
    private long groupId;

    @Override
    public GroupPointInfoPresenter initPresenter() {
        return new GroupPointInfoPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_point_info;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra(ChatInfoActivity.GROUPID, 0);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupPointInfoAdapter("group");
        memberList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (DoubleClickUtils.isDouble()) return;
            Intent intent = new Intent(this, PointsDetailsActivity.class);
            intent.putExtra("userId", adapter.getData().get(position).userId);
            // Joined with an empty string, so the extra is a String such as "42" rather than a
            // long.
            intent.putExtra("groupId", "" + groupId);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on resume also refreshes the points when the user returns from the details
        // screen.
        getPresenter().getPointList(groupId);
    }

    @Override
    public void onGetListSuccess(List<GroupPointEntity.MembersBean> list) {
        // Replaces the whole list; nothing is merged.
        adapter.setNewData(list);
    }

    @Override
    public void onGetNotBalanceSuccess(String notBalance) {
    }
}
