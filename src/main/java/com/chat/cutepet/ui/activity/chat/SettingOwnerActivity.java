/*
 * Lists group members and transfers ownership to the member the user confirms. initWidget loads
 * the members for groupId. A row tap opens a confirmation dialog whose confirm button calls
 * transferGroup with that row's user id, and success closes the screen.
 */
package com.chat.cutepet.ui.activity.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.SettingOwnerContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.presenter.SettingOwnerPresenter;
import com.chat.cutepet.ui.adapter.GroupMembersAdapter;
import com.chat.cutepet.ui.widget.TipDialog;

import java.util.List;

/**
 * 转让群主: lists the members other than the owner; the one tapped and confirmed becomes owner.
 */
public class SettingOwnerActivity extends BaseActivity<SettingOwnerPresenter> implements SettingOwnerContract.ISettingOwnerView {
    @BindView(R.id.member_list)
    RecyclerView memberList;
    private GroupMembersAdapter adapter;
    /**
     * Read from the "groupId" extra; 0 when the extra is absent.
     */
    private long groupId;

    @Override
    public SettingOwnerPresenter initPresenter() {
        return new SettingOwnerPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_setting_owner;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        memberList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupMembersAdapter();
        memberList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Taken at tap time, so the dialog text and the request both use the row that was
            // tapped.
            GroupDetailsEntity.MembersBean member = adapter.getData().get(position);
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> getPresenter().transferGroup(groupId, member.userId));
            dialog.show("提示", "确定将群主转让给" + member.nickName + "吗？", "取消", "确定");
        });
        getPresenter().getGroupMembers(groupId);
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onTransferGroupSuccess() {
        toast("转让成功");
        // The screen closes on success only; the member list is not reloaded.
        finish();
    }
}
