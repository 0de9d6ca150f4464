/*
 * Lists groups requested from the presenter using the toId of the SessionInfo passed in the
 * intent, with a search box that filters them by name or pinyin. Picking a group whose balance is
 * positive opens SingleRedActivity. initWidget reads the session, requests the groups and wires up
 * the list, the search box and the empty view. onGetGroupListSuccess stores the full list that the
 * search filters from. A static instance field exposes the live activity, and onDestroy clears it
 * only if it still points to this one.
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
import com.chat.cutepet.contract.ChoiceGroupSendRedContract;
import com.chat.cutepet.entity.GroupEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.presenter.ChoiceGroupSendRedPresenter;
import com.chat.cutepet.ui.adapter.ChoiceGroupSendRedAdapter;
import com.chat.cutepet.utils.PinyinUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:选择群聊发红包
 */
public class ChoiceGroupSendRedActivity extends BaseActivity<ChoiceGroupSendRedPresenter> implements ChoiceGroupSendRedContract.IChoiceGroupSendRedView {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.group_list)
    RecyclerView groupList;

    private ChoiceGroupSendRedAdapter adapter;
    private SessionInfo sessionInfo;
    /**
     * Set in initWidget and cleared in onDestroy only when it still refers to this activity, so a
     * newer instance created before the old one is destroyed keeps its reference.
     */
    public static ChoiceGroupSendRedActivity instance;
    /**
     * Full unfiltered list from the last presenter result; search results are built from it, and
     * clearing the search restores it.
     */
    private List<GroupEntity> groupEntities = new ArrayList<>();

    @Override
    public int getResId() {
        return R.layout.activity_group_chat;
    }

    @Override
    public ChoiceGroupSendRedPresenter initPresenter() {
        return new ChoiceGroupSendRedPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        instance = this;
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");

        // Without a SessionInfo extra, nothing is wired and the adapter stays null; only a toast
        // is shown.
        if (sessionInfo!=null){
            getPresenter().getCommonGroupList(sessionInfo.toId+"");

            groupList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ChoiceGroupSendRedAdapter();
            groupList.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // Only groups with a balance above zero go on: the group id as a string, its
                // balance and the session are passed to SingleRedActivity, and this screen
                // finishes so going back skips it.
                if (this.adapter.getData().get(position).balance>0){
                    Intent intent = new Intent(this,SingleRedActivity.class);
                    intent.putExtra("groupId",this.adapter.getData().get(position).id+"");
                    intent.putExtra("balance",this.adapter.getData().get(position).balance);
                    intent.putExtra("sessionInfo",sessionInfo);
                    startActivity(intent);
                    finish();
                }else {
                    toast("请选择余额充足的群");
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
                    // The clear button is visible only while the box has text.
                    clear.setVisibility(s.length()>0?View.VISIBLE:View.GONE);
                    if (s.length()>0) {
                        List<GroupEntity> tempList = new ArrayList<>();
                        for(int i = 0; i < groupEntities.size(); i++) {
                            // The match target joins the raw name, its first-letter spell and its
                            // full spell, so one substring check covers Chinese characters,
                            // initials and full pinyin.
                            String name = groupEntities.get(i).name + PinyinUtil.getFirstSpell(groupEntities.get(i).name) + PinyinUtil.getFullSpell(groupEntities.get(i).name);
                            String firstName = PinyinUtil.getFirstSpell(groupEntities.get(i).name);
                            // A single non-Chinese character is matched only against the initials.
                            // For example, typing 'w' finds a group whose first-letter spell
                            // contains w, but not one where w appears only in the full spell.
                            // Longer or Chinese input is matched against the joined string. Both
                            // checks ignore case and trim the query.
                            if ( search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                                if (!TextUtils.isEmpty(firstName) && firstName.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                    tempList.add(groupEntities.get(i));
                                }
                            } else {
                                if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                    tempList.add(groupEntities.get(i));
                                }
                            }
                        }
                        adapter.setNewData(tempList);
                    } else {
                        // An empty search box restores the full list.
                        adapter.setNewData(groupEntities);
                    }
                }
            });
            setEmpty();
        }else {
            toast("数据加载异常");
        }
    }

    /**
     * Builds the placeholder the adapter shows when it has no groups, using the group-style empty
     * image and the "no group chats" text.
     */
    private void setEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = view.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_group);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无群聊");
        adapter.setEmptyView(view);
    }

    @Override
    public void onGetGroupListSuccess(List<GroupEntity> groupEntities) {
        // The list is stored before it is shown, so later searches filter the latest result.
        this.groupEntities = groupEntities;
        adapter.setNewData(groupEntities);
    }

    @OnClick(R.id.clear)
    public void onViewClicked() {
        search.setText("");
    }
}
