/*
 * Shows the group's owner and managers and lets the user remove or add managers. Two presenters
 * share the screen. The main one loads the manager list and deletes a manager, while addPresenter
 * fetches candidate members and adds one. Each successful change ends with a fresh getManagerList,
 * so the adapter shows the server's list after every change. Adding is gated on the manager count
 * taken from the list currently shown.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AddManagerContract;
import com.chat.cutepet.contract.GroupSetManagerContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.presenter.AddManagerPresenter;
import com.chat.cutepet.presenter.GroupSetManagerPresenter;
import com.chat.cutepet.ui.adapter.GroupSetManagerAdapter;
import com.chat.cutepet.ui.widget.SinglePickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理员: the owner and managers of the group. A manager's cancel removes the role; add offers
 * the members who are not managers yet (through AddManagerPresenter) until maxManager is reached.
 */
public class GroupSetManagerActivity extends BaseActivity<GroupSetManagerPresenter> implements GroupSetManagerContract.IGroupSetManagerView, AddManagerContract.IAddManagerView {
    @BindView(R.id.manager_list)
    RecyclerView managerList;
    private GroupSetManagerAdapter adapter;
    /**
     * Built by hand in initWidget rather than through initPresenter, so this activity calls its
     * onCreate and setBaseView there and its onDestroy in onDestroy.
     */
    private AddManagerPresenter addPresenter;
    private long groupId;
    private int maxManager;

    @Override
    public GroupSetManagerPresenter initPresenter() {
        return new GroupSetManagerPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_set_manager;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        // Without this extra the value is 0, and onViewClicked then refuses every add.
        maxManager = getIntent().getIntExtra("maxManager", 0);
        addPresenter = new AddManagerPresenter(this);
        addPresenter.onCreate(this);
        addPresenter.setBaseView(this);
        managerList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupSetManagerAdapter();
        managerList.setAdapter(adapter);
        // A child click on a row removes that row's user as manager; the list reloads in
        // onDeleteManagerSuccess.
        adapter.setOnItemChildClickListener((a, view, position) -> getPresenter().deleteManager(groupId, adapter.getData().get(position).userId));
        getPresenter().getManagerList(groupId);
    }

    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        // The owner row ("myCreate") is not counted. With maxManager 3, a list of the owner plus
        // three managers gives 3 and stops below.
        int managers = 0;
        for (GroupDetailsEntity.MembersBean bean : adapter.getData()) {
            if (!"myCreate".equals(bean.userType)) managers++;
        }
        if (managers >= maxManager) {
            toast("管理员人数已达上限");
            return;
        }
        addPresenter.getGroupMembers(groupId);
    }

    @Override
    public void onGetManagerSuccess(List<GroupDetailsEntity.MembersBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onDeleteManagerSuccess() {
        getPresenter().getManagerList(groupId);
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> list) {
        if (list.isEmpty()) {
            toast("暂无可设置的成员");
            return;
        }
        List<String> names = new ArrayList<>();
        // Repeated nicknames get the user id appended, so each label is unique and indexOf below
        // maps the picked label back to its member. For example, two members named Tom with ids 7
        // and 9 become "Tom" and "Tom (9)".
        for (GroupDetailsEntity.MembersBean bean : list) names.add(names.contains(bean.nickName) ? bean.nickName + " (" + bean.userId + ")" : bean.nickName);
        new SinglePickerDialog(this).show("添加管理员", names, "", name -> addPresenter.addManager(groupId, list.get(names.indexOf(name)).userId));
    }

    @Override
    public void onAddManagerSuccess() {
        toast("设置成功");
        getPresenter().getManagerList(groupId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addPresenter.onDestroy();
    }
}
