/*
 * Shows the current user's point balances per group in a list and opens a detail screen for the
 * tapped group. The WalletPresenter request is sent on every onResume, and
 * onGetGroupBalanceListSuccess replaces the adapter data with the result. That callback relies on
 * the adapter built in initWidget. An empty-state view is shown while the list has no items.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.WalletContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.GroupPointEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.WalletPresenter;
import com.chat.cutepet.ui.activity.center.PointsDetailsActivity;
import com.chat.cutepet.ui.adapter.GroupPointInfoAdapter;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

public class MyPointDetailActivity extends BaseActivity<WalletPresenter> implements WalletContract.IWalletView {
    public static final String GROUPENTITY = "groupEntity";
    @BindView(R.id.group_list)
    RecyclerView groupList;
    private GroupPointInfoAdapter adapter;
    /**
     * Replaced by the presenter's list in the callback; click handling reads the adapter's data
     * instead.
     */
    private List<GroupPointEntity.MembersBean> groupEntities = new ArrayList<>();
    @Override
    public WalletPresenter initPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume reloads the balances after returning from the detail screen.
        getPresenter().doGetGroupBalanceList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupPointInfoAdapter("self");
        groupList.setAdapter(adapter);
        // The user is read once here and captured by the click lambda, so each detail screen gets
        // the id held when the widget was built.
        UserEntity entity = LocalConfig.getLocalConfig().getUserInfo();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores the tap when DoubleClickUtils.isDouble returns true.
            if (DoubleClickUtils.isDouble()) {
                return;
            }
            Intent intent = new Intent(MyPointDetailActivity.this, PointsDetailsActivity.class);
            intent.putExtra("userId", entity.id);
            // Reads the item from the adapter's current data at the tapped position and turns its
            // groupId into a string by joining it to an empty string.
            intent.putExtra("groupId", "" + this.adapter.getData().get(position).groupId);
            startActivity(intent);
        });
        setEmpty();
    }

    private void setEmpty() {
        // Inflated with a null parent, so explicit MATCH_PARENT layout params are set to make the
        // empty view fill the list area.
        View viewEmpty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        viewEmpty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ImageView) viewEmpty.findViewById(R.id.img)).setBackgroundResource(R.mipmap.bg_empty_group);
        ((TextView) viewEmpty.findViewById(R.id.tip)).setText("暂无群记录");
        adapter.setEmptyView(viewEmpty);
    }

    @Override
    public void onGetBalanceSuccess(BalanceEntity data) {

    }

    @Override
    public void onGetGroupBalanceListSuccess(List<GroupPointEntity.MembersBean> data) {
        groupEntities = data;
        // The adapter takes the list as given; an empty result brings back the empty view set in
        // setEmpty.
        adapter.setNewData(data);
    }

    @Override
    public int getResId() {
        return R.layout.activity_point_self;
    }
}
