/*
 * Shows a request to join a group for review and lets the viewer approve or refuse it. initWidget
 * reads the apply id from the launching intent and asks the presenter for the details.
 * onGetInviteDetailSuccess fills the applicant's picture, name, index and sex and sets the join
 * and refuse buttons from the audit status. Join and refuse send the same apply id to the
 * presenter, and each success callback closes the screen. Unlike the invitation screen above, it
 * keeps no entity and shows no list of invited users.
 */
package com.chat.cutepet.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ExamineCodeAddContract;
import com.chat.cutepet.entity.ExamineCodeAddEntity;
import com.chat.cutepet.presenter.ExamineCodeAddPresenter;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * 入群申请审核
 */
public class ExamineCodeAddActivity extends BaseActivity<ExamineCodeAddPresenter> implements ExamineCodeAddContract.IExamineCodeAddView {

    /**
     * Intent extra key for the apply id, read as an int in initWidget.
     */
    public static final String APPLYID = "applyId";

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.join)
    TextView join;
    @BindView(R.id.refuse)
    TextView refuse;

    /**
     * It is 0 when the intent has no APPLYID extra, and that value still goes to every presenter
     * call.
     */
    private int applyId;

    @Override
    public ExamineCodeAddPresenter initPresenter() {
        return new ExamineCodeAddPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_examine_code_add;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        applyId = getIntent().getIntExtra(APPLYID, 0);
        // The buttons keep their layout state until this detail request returns.
        getPresenter().getInviteDetail(applyId);
    }

    @OnClick({R.id.join, R.id.back, R.id.refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.join:
                getPresenter().auditApply(applyId);
                break;
            case R.id.refuse:
                getPresenter().refuseApply(applyId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetInviteDetailSuccess(ExamineCodeAddEntity entity) {
        ImageLoaderUtil.loadImageUser(this, entity.headImg, header);
        name.setText(entity.nickName);
        // parseInt throws NumberFormatException if userId is not numeric, before numberToLetter is
        // reached.
        index.setText(Utils.numberToLetter(Integer.parseInt(entity.userId)));
        // Only "M" shows 男; anything else, including null, shows 女.
        sex.setText(TextUtils.equals(entity.sex,"M")?"男":"女");
        // "complate" and "userAgree" both name the auditor who agreed, but "userAgree" leaves
        // refuse visible while join stays unclickable. "waite" alone makes join clickable, and a
        // null status throws in the string switch.
        switch (entity.auditStatus) {
            case "complate":
                join.setClickable(false);
                // The label depends on userType; for "myCreate" and auditor A the text is
                // 群主"A"已同意, and any other type gives 管理员"A"已同意.
                join.setText((entity.userType.equals("myCreate") ? "群主\"" : "管理员\"") + entity.auditUserName + "\"已同意");
                refuse.setVisibility(View.GONE);
                break;
            case "waite":
                join.setClickable(true);
                join.setText("通过审核");
                refuse.setVisibility(View.VISIBLE);
                break;
            case "refuse":
                join.setClickable(false);
                join.setText("已失效");
                join.setText((entity.userType.equals("myCreate") ? "群主\"" : "管理员\"") + entity.auditUserName + "\"已拒绝");
                refuse.setVisibility(View.GONE);
                break;
            case "userAgree":
                join.setClickable(false);
                join.setText((entity.userType.equals("myCreate") ? "群主\"" : "管理员\"") + entity.auditUserName + "\"已同意");
                refuse.setVisibility(View.VISIBLE);
                break;
            case "invalid":
                join.setClickable(false);
                join.setText("已失效");
                refuse.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the screen after a successful approval; a successful refusal below closes it too.
     */
    @Override
    public void onAuditApplySuccess() {
        finish();
    }

    @Override
    public void onRefuseApplySuccess() {
        finish();
    }
}
