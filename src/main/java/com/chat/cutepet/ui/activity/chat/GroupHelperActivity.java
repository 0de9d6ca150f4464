/*
 * Manages the helpers of one group. Each resume loads all helpers. The grid shows the ones marked
 * as added, with a count out of 5, and the list below shows all of them. Tapping a row in either
 * view opens GroupHelperDetailsActivity for the group. A child click on a helper not yet added
 * shows a disclaimer dialog, and agreeing asks the presenter to add that helper. On success the
 * list is loaded again, so the helper moves into the grid.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupHelperContract;
import com.chat.cutepet.entity.GroupHelperEntity;
import com.chat.cutepet.presenter.GroupHelperPresenter;
import com.chat.cutepet.ui.adapter.GroupHelperAdapter;
import com.chat.cutepet.ui.adapter.GroupHelperAddAdapter;
import com.chat.cutepet.ui.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupHelperActivity extends BaseActivity<GroupHelperPresenter> implements GroupHelperContract.IGroupHelperView {
    @BindView(R.id.all_list)
    RecyclerView allList;
    @BindView(R.id.add_list)
    RecyclerView addList;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private GroupHelperAdapter adapter;
    private GroupHelperAddAdapter addAdapter;
    /**
     * Taken from the "groupId" extra, or 0 if absent. onResume sends whatever value initWidget
     * stored here.
     */
    private long groupId;
    /**
     * The same list instance is cleared and refilled on each load, then handed to the grid adapter
     * again.
     */
    private List<GroupHelperEntity> addhelpers = new ArrayList<>();


    @Override
    public int getResId() {
        return R.layout.activity_group_helper;
    }

    @Override
    public GroupHelperPresenter initPresenter() {
        return new GroupHelperPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getHelper(groupId);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        addList.setLayoutManager(new GridLayoutManager(this, 5));
        addAdapter = new GroupHelperAddAdapter();
        addList.setAdapter(addAdapter);
        // Both click listeners send only the group id, so every row opens the same details screen
        // whichever helper was tapped.
        addAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, GroupHelperDetailsActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        });
        allList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupHelperAdapter();
        allList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, GroupHelperDetailsActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Helpers already added ignore child clicks. Only the others get the add dialog.
            if (!this.adapter.getData().get(position).isAdd) {
                TipDialog tipdialog = new TipDialog(this);
                tipdialog.setOnDialogClickListener(() -> {
                    // Reads the row at the time the user agrees, using the position captured when
                    // the dialog was opened.
                    getPresenter().addHelper(groupId, this.adapter.getData().get(position).id);
                });
                tipdialog.show("免责声明", "通过群助手发出的消息均视为群主发出，请在使用中遵守《用户服务协议》并妥善保管群助手令牌Token，如违规使用平台有权关闭群助手功能。", "取消", "同意并继续");
            }
        });
        setEmpty();

    }


    private void setEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = emptyView.findViewById(R.id.img);
        // Resource 0 removes the background, so this empty view shows only its text.
        img.setBackgroundResource(0);
        TextView name = emptyView.findViewById(R.id.tip);
        name.setText("未添加任何助手");
        // Only the grid of added helpers gets an empty view. The full list shows nothing when
        // empty.
        addAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onGetHelperSuccess(List<GroupHelperEntity> helpers) {
        addhelpers.clear();
        for (int i = 0; i < helpers.size(); i++) {
            if (helpers.get(i).isAdd) {
                addhelpers.add(helpers.get(i));
            }
        }
        addAdapter.setNewData(addhelpers);
        // Shows the number of added helpers against a fixed 5. For example, 2 added helpers give
        // "已添加2/5". This line does not enforce the limit.
        tvAdd.setText("已添加" + addhelpers.size() + "/5");
        adapter.setNewData(helpers);
    }

    @Override
    public void onAddHelperSuccess() {
        toast("群助手添加成功");
        // Loads the list again instead of updating the row locally, so both the grid and the count
        // match the server.
        getPresenter().getHelper(groupId);
    }
}
