/*
 * Shows a group's balance in 豆, split into leader, managers, ordinary members and a separate
 * not-balance amount, plus a grand total. Each resume resets the shared total and starts two
 * presenter requests. Each callback adds its part to total and rewrites the total label, so the
 * last one to arrive shows the full sum whatever their order. The group comes from the intent
 * extra named by GROUPENTITY, which initWidget reads.
 */
package com.chat.cutepet.ui.activity.chat;

import android.widget.TextView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupPointsInfoContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.GroupPointEntity;
import com.chat.cutepet.presenter.GroupPointInfoPresenter;

import java.math.BigDecimal;
import java.util.List;

public class GroupCountPointsActivity extends BaseActivity<GroupPointInfoPresenter> implements GroupPointsInfoContract.IGroupPointsInfoView {


    public static final String GROUPENTITY = "groupEntity";
    private GroupDetailsEntity groupEntity;

    @BindView(R.id.group_leader)
    TextView tv_groupleader;
    @BindView(R.id.group_manager)
    TextView tv_groupmanager;
    @BindView(R.id.group_member)
    TextView tv_groupmember;
    @BindView(R.id.group_notbalance)
    TextView tv_notbalance;
    @BindView(R.id.group_total)
    TextView tv_grouptotal;
    /**
     * Shared by both presenter callbacks. Starting from "0.0" gives every sum at least one decimal
     * place, because BigDecimal addition keeps the larger scale.
     */
    private BigDecimal total = new BigDecimal("0.0");

    @Override
    public int getResId() {
        return R.layout.activity_group_countpoints;
    }

    @Override
    public GroupPointInfoPresenter initPresenter() {
        return new GroupPointInfoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before the requests. Without this, each resume would add the new balances on top
        // of the previous sum.
        total = new BigDecimal("0.0");
        // Uses the groupEntity that initWidget read from the intent. A null extra only produces a
        // toast there.
        getPresenter().getPointList(groupEntity.id);
        getPresenter().getNotBalance(groupEntity.id);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupEntity = (GroupDetailsEntity) getIntent().getSerializableExtra(GroupCountPointsActivity.GROUPENTITY);
        if (null == groupEntity) {
            toast("数据异常");
        }
    }

    @Override
    public void onGetListSuccess(List<GroupPointEntity.MembersBean> list) {
        try {
            BigDecimal leader = new BigDecimal("0.0");
            BigDecimal manager = new BigDecimal("0.0");
            BigDecimal member = new BigDecimal("0.0");
            for (int i = 0; i < list.size(); i++) {
                GroupPointEntity.MembersBean membersBean = list.get(i);
                // Only "myCreate" and "myManager" have their own buckets; any other userType is
                // counted as an ordinary member. Example: balances 10 (myCreate), 5 (myManager), 3
                // and 2 (others) show 10.0豆, 5.0豆, 5.0豆, and add 20.0 to total.
                if (membersBean.userType.equals("myCreate")) {
                    leader = leader.add(membersBean.balance);
                } else if (membersBean.userType.equals("myManager")) {
                    manager = manager.add(membersBean.balance);
                } else {
                    member = member.add(membersBean.balance);
                }
                total = total.add(membersBean.balance);
            }
            tv_groupleader.setText(leader + "豆");
            tv_groupmanager.setText(manager + "豆");
            tv_groupmember.setText(member + "豆");
            tv_grouptotal.setText(total + "豆");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onGetNotBalanceSuccess(String notbalance) {
        tv_notbalance.setText(notbalance + "豆");
        // The server string is parsed as a BigDecimal. A non-numeric value throws
        // NumberFormatException here, after its label has already been set.
        total = total.add(new BigDecimal(notbalance));
        tv_grouptotal.setText(total + "豆");
    }
}
