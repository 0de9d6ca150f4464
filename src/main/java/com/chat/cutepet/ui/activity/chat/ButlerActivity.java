/*
 * Takes groupId and the starting switch state from the intent, then loads the managers into a
 * ButlerAdapter list. Toggling the service switch sends setGroupSwitch with the key
 * "isOpenService", and onSetGroupSwitchSuccess sets the switch to the value the server returns. A
 * per-manager toggle in the adapter calls groupService with that member's user id. Its success
 * reloads the whole manager list, so each row shows the server's state rather than the local tap.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupButlerContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.presenter.GroupButlerPresenter;
import com.chat.cutepet.ui.adapter.ButlerAdapter;

import java.util.List;

/**
 * 群管家: the group's service switch (isOpenService) and, per manager, whether they are on duty
 * for it.
 */
public class ButlerActivity extends BaseActivity<GroupButlerPresenter> implements GroupButlerContract.IGroupButlerView {
    @BindView(R.id.service)
    SwitchCompat service;
    @BindView(R.id.butler_list)
    RecyclerView butlerList;
    private ButlerAdapter adapter;
    /**
     * Defaults to 0 if the intent has no "groupId", and every request below is still sent with
     * that value.
     */
    private long groupId;

    @Override
    public GroupButlerPresenter initPresenter() {
        return new GroupButlerPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_butler;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        service.setChecked(getIntent().getBooleanExtra("isGroupService", false));
        butlerList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ButlerAdapter();
        butlerList.setAdapter(adapter);
        // userId is parsed to a long; a non-numeric id would throw NumberFormatException inside
        // the listener.
        adapter.setOnCheckedChangeListener((data, isChecked) -> getPresenter().groupService(groupId, isChecked, Long.parseLong(data.userId)));
        getPresenter().getManagerList(groupId);
    }

    @OnClick(R.id.service)
    public void onViewClicked(View view) {
        // The switch has already toggled, so its state is the one asked for.
        getPresenter().setGroupSwitch(groupId, "isOpenService", service.isChecked());
    }

    @Override
    public void onGetManagerSuccess(List<GroupDetailsEntity.MembersBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onSetGroupSwitchSuccess(String key, boolean isOpen) {
        // The switch is set to the isOpen value passed back with the success, rather than kept at
        // whatever the tap produced.
        service.setChecked(isOpen);
    }

    @Override
    public void onGroupServiceSuccess(boolean isOpen) {
        // isOpen goes unused; the list is reloaded so every manager row matches the server.
        getPresenter().getManagerList(groupId);
    }
}
