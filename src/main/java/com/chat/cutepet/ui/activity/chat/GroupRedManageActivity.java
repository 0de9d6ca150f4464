/*
 * Edits a group's red-packet rules through GroupRedManagePresenter and shows the results. On each
 * resume it reloads the group details, which carry both times and the frequency, and the list of
 * barred members. The two times are typed into a number dialog, and the details are reloaded once
 * the presenter confirms them. A new frequency is shown at once, and only a toast follows on
 * success. A barred member's row is deleted by position once the server agrees.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupRedManageContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.presenter.GroupRedManagePresenter;
import com.chat.cutepet.ui.adapter.GroupRedManageAdapter;
import com.chat.cutepet.ui.widget.EditNumbreDialog;
import com.chat.cutepet.ui.widget.SinglePickerDialog;

import java.util.Arrays;
import java.util.List;

/**
 * 红包管理: a new member's wait before grabbing, the grab limit's time, the grab frequency (0 = no
 * limit, as on the group settings screen) and the members barred from red packets. Add goes to
 * ProhibitRedActivity.
 */
public class GroupRedManageActivity extends BaseActivity<GroupRedManagePresenter> implements GroupRedManageContract.IGroupRedManageView {
    /**
     * The frequency picker's choices: index 0 stands for 0, meaning no limit, and every other
     * entry is its own number per minute.
     */
    private static final List<String> RATES = Arrays.asList("不限制", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "15", "20", "30");
    @BindView(R.id.wait_time)
    TextView waitTime;
    @BindView(R.id.limiter_time)
    TextView limiterTime;
    @BindView(R.id.limit)
    TextView limit;
    @BindView(R.id.not_red_list)
    RecyclerView notRedList;
    private GroupRedManageAdapter adapter;
    private long groupId;
    /**
     * The values last loaded or chosen, used to prefill the dialogs and the picker.
     */
    private int grabLimiter, userWaitTime, gradLimiterTime;

    @Override
    public GroupRedManagePresenter initPresenter() {
        return new GroupRedManagePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_red_manage;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        // Shows the frequency the launcher passed in until the details request returns its own
        // value.
        showLimit(getIntent().getIntExtra("grabLimiter", 0));
        notRedList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupRedManageAdapter();
        notRedList.setAdapter(adapter);
        // The position goes to the presenter and comes back in ondelGroupNotRedSuccess, which
        // removes that row.
        adapter.setOnItemChildClickListener((a, view, position) -> getPresenter().delGroupNotRed(groupId, adapter.getData().get(position).userId, position));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so newly barred members appear after returning from
        // ProhibitRedActivity.
        getPresenter().getGroupDetails(groupId);
        getPresenter().getGroupNotRed(groupId);
    }

    private void showLimit(int value) {
        grabLimiter = value;
        // For example, 0 shows 不限制 and 5 shows 1分钟内只能领取5个.
        limit.setText("领取频率：" + (value == 0 ? "不限制" : "1分钟内只能领取" + value + "个"));
    }

    @OnClick({R.id.wait_time, R.id.limiter_time, R.id.limit, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wait_time:
                // true sends the entry through setUserWaitTime, and false through
                // setGradLimiterTime.
                editTime("新成员等待时间", userWaitTime, true);
                break;
            case R.id.limiter_time:
                editTime("领取限制时间", gradLimiterTime, false);
                break;
            case R.id.limit:
                // The current grabLimiter, as text, is the preselected value.
                new SinglePickerDialog(this).show("频率设置", RATES, grabLimiter + "", content -> {
                    // For example, choosing "不限制" (index 0) sends "0", and choosing "15" sends
                    // "15".
                    int value = RATES.indexOf(content) == 0 ? 0 : Integer.parseInt(content);
                    getPresenter().gradLimiter(groupId, value + "");
                    // The label is updated before the server replies; onGradLimiterSuccess only
                    // shows a toast.
                    showLimit(value);
                });
                break;
            case R.id.add:
                Intent intent = new Intent(this, ProhibitRedActivity.class);
                intent.putExtra("groupId", groupId);
                // Forwards the joinType extra unchanged, so it is null if this screen received
                // none.
                intent.putExtra("joinType", getIntent().getStringExtra("joinType"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks for a number of seconds and sends it as the user wait time or the limiter time.
     */
    private void editTime(String title, int current, boolean isWaitTime) {
        EditNumbreDialog dialog = new EditNumbreDialog(this);
        dialog.setOnDialogClickListener(content -> {
            // An empty entry is refused, and the dialog stays open.
            if (TextUtils.isEmpty(content)) {
                toast("请输入时间");
                return;
            }
            // The text is parsed as a whole number of seconds.
            if (isWaitTime) getPresenter().setUserWaitTime(groupId, Integer.parseInt(content));
            else getPresenter().setGradLimiterTime(groupId, Integer.parseInt(content));
            // Dismissed only after a request has been sent.
            dialog.dismiss();
        });
        // Prefilled with the value last loaded, for example "30".
        dialog.showNumberEdit(title, "单位：秒", current + "");
    }

    @Override
    public void onGroupDetailsGetSuccess(GroupDetailsEntity entity) {
        // Stores both times so the next edit dialog opens on them.
        userWaitTime = entity.userWaitTime;
        gradLimiterTime = entity.gradLimiterTime;
        waitTime.setText("新成员等待时间：" + userWaitTime + "秒");
        limiterTime.setText("领取限制时间：" + gradLimiterTime + "秒");
        showLimit(entity.grabLimiter);
    }

    @Override
    public void onGetGroupNotRedSuccess(List<GroupDetailsEntity.MembersBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void ondelGroupNotRedSuccess(int index) {
        // Removes by the index captured at the time of the tap.
        adapter.remove(index);
    }

    @Override
    public void onGradLimiterSuccess() {
        toast("设置成功");
    }

    @Override
    public void onSetTimeSuccess() {
        toast("设置成功");
        // Reloads the details, so the labels and the stored times show the saved values.
        getPresenter().getGroupDetails(groupId);
    }

    @Override
    public void onSetGroupSwitchSuccess(String serviceCode, boolean isOpen) {
    }
}
