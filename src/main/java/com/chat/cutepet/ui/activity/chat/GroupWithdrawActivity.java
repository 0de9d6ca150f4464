/*
 * Lists a group's members in two tabs, "self" and "del", with the request parameter and adapter
 * mode taken from whichever tab is chosen. The presenter fetches the list for the current groupId.
 * onGetGroupWithdrawSuccess then replaces each nickname with the user's locally saved mark before
 * handing the list to the adapter. Tapping a row opens that member's details within the group.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupWithdrawContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.GroupWithdrawPresenter;
import com.chat.cutepet.ui.adapter.GroupWithdrawAdapter;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.List;

public class GroupWithdrawActivity extends BaseActivity<GroupWithdrawPresenter> implements GroupWithdrawContract.IGroupWithdrawView {
    @BindView(R.id.active)
    TextView active;
    @BindView(R.id.passive)
    TextView passive;
    @BindView(R.id.user_list)
    RecyclerView userList;
    private GroupWithdrawAdapter adapter;
    private long groupId;
    private String showType = "self";


    @Override
    public GroupWithdrawPresenter initPresenter() {
        return new GroupWithdrawPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_withdraw;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra gives groupId 0, which is still sent to the presenter.
        groupId = getIntent().getLongExtra("groupId", 0);
        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupWithdrawAdapter(showType);
        // Reads the row from the adapter's current data, so it always matches the tab shown at the
        // time of the click. The key "firendId" is used as it stands, and the id is passed as a
        // string.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", adapter.getData().get(i).userId);
            intent.putExtra("groupId", "" + groupId);
            intent.putExtra("showType", true);
            intent.putExtra("addType", "group");
            startActivity(intent);
        });
        userList.setAdapter(adapter);
        adapter.setShowType("self");
        // The "self" tab is loaded first, matching the adapter mode set just above. The empty view
        // is shown while no members are in the adapter.
        getPresenter().getGroupWithdrawList(groupId, "self");
        setEmpty();
    }

    private void setEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = view.findViewById(R.id.img);
        TextView tip = view.findViewById(R.id.tip);
        img.setBackgroundResource(R.mipmap.bg_empty_inactive);
        tip.setText("暂无成员");
        adapter.setEmptyView(view);
    }

    @OnClick({R.id.active, R.id.passive})
    public void onViewClicked(View view) {
        // Each tab restyles both buttons, switches the adapter mode and reloads the list from the
        // server for that tab's value.
        switch (view.getId()) {
            case R.id.active:
                active.setTextColor(getResources().getColor(R.color.text_black));
                active.setBackgroundResource(R.drawable.round_white);
                passive.setTextColor(getResources().getColor(R.color.text_gray));
                passive.setBackgroundResource(R.color.transparent);
                adapter.setShowType("self");
                getPresenter().getGroupWithdrawList(groupId, "self");
                break;
            case R.id.passive:
                active.setTextColor(getResources().getColor(R.color.text_gray));
                active.setBackgroundResource(R.color.transparent);
                passive.setTextColor(getResources().getColor(R.color.text_black));
                passive.setBackgroundResource(R.drawable.round_white);
                adapter.setShowType("del");
                getPresenter().getGroupWithdrawList(groupId, "del");
                break;
        }
    }

    @Override
    public void onGetGroupWithdrawSuccess(List<GroupDetailsEntity.MembersBean> membersBeans) {
        // Each member's userId is parsed as a long and compared with every saved mark; a
        // non-numeric id makes Long.parseLong throw. For example, member "42" with a mark {userId
        // 42, mark "Bob"} is shown as "Bob". When several marks match, the last non-empty one
        // wins, and an empty mark leaves the nickname as it was.
        for (int i = 0; i < membersBeans.size(); i++) {
            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
            if (userMarks != null && userMarks.size() > 0) {
                for (UserMark bean : userMarks) {
                    if (bean.userId == Long.parseLong(membersBeans.get(i).userId)) {
                        if (!TextUtils.isEmpty(bean.mark)) {
                            membersBeans.get(i).nickName = bean.mark;
                        }
                    }
                }
            }
        }
        adapter.setNewData(membersBeans);
    }
}
