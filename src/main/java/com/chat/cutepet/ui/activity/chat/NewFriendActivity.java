/*
 * Lists incoming friend applications in two RecyclerViews, one for recent applications and one for
 * those whose day count from TimeUtils exceeds three. initWidget sets up both adapters and
 * requests the list. onGetApplyListSuccess sorts the records and shows or hides the older section
 * and the empty state. Agreeing to or deleting an application calls getApplyList again, so both
 * lists are rebuilt after each change.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.NewFriendContract;
import com.chat.cutepet.entity.ApplyEntity;
import com.chat.cutepet.entity.NewFriendEntity;
import com.chat.cutepet.presenter.NewFriendPresenter;
import com.chat.cutepet.ui.adapter.NewFriendAdapter;
import com.chat.cutepet.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新朋友
 */
public class NewFriendActivity extends BaseActivity<NewFriendPresenter> implements NewFriendContract.INewFriendView {

    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.user_before_list)
    RecyclerView userBeforeList;
    @BindView(R.id.lay_before)
    LinearLayout layBefore;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    private NewFriendAdapter adapter;
    private NewFriendAdapter beforeAdapter;

    @Override
    public NewFriendPresenter initPresenter() {
        return new NewFriendPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_friend, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add:
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
        }

        // The superclass is called for every item, including add, so its return value decides
        // whether the event counts as handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The empty state starts hidden and is shown only once a loaded list turns out to have no
        // records.
        layoutEmpty.setVisibility(View.GONE);
        img.setBackgroundResource(R.mipmap.bg_empty_friend);
        tip.setText("暂无新朋友");

        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewFriendAdapter();
        userList.setAdapter(adapter);
        // Tapping a recent item opens FriendApplicationActivity with the application id passed as
        // a string.
        adapter.setOnItemClickListener(data -> {
            Intent intent = new Intent(this, FriendApplicationActivity.class);
            intent.putExtra("applyId", "" + data.id);
            startActivity(intent);
        });
        // Any child click in a recent item agrees to that application; this.adapter is used
        // because the lambda parameter named adapter hides the field.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            getPresenter().doAgreeFriendApply("" + this.adapter.getData().get(position).id);
        });
        adapter.setOnSwipeMenuClickListener(data -> {
            getPresenter().deleteApply("" + data.id);
        });

        userBeforeList.setLayoutManager(new LinearLayoutManager(this));
        beforeAdapter = new NewFriendAdapter();
        userBeforeList.setAdapter(beforeAdapter);
        // Older items only get the swipe delete; they have no tap or agree handlers.
        beforeAdapter.setOnSwipeMenuClickListener(data -> {
            getPresenter().deleteApply("" + data.id);
        });
        getPresenter().getApplyList();
    }

    @Override
    public void onGetApplyListSuccess(ApplyEntity data) {
        List<NewFriendEntity> listEntity = new ArrayList<>();
        List<NewFriendEntity> beforeListEntity = new ArrayList<>();

        // A record goes to the older list when TimeUtils.isBeforeDay returns more than 3: a result
        // of 4 goes to the older list, while 3 stays in the recent list.
        for (int i = 0; i < data.records.size(); i++) {
            if (TimeUtils.isBeforeDay(data.records.get(i).createTime) > 3) {
                beforeListEntity.add(data.records.get(i));
            } else {
                listEntity.add(data.records.get(i));
            }
        }

        // The recent adapter always gets the new list, even when it is empty. The older adapter is
        // updated only when there are older records; otherwise its section is hidden.
        adapter.setNewData(listEntity);
        if (beforeListEntity.size() > 0) {
            beforeAdapter.setNewData(beforeListEntity);
            layBefore.setVisibility(View.VISIBLE);
        } else {
            layBefore.setVisibility(View.GONE);
        }
        // The empty state appears only when both lists are empty, e.g. no records at all.
        if (listEntity.size() == 0 && beforeListEntity.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteApplySuccess() {
        getPresenter().getApplyList();
    }

    @Override
    public void onAgreeFriendApplySuccess() {
        getPresenter().getApplyList();
    }

    @Override
    public int getResId() {
        return R.layout.activity_new_friend;
    }
}
