/*
 * Shows a group notice taken from the launching intent. For users allowed to edit, it sends the
 * edited text to GroupNoticePresenter, and the screen closes once publishing succeeds.
 */
package com.chat.cutepet.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.GroupNoticeContract;
import com.chat.cutepet.presenter.GroupNoticePresenter;

/**
 * 群公告：普通成员（isJoin）只能查看，群主和管理员可编辑发布。
 */
public class GroupNoticeActivity extends BaseActivity<GroupNoticePresenter> implements GroupNoticeContract.IGroupNoticeView {

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.sure)
    TextView sure;

    private long groupId;

    @Override
    public GroupNoticePresenter initPresenter() {
        return new GroupNoticePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_notice;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        // Defaults to true, so a launcher that omits the extra gets the read-only screen.
        boolean isJoin = getIntent().getBooleanExtra("isJoin", true);
        content.setText(getIntent().getStringExtra("notice"));
        content.setEnabled(!isJoin);
        sure.setVisibility(isJoin ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Text made only of whitespace counts as empty, but the text sent below is not trimmed.
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            toast("请输入公告内容");
            return;
        }
        getPresenter().setGroupNotice(groupId, content.getText().toString());
    }

    @Override
    public void onSetGroupNoticeSuccess() {
        toast("发布成功");
        // Closes only after the presenter reports success.
        finish();
    }
}
