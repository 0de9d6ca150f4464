/*
 * Shows a single ban appeal. initWidget reads type and groupId from the intent, sets up a
 * five-column image grid and asks the presenter for the appeal details. The result comes back in
 * onGetBanAppealDetailsSuccess, which fills in the time, content and images. It then sets the
 * status text and colour, the reply section and the resubmit button according to the appeal's
 * status. The resubmit button opens ApplyUnsealActivity with the same type and groupId and closes
 * this screen.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.UnsealDetailsContract;
import com.chat.cutepet.entity.AppealDetailsEntity;
import com.chat.cutepet.presenter.UnsealDetailsPresenter;
import com.chat.cutepet.ui.adapter.ImageAdapter;
import com.chat.cutepet.ui.widget.StateButton;
import com.belletor.im.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnsealDetailsActivity extends BaseActivity<UnsealDetailsPresenter> implements UnsealDetailsContract.IUnsealDetailsView {
    /**
     * time is bound from butterknife.R and content from com.belletor.im.R, the R imported here. The
     * rest use cn.cqlihaotech.anzhuoshe.R.
     */
    @BindView(butterknife.R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.image_list)
    RecyclerView imageList;
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.status)
    TextView status;
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.divider_reply)
    View dividerReply;
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.reply)
    TextView reply;
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.lay_reply)
    LinearLayout layReply;
    @BindView(cn.cqlihaotech.anzhuoshe.R.id.submit)
    StateButton submit;
    /**
     * Sent to the presenter and passed unchanged to the resubmit screen.
     */
    private String type;
    /**
     * This is 0 when the intent has no groupId extra.
     */
    private long groupId;
    /**
     * The same list is reused for each result; it is cleared before new images are added.
     */
    private List<String> images = new ArrayList<>();
    private ImageAdapter adapter;

    @Override
    public UnsealDetailsPresenter initPresenter() {
        return new UnsealDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        type = getIntent().getStringExtra("type");
        groupId = getIntent().getLongExtra("groupId", 0);
        // The grid shows five images per row.
        imageList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ImageAdapter();
        adapter.setCanClose(false);
        imageList.setAdapter(adapter);
        // groupId is sent as a decimal string, so 123 becomes "123".
        getPresenter().getBanAppealDetails(type, groupId + "");
    }

    @Override
    public int getResId() {
        return cn.cqlihaotech.anzhuoshe.R.layout.activity_unseal_details;
    }


    @OnClick(cn.cqlihaotech.anzhuoshe.R.id.submit)
    public void onViewClicked() {
        Intent intent = new Intent(this, ApplyUnsealActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
        // Closing here means going back from the apply screen does not return to these details.
        finish();
    }

    @Override
    public void onGetBanAppealDetailsSuccess(AppealDetailsEntity appealDetailsEntity) {
        // Clearing first stops a repeated result from adding its images after the previous ones.
        images.clear();
        time.setText(appealDetailsEntity.createTime);
        content.setText(appealDetailsEntity.context);
        if (!TextUtils.isEmpty(appealDetailsEntity.attrs)) {
            // attrs holds comma-separated entries, so "a.jpg,b.jpg" gives two images; an empty or
            // null attrs leaves the list empty, and the grid is cleared.
            images.addAll(Arrays.asList(appealDetailsEntity.attrs.split(",")));
        }
        adapter.setNewData(images);
        // Only "wait", "complete" and "refuse" are matched; any other status leaves the status,
        // reply and button views untouched.
        switch (appealDetailsEntity.status) {
            case "wait":
                status.setText("等待处理");
                status.setTextColor(getResources().getColor(cn.cqlihaotech.anzhuoshe.R.color.text_black));
                dividerReply.setVisibility(View.GONE);
                layReply.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
                break;
            case "complete":
                status.setText("已完成");
                status.setTextColor(getResources().getColor(cn.cqlihaotech.anzhuoshe.R.color.text_black));
                dividerReply.setVisibility(View.GONE);
                layReply.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
                break;
            // Only a refused appeal shows the handler's reply and the resubmit button, and its
            // status colour comes from com.mobile.auth.R.
            case "refuse":
                status.setText("未通过");
                status.setTextColor(getResources().getColor(com.mobile.auth.R.color.colorPrimary));
                dividerReply.setVisibility(View.VISIBLE);
                layReply.setVisibility(View.VISIBLE);
                reply.setText(appealDetailsEntity.handleContext);
                submit.setVisibility(View.VISIBLE);
                break;
        }
    }
}
