/*
 * Shows a group's members in three lists, split by the day count that TimeUtils.isBeforeDay gives
 * for each member's createTime, and lets the user pick members in an edit mode and remove them
 * from the group. initWidget gives each list its own GroupInactiveAdapter and entity list, then
 * asks the presenter for the members. onGetActiveUserListSuccess refills the three lists, and
 * onViewClicked drives the edit, select-all, cancel and delete flow. The checkedUser id list is
 * shared by all three adapters' check listeners and is the only input to the delete request. Edit
 * mode is known by whether the cancel view is visible, and cancelEdit resets every piece of
 * selection state.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupInactiveContract;
import com.chat.cutepet.entity.GroupMemberEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.GroupInactivePresenter;
import com.chat.cutepet.ui.adapter.GroupInactiveAdapter;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.TimeUtils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

public class GroupInactiveActivity extends BaseActivity<GroupInactivePresenter> implements GroupInactiveContract.IGroupInactiveView {


    @BindView(R.id.day_list)
    RecyclerView dayList;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.day_choice)
    TextView dayChoice;
    @BindView(R.id.lay_day)
    LinearLayout layDay;
    @BindView(R.id.week_list)
    RecyclerView weekList;
    @BindView(R.id.week_choice)
    TextView weekChoice;
    @BindView(R.id.lay_week)
    LinearLayout layWeek;
    @BindView(R.id.month_list)
    RecyclerView monthList;
    @BindView(R.id.month_choice)
    TextView monthChoice;
    @BindView(R.id.month_day)
    LinearLayout monthDay;
    /**
     * Read from the launching intent; it is 0 when the extra is absent, and it is sent with every
     * presenter request.
     */
    private long groupId;

    private GroupInactiveAdapter dayAdapter;
    private GroupInactiveAdapter weekAdapter;
    private GroupInactiveAdapter monthAdapter;

    /**
     * The adapters hold these same list instances, so they are cleared and refilled in place and
     * never replaced.
     */
    private List<GroupMemberEntity> dayEntities = new ArrayList<>();
    private List<GroupMemberEntity> weekEntities = new ArrayList<>();
    private List<GroupMemberEntity> monthEntities = new ArrayList<>();
    /**
     * Holds user ids as decimal strings, the same form joined into the delete request;
     * remove(Object) drops the first equal string, not an index.
     */
    private List<String> checkedUser = new ArrayList<>();

    @Override
    public GroupInactivePresenter initPresenter() {
        return new GroupInactivePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        groupId = getIntent().getLongExtra("groupId", 0L);
        img.setBackgroundResource(R.mipmap.bg_empty_inactive);
        tip.setText("暂无成员");
        dayList.setLayoutManager(new LinearLayoutManager(this));
        dayAdapter = new GroupInactiveAdapter();
        dayList.setAdapter(dayAdapter);
        // Handing over the field's own list lets later clear/add calls on dayEntities reach this
        // adapter on the next setNewData.
        dayAdapter.setNewData(dayEntities);
        // The position indexes dayEntities, so the row must still sit at that index in the list
        // when the box is toggled.
        dayAdapter.setOnCheckedChangeListener((position,isChecked)->{
            if(isChecked){
                checkedUser.add(dayEntities.get(position).userId + "");
            }else{
                checkedUser.remove(dayEntities.get(position).userId + "");
            }
            // The "删除(n)" counter is refreshed only in edit mode; outside it the edit label stays
            // as set by cancelEdit.
            if(cancel.getVisibility() == View.VISIBLE){
                edit.setText("删除(" + checkedUser.size() + ")");
            }
        });

        dayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping your own row does nothing: the logged-in user's id string is compared with
            // the row's id as a string.
            if(TextUtils.equals(LocalConfig.getInstance().getUserInfo().id,dayEntities.get(position).userId + "")){
                return;
            }
            // The ids are passed as strings and the keys are used as spelled.
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", dayEntities.get(position).userId + "");
            intent.putExtra("groupId", groupId + "");
            intent.putExtra("addType", "group");
            startActivity(intent);
        });


        // Same wiring as the day list, but every position indexes weekEntities.
        weekList.setLayoutManager(new LinearLayoutManager(this));
        weekAdapter = new GroupInactiveAdapter();
        weekList.setAdapter(weekAdapter);
        weekAdapter.setNewData(weekEntities);
        weekAdapter.setOnCheckedChangeListener((position,isChecked)->{
            if(isChecked){
                checkedUser.add(weekEntities.get(position).userId + "");
            }else{
                checkedUser.remove(weekEntities.get(position).userId + "");
            }
            if(cancel.getVisibility() == View.VISIBLE){
                edit.setText("删除(" + checkedUser.size() + ")");
            }
        });
        weekAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(TextUtils.equals(LocalConfig.getInstance().getUserInfo().id,weekEntities.get(position).userId + "")){
                return;
            }
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", weekEntities.get(position).userId + "");
            intent.putExtra("groupId", groupId + "");
            intent.putExtra("addType", "group");
            startActivity(intent);
        });

        // Same wiring again, with positions indexing monthEntities.
        monthList.setLayoutManager(new LinearLayoutManager(this));
        monthAdapter = new GroupInactiveAdapter();
        monthList.setAdapter(monthAdapter);
        monthAdapter.setNewData(monthEntities);
        monthAdapter.setOnCheckedChangeListener((position,isChecked)->{
            if(isChecked){
                checkedUser.add(monthEntities.get(position).userId + "");
            }else{
                checkedUser.remove(monthEntities.get(position).userId + "");
            }
            if(cancel.getVisibility() == View.VISIBLE){
                edit.setText("删除(" + checkedUser.size() + ")");
            }
        });
        monthAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(TextUtils.equals(LocalConfig.getInstance().getUserInfo().id,monthEntities.get(position).userId + "")){
                return;
            }
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", monthEntities.get(position).userId + "");
            intent.putExtra("groupId", groupId + "");
            intent.putExtra("addType", "group");
            startActivity(intent);
        });

        // The request goes last because its success callback calls setNewData on all three
        // adapters, which must exist by then.
        getPresenter().getActiveUserList(groupId);
    }


    @OnClick({R.id.cancel, R.id.edit, R.id.back, R.id.week_choice, R.id.day_choice, R.id.month_choice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                // A visible cancel view means edit mode, where the edit label acts as the delete
                // button.
                if (cancel.getVisibility() == View.VISIBLE) {//删除
                    if(checkedUser.size() == 0){
                        toast("请选择想要移除的成员");
                        return;
                    }
                    // Nothing is sent until the user confirms in the dialog.
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> {
                        // Joins the ids with commas and adds no separator after the last one, e.g.
                        // ["12","34","56"] becomes "12,34,56".
                        StringBuilder builder = new StringBuilder();
                        for(int i = 0 ; i < checkedUser.size() ; i++){
                            builder.append(checkedUser.get(i));
                            if(i < checkedUser.size() - 1){
                                builder.append(",");
                            }
                        }
                        getPresenter().deleteMembers(groupId,builder.toString());
                    });
                    dialog.show("提示", "确认将所选成员从本群中移除？", "取消", "确定");
                } else {
                    // Entering edit mode starts the counter at 0, hides back, shows cancel, and
                    // shows checkboxes and select-all in all three sections.
                    edit.setText("删除(0)");
                    back.setVisibility(View.GONE);
                    cancel.setVisibility(View.VISIBLE);
                    dayAdapter.setShowCheck(true);
                    dayChoice.setVisibility(View.VISIBLE);
                    weekAdapter.setShowCheck(true);
                    weekChoice.setVisibility(View.VISIBLE);
                    monthAdapter.setShowCheck(true);
                    monthChoice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.week_choice:
                // The current label picks the direction: "全选" sets every isCheck to true and the
                // label becomes "取消"; any other label clears them and turns it back to "全选". The
                // flags are set on the entities directly, then setNewData redraws the list.
                for(int i = 0; i < weekEntities.size(); i++){
                    weekEntities.get(i).isCheck = weekChoice.getText().equals("全选") ? true : false;
                }
                weekAdapter.setNewData(weekEntities);
                if(weekChoice.getText().equals("全选")){
                    weekChoice.setText("取消");
                }else {
                    weekChoice.setText("全选");
                }
                break;
            case R.id.day_choice:
                for(int i = 0; i < dayEntities.size(); i++){
                    dayEntities.get(i).isCheck = dayChoice.getText().equals("全选") ? true : false;
                }
                dayAdapter.setNewData(dayEntities);
                if(dayChoice.getText().equals("全选")){
                    dayChoice.setText("取消");
                }else {
                    dayChoice.setText("全选");
                }
                break;
            case R.id.month_choice:
                for(int i = 0; i < monthEntities.size(); i++){
                    monthEntities.get(i).isCheck = monthChoice.getText().equals("全选") ? true : false;
                }
                monthAdapter.setNewData(monthEntities);
                if(monthChoice.getText().equals("全选")){
                    monthChoice.setText("取消");
                }else {
                    monthChoice.setText("全选");
                }
                break;
            case R.id.cancel:
                cancelEdit();
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetActiveUserListSuccess(List<GroupMemberEntity> users) {
        // With an empty result the edit button is hidden, so edit mode can't be entered.
        if(users.size() == 0){
            edit.setVisibility(View.GONE);
        }
        // Puts the local mark in place of nickName when a mark's userId matches and its text is
        // not empty; if several marks match, the last non-empty one wins.
        for (int i = 0; i < users.size(); i++) {
            List<UserMark> userMarkList = LocalConfig.getInstance().getUserMark();
            if (userMarkList != null && userMarkList.size() > 0) {
                for (UserMark userMark : userMarkList) {
                    if (userMark.userId == users.get(i).userId) {
                        if (!TextUtils.isEmpty(userMark.mark)) {
                            users.get(i).nickName = userMark.mark;
                        }
                    }
                }
            }
        }

        // The lists are cleared in place because the adapters hold these exact instances.
        dayEntities.clear();
        weekEntities.clear();
        monthEntities.clear();

        for (int i = 0; i < users.size(); i++) {
            // Buckets by day count: 5 goes to the day list, 7 and 30 to the week list, and 31 or
            // more to the month list; any value below 3 also lands in the month list.
            int days = TimeUtils.isBeforeDay(users.get(i).createTime);
            if (days >= 3 && days < 7) {
                dayEntities.add(users.get(i));
            } else if (days >= 7 && days < 31) {
                weekEntities.add(users.get(i));
            } else {
                monthEntities.add(users.get(i));
            }
        }

        // Each section is hidden when its list is empty, and layoutEmpty shows only when all three
        // are empty.
        layDay.setVisibility(dayEntities.size() == 0 ? View.GONE : View.VISIBLE);
        dayAdapter.setNewData(dayEntities);
        layWeek.setVisibility(weekEntities.size() == 0 ? View.GONE : View.VISIBLE);
        weekAdapter.setNewData(weekEntities);
        monthDay.setVisibility(monthEntities.size() == 0 ? View.GONE : View.VISIBLE);
        monthAdapter.setNewData(monthEntities);

        if (dayEntities.size() == 0 && weekEntities.size() == 0
                && monthEntities.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves edit mode first, then reloads, so the three lists are rebuilt without the removed
     * members.
     */
    @Override
    public void onDeleteMembersSuccess() {
        toast("删除成功");
        cancelEdit();
        getPresenter().getActiveUserList(groupId);
    }

    /**
     * Clearing checkedUser and every isCheck together keeps the counter and the checkboxes in
     * step. Resetting the labels to "全选" makes the next select-all tap select rather than clear.
     */
    private void cancelEdit() {
        edit.setText("编辑");
        back.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.GONE);
        checkedUser.clear();
        dayAdapter.setShowCheck(false);
        for(int i = 0; i < dayEntities.size(); i++){
            dayEntities.get(i).isCheck = false;
        }
        dayAdapter.setNewData(dayEntities);
        dayChoice.setVisibility(View.GONE);
        dayChoice.setText("全选");

        weekAdapter.setShowCheck(false);
        for(int i = 0; i < weekEntities.size(); i++){
            weekEntities.get(i).isCheck = false;
        }
        weekAdapter.setNewData(weekEntities);
        weekChoice.setVisibility(View.GONE);
        weekChoice.setText("全选");

        monthAdapter.setShowCheck(false);
        for(int i = 0; i < monthEntities.size(); i++){
            monthEntities.get(i).isCheck = false;
        }
        monthAdapter.setNewData(monthEntities);
        monthChoice.setVisibility(View.GONE);
        monthChoice.setText("全选");
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_inactive;
    }
}
