/*
 * Lists the teams of one group and lets the user search them by name or pinyin, open one, rename
 * or delete one through a swipe menu, or create a new team. Creating a team is allowed only if the
 * current user is the owner or a manager. The GroupDetailsEntity from the intent supplies the
 * group id for every presenter call and the member list for that permission check. onResume
 * fetches the list each time the screen returns, and onGetGroupTeamListSuccess stores the result
 * in groupEntities for the search filter. onUpdateGroupTeamSuccess refetches the list from the
 * server.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupTeamContract;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.GroupTeamEntity;
import com.chat.cutepet.presenter.GroupTeamPresenter;
import com.chat.cutepet.ui.adapter.GroupTeamAdapter;
import com.chat.cutepet.ui.widget.EditDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.MLog;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表
 */
public class GroupTeamsActivity extends BaseActivity<GroupTeamPresenter> implements GroupTeamContract.IGroupTeamView {
    /*群组实体*/
    public static final String GROUPENTITY = "groupEntity";
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(com.belletor.im.R.id.add)
    TextView teamAdd;
    private List<GroupTeamEntity> groupEntities = new ArrayList<>();
    private GroupTeamAdapter adapter;
    private GroupDetailsEntity groupEntity;

    @Override
    public GroupTeamPresenter initPresenter() {
        return new GroupTeamPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, and only when a group entity was received.
        if (groupEntity != null) {
            getPresenter().getGroupTeamList(groupEntity.id);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupEntity = (GroupDetailsEntity) getIntent().getSerializableExtra(GROUPENTITY);
        // Without a group entity, the rest of the setup is skipped: the adapter, the listeners and
        // the empty view.
        if (groupEntity == null) {
            toast("数据异常");
            return;
        }
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupTeamAdapter();
        groupList.setAdapter(adapter);
        adapter.setOnItemClickListener(new GroupTeamAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupTeamEntity entity) {
                // The detail screen receives the team, the whole group, and the group id as a long
                // under "groupId".
                Intent intent = new Intent(GroupTeamsActivity.this, GroupTeamDetailActivity.class);
                intent.putExtra("teamEntity", entity);
                intent.putExtra(GROUPENTITY, groupEntity);
                intent.putExtra("groupId", (long) groupEntity.id);
                startActivity(intent);
            }
        });
        // i is the row position in the adapter's current rows, which may be filtered. That is why
        // the team is read from adapter data rather than from groupEntities.
        adapter.setOnSwipeMenuClickListener((entity, i, v) -> {
            switch (v.getId()) {
                case R.id.edit:
                    EditDialog dialog = new EditDialog(this);
                    // An empty name shows a toast and leaves the dialog open. Otherwise the rename
                    // is sent with the team id as a string, and the dialog closes.
                    dialog.setOnDialogClickListener(s -> {
                        if (TextUtils.isEmpty(s)) {
                            toast("分组名称不能为空");
                            return;
                        }
                        getPresenter().updateGroupTeam("" + adapter.getData().get(i).id, s.toString());
                        dialog.dismiss();
                    });
                    // The dialog opens with the current team name already filled in.
                    dialog.show("修改分组", "", adapter.getData().get(i).teamName);
                    break;
                case R.id.delete:
                    // A negative position is rejected before the confirm dialog is built.
                    if(i<0) {
                        toast("数据异常");
                        return;
                    }
                    TipDialog tipDialog = new TipDialog(this);
                    // The delete request is sent only when the confirm button is pressed.
                    tipDialog.setOnDialogClickListener(() -> {
                        getPresenter().deleteGroupTeam(adapter.getData().get(i).id);
                        tipDialog.dismiss();
                    });
                    tipDialog.show("提示", "确定删除此群分组吗？", "取消", "确定");
                    adapter.notifyDataSetChanged();
                    break;
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the box has text.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() > 0) {
                    List<GroupTeamEntity> temp = new ArrayList<>();
                    for (int i = 0; i < groupEntities.size(); i++) {
                        // orgSearchKey joins the team name with its first-letter spelling and its
                        // full spelling; searchKey holds only the first letters. A single
                        // non-Chinese character is checked against searchKey alone, and any other
                        // input against orgSearchKey, ignoring case.
                        String orgSearchKey = groupEntities.get(i).teamName + PinyinUtil.getFirstSpell(groupEntities.get(i).teamName) + PinyinUtil.getFullSpell(groupEntities.get(i).teamName);
                        String searchKey = PinyinUtil.getFirstSpell(groupEntities.get(i).teamName);
                        if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(searchKey) && searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                temp.add(groupEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(orgSearchKey) && orgSearchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                temp.add(groupEntities.get(i));
                            }
                        }
                    }
                    adapter.setNewData(temp);
                } else {
                    // When the text is empty, the full list from the last fetch is shown again.
                    adapter.setNewData(groupEntities);
                }
            }
        });
        setEmpty();
    }

    private void setEmpty(){
        // The adapter shows this view when it has no rows. The view is inflated without a parent,
        // so the match-parent layout params are set explicitly.
        View view = getLayoutInflater().inflate(R.layout.layout_empty,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_group);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无群分组");
        adapter.setEmptyView(view);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_teams;
    }

    @Override
    public void onGetGroupTeamListSuccess(List<GroupTeamEntity> list) {
        // Keeps the fetched list so that the search filter and the cleared-search state both use
        // the latest data.
        groupEntities = list;
        adapter.setNewData(list);
    }

    @Override
    public void onUpdateGroupTeamSuccess() {
        // Refetches the whole list rather than updating rows locally, then shows a toast.
        getPresenter().getGroupTeamList(groupEntity.id);
        toast("操作成功");
    }

    @OnClick({com.belletor.im.R.id.add, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                search.setText("");
                break;
            case com.belletor.im.R.id.add:
                // The current user's id is matched against the group's members. Only a userType of
                // "myCreate" or "myManager" grants permission; a non-member or any other type gets
                // a toast and no dialog.
                String id = LocalConfig.getInstance().getUserInfo().id;
                boolean isOwner = false;
                for (GroupDetailsEntity.MembersBean bean : groupEntity.members) {
                    if (TextUtils.equals(id, bean.userId)) {
                        if (TextUtils.equals(bean.userType, "myCreate") || TextUtils.equals(bean.userType, "myManager")) {
                            isOwner = true;
                            break;
                        }
                    }
                }
                if (!isOwner) {
                    toast("只有群主或管理员有权限设置组长");
                    return;
                }
                EditDialog dialog = new EditDialog(this);
                dialog.setOnDialogClickListener(s -> {
                    // An empty name shows a toast and keeps the dialog open.
                    if (TextUtils.isEmpty(s)) {
                        toast("分组名称不能为空");
                        return;
                    }
                    MLog.e("------", s);
                    // The group id is sent as a string, together with the new team name.
                    getPresenter().addGroupTeam(groupEntity.id + "", s.toString());
                    dialog.dismiss();
                });
                dialog.show("新建群分组", "", "");
                break;
        }

    }
}
