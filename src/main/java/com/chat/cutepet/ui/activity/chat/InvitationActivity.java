/*
 * Shows the pending invitations for the group given by the "groupId" extra and lets the user
 * revoke one from its row. A revoke goes through the presenter, and its success handler reloads
 * the whole list, so the adapter only ever shows server data.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.InvitationContract;
import com.chat.cutepet.entity.InvitationEntity;
import com.chat.cutepet.presenter.InvitationPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.adapter.InvitationAdapter;

import java.util.List;

public class InvitationActivity extends BaseActivity<InvitationPresenter> implements InvitationContract.IInvitationView {
    @BindView(R.id.invitation_list)
    RecyclerView invitationList;
    private InvitationAdapter adapter;
    private long groupId;

    @Override
    public IBasePresenter initPresenter() {
        return new InvitationPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra gives 0, which is still used for both loading and revoking.
        groupId = getIntent().getLongExtra("groupId", 0);
        invitationList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvitationAdapter();
        invitationList.setAdapter(adapter);
        // Child-view clicks revoke the invitation of the user in that row; the list updates only
        // after onRevokeInvitationSuccess reloads it.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) ->
                getPresenter().revokeInvitation(groupId, adapter.getData().get(i).userId));
        getPresenter().getInvitationList(groupId);
        setEmpty();
    }

    /**
     * The adapter shows this placeholder while its data is empty, including before the first
     * response arrives.
     */
    private void setEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = view.findViewById(R.id.img);
        TextView tip = view.findViewById(R.id.tip);
        img.setBackgroundResource(R.mipmap.bg_empty_inactive);
        tip.setText("暂无成员");
        adapter.setEmptyView(view);
    }

    @Override
    public void onGetInvitationListSuccess(List<InvitationEntity> invitationEntities) {
        adapter.setNewData(invitationEntities);
    }

    @Override
    public void onRevokeInvitationSuccess() {
        getPresenter().getInvitationList(groupId);
    }
}
