/*
 * Manages a group's mute settings through ForbiddenPresenter. The group id and the starting
 * mute-all state come from the launching intent, and every server result comes back through the
 * IForbiddenView callbacks below. Removing a member or returning to the screen triggers a fresh
 * list fetch, so the adapter shows the server's list instead of being edited locally.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ForbiddenContract;
import com.chat.cutepet.entity.ForbiddenEntity;
import com.chat.cutepet.presenter.ForbiddenPresenter;
import com.chat.cutepet.ui.adapter.ForbiddenAdapter;

import java.util.List;

/**
 * 群禁言: the mute-all switch and the muted members, each with a remove button. Add goes to
 * ChoiceForbiddenActivity; the list is reloaded on every resume.
 */
public class ForbiddenActivity extends BaseActivity<ForbiddenPresenter> implements ForbiddenContract.IForbiddenView {
    @BindView(R.id.all_forbidden)
    SwitchCompat allForbidden;
    @BindView(R.id.forbidden_list)
    RecyclerView forbiddenList;
    private ForbiddenAdapter adapter;
    /**
     * Read from the "groupId" extra; it is 0 if the launcher supplied none, and that 0 is still
     * sent to the presenter.
     */
    private long groupId;

    @Override
    public ForbiddenPresenter initPresenter() {
        return new ForbiddenPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_forbidden;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        // Only the starting state; onSetGroupForbiddenSuccess overwrites it with the value the
        // server confirmed.
        allForbidden.setChecked(getIntent().getBooleanExtra("isForbidden", false));
        forbiddenList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ForbiddenAdapter();
        forbiddenList.setAdapter(adapter);
        // Tapping a row's child button removes that member by userId. The row is not deleted here;
        // the list is reloaded once removal succeeds.
        adapter.setOnItemChildClickListener((a, view, position) -> getPresenter().removeForbidden(groupId, adapter.getData().get(position).userId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after ChoiceForbiddenActivity closes, so newly muted members appear
        // without any result callback.
        getPresenter().getForbiddenList(groupId);
    }

    @OnClick({R.id.all_forbidden, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_forbidden:
                // The switch has already toggled, so its state is the one asked for.
                getPresenter().setGroupForbidden(groupId, allForbidden.isChecked());
                break;
            case R.id.add:
                Intent intent = new Intent(this, ChoiceForbiddenActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetForbiddenListSuccess(List<ForbiddenEntity> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onRemoveForbiddenSuccess() {
        // Refetches instead of removing the row, which keeps the adapter in step with the server.
        getPresenter().getForbiddenList(groupId);
    }

    @Override
    public void onSetGroupForbiddenSuccess(boolean isForbidden) {
        // Puts the switch in the confirmed state, whatever state the tap left it in.
        allForbidden.setChecked(isForbidden);
    }
}
