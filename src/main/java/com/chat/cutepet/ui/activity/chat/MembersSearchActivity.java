/*
 * Filters a group's member list, passed in the intent, as the user types, and opens a member's
 * profile when a result is tapped. Each text change rebuilds the result list from the full member
 * list and replaces the adapter data; clearing the text empties the results. Whether a tap opens
 * DetailedInfoActivity, and whether showType is added, depends on the viewer's role in the group,
 * the group's protect flag and the tapped member.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.ui.adapter.MembersSearchAdapter;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员搜索
 */
public class MembersSearchActivity extends BaseActivity {


    public static final String MEMBERS = "members";
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.user_list)
    RecyclerView userList;
    /**
     * Full, unfiltered member list from the intent; the watcher's local list of the same name
     * holds only the matches.
     */
    private List<GroupDetailsEntity.MembersBean> membersBeans = new ArrayList<>();
    private MembersSearchAdapter adapter;
    private GroupDetailsEntity groupEntity;


    @Override
    public void initWidget() {
        super.initWidget();
        membersBeans = (List<GroupDetailsEntity.MembersBean>) getIntent().getSerializableExtra(MEMBERS);
        groupEntity  = (GroupDetailsEntity) getIntent().getSerializableExtra("groupEntity");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                clear.setVisibility((editable.length() > 0) ? View.VISIBLE : View.GONE);
                if (editable.length() > 0) {
                    List<GroupDetailsEntity.MembersBean> membersBeans = new ArrayList<>();
                    for (int i = 0; i < MembersSearchActivity.this.membersBeans.size(); i++) {
                        // Match text joins the nickname with its initials and full spelling from
                        // PinyinUtil, so one query can hit any of the three forms.
                        String desc = MembersSearchActivity.this.membersBeans.get(i).nickName
                                + PinyinUtil.getFirstSpell(MembersSearchActivity.this.membersBeans.get(i).nickName)
                                + PinyinUtil.getFullSpell(MembersSearchActivity.this.membersBeans.get(i).nickName);
                        String name = PinyinUtil.getFirstSpell(MembersSearchActivity.this.membersBeans.get(i).nickName);

                        //如果搜索的第一个字不是中文则搜索首字母
                        if (editable.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            // Case-insensitive, trimmed containment test against the initials
                            // only; empty initials never match.
                            if (!TextUtils.isEmpty(name) && name.toLowerCase().contains((search.getText().toString().trim().toLowerCase()))) {
                                membersBeans.add(MembersSearchActivity.this.membersBeans.get(i));
                            }
                        } else {
                            // Longer or Chinese input is tested against the whole match text, so
                            // part of the nickname or of its full spelling both match.
                            if (!TextUtils.isEmpty(desc) && desc.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                membersBeans.add(MembersSearchActivity.this.membersBeans.get(i));
                            }
                        }
                    }
                    adapter.setNewData(membersBeans);

                } else {
                    // With no query the result list is empty rather than showing every member.
                    adapter.setNewData(new ArrayList<GroupDetailsEntity.MembersBean>());
                }
            }
        });

        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MembersSearchAdapter();
        userList.setAdapter(adapter);
        // The member is read from this.adapter because the lambda's first parameter shadows the
        // field name.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            // Viewer is a plain member (myJoin): the profile opens if the group is unprotected and
            // the member is not the viewer, or the member is a friend, or the member is not a
            // plain member; so in a protected group a plain non-friend member cannot be opened.
            if (TextUtils.equals(groupEntity.userType, "myJoin")) {
                if ((!groupEntity.isProtect && ! TextUtils.equals(this.adapter.getData().get(i).userId, LocalConfig.getInstance().getUserInfo().id)) || this.adapter.getData().get(i).isFriend || !this.adapter.getData().get(i).userType.equals("myJoin")) {
                    Intent intent = new Intent(this, DetailedInfoActivity.class);
                    intent.putExtra("firendId", this.adapter.getData().get(i).userId);
                    intent.putExtra("groupId", groupEntity.id + "");
                    intent.putExtra("addType", "group");
                    startActivity(intent);
                }
            } else {
                // Other roles can open anyone but themselves; showType is added when the viewer
                // created the group, or is a manager tapping a plain member.
                if (!TextUtils.equals(this.adapter.getData().get(i).userId, LocalConfig.getInstance().getUserInfo().id)) {
                    Intent intent = new Intent(this, DetailedInfoActivity.class);
                    intent.putExtra("firendId", this.adapter.getData().get(i).userId);
                    intent.putExtra("groupId", groupEntity.id + "");
                    intent.putExtra("addType", "group");
                    if(groupEntity.userType.equals("myCreate") || (groupEntity.userType.equals("myManager")&&this.adapter.getData().get(i).userType.equals("myJoin"))){
                        intent.putExtra("showType",true);
                    }
                    startActivity(intent);
                }
            }

        });


    }

    /**
     * back closes the screen; clear empties the field, which runs the watcher and empties the
     * results.
     */
    @OnClick({R.id.back, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear:
                search.setText("");
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_members_search;
    }
}
