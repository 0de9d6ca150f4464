/*
 * Shows one red packet's details: sender avatar and name, message, the viewer's own amount, a
 * status line and the claim records. The details come either as a serialized RedDetailsEntity in
 * the intent or, when none is passed, from the presenter's doGetRedDetails using redId and
 * orderNo; both paths end in initData. When a group id is passed, long-pressing a record offers to
 * bar that user through addGroupNotRed, and tapping it opens DetailedInfoActivity.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.RedPacketDetailsContract;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.presenter.RedPacketDetailsPresenter;
import com.chat.cutepet.ui.activity.center.RedStatisticsActivity;
import com.chat.cutepet.ui.adapter.RedPacketDetailsAdapter;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.jaeger.library.StatusBarUtil;

import java.text.DecimalFormat;

public class RedPacketDetailsActivity extends BaseActivity<RedPacketDetailsPresenter> implements RedPacketDetailsContract.IRedPacketDetailsView {
    /**
     * Intent extra names read in initWidget; callers must put their values under these keys, with
     * the group id as a String.
     */
    public static final String REDID = "redId";
    public static final String ORDERNO = "orderNo";
    public static final String REDDETAILS = "redDetails";
    public static final String GROUPID = "groupId";

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    private String redId;
    private String orderNo;
    private String groupId;

    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.bottom_tip)
    TextView bottomTip;
    @BindView(R.id.lay_amount)
    LinearLayout layAmount;
    @BindView(R.id.spell)
    ImageView spell;
    private RedPacketDetailsAdapter adapter;
    private RedDetailsEntity redDetailsEntity;


    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public int getResId() {
        return R.layout.activity_red_packet_details;
    }


    @Override
    public RedPacketDetailsPresenter initPresenter() {
        return new RedPacketDetailsPresenter(this);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        redId = getIntent().getStringExtra(REDID);
        orderNo = getIntent().getStringExtra(ORDERNO);
        groupId = getIntent().getStringExtra(GROUPID);
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedPacketDetailsAdapter();
        // The record listeners are attached only when a group id is present, so without one the
        // records react to neither tap nor long press.
        if (!TextUtils.isEmpty(groupId)) {
            adapter.setOnItemLongClickListener((adapter, view, position) -> {
                String name = this.adapter.getData().get(position).nickName;
                // Names over five characters are cut to five plus "...", e.g. a seven-character
                // name keeps its first five; the copy into finalName exists because the lambda
                // needs an effectively final variable.
                if (name.length() > 5) {
                    name = name.substring(0, 5) + "...";
                }
                String finalName = name;
                TipDialog tipDialog = new TipDialog(RedPacketDetailsActivity.this);
                // The group id is parsed only when the user confirms, and only the pressed user is
                // barred; success just shows a toast and the screen stays open.
                tipDialog.setOnDialogClickListener(() -> getPresenter().addGroupNotRed(Long.parseLong(groupId), this.adapter.getData().get(position).userId));
                tipDialog.show("提示", "是否禁止\"" + finalName + "\"领取红包", "取消", "确定");
                return true;
            });
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(RedPacketDetailsActivity.this, DetailedInfoActivity.class);
                intent.putExtra("firendId", this.adapter.getData().get(position).userId);
                // Appending "" keeps the value a String in the extras.
                intent.putExtra("groupId", groupId + "");
                intent.putExtra("showType", true);
                intent.putExtra("addType", "group");
                startActivity(intent);
            });
        }
        userList.setAdapter(adapter);
        // getSerializableExtra gives null when no details were passed.
        redDetailsEntity = (RedDetailsEntity) getIntent().getSerializableExtra(REDDETAILS);

        if (redDetailsEntity == null) {
            // Without passed details the views stay empty until onGetRedDetailsSuccess stores the
            // result and calls initData.
            getPresenter().doGetRedDetails(redId, orderNo);
        } else {
            initData();
        }
    }


    @OnClick({R.id.back, R.id.menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.menu:
                // Opens the statistics screen with no extras.
                startActivity(new Intent(RedPacketDetailsActivity.this, RedStatisticsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetRedDetailsSuccess(RedDetailsEntity data) {
        redDetailsEntity = data;
        initData();
    }

    @Override
    public void onAddGroupNotRedSuccess() {
        toast("禁止成功");
    }

    private void initData() {
        // The "0.00" pattern always gives two decimals, e.g. 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String initPrice = df.format(redDetailsEntity.redTotalPrice);
        String getPrice = df.format(redDetailsEntity.gainPrice);
        String grabPrice = df.format(redDetailsEntity.grabPrice);
        ImageLoaderUtil.loadImageUser(RedPacketDetailsActivity.this, redDetailsEntity.headImg, header);
        title.setText(redDetailsEntity.nickName + "的红包");
        content.setText(redDetailsEntity.orderName);

        // Group packets and all other target types take separate branches; in a group the spell
        // icon shows only when redType is "random", and the amount box only when isGain is set.
        if (TextUtils.equals(redDetailsEntity.targetType, "group")) {
            spell.setVisibility(redDetailsEntity.redType.equals("random") ? View.VISIBLE : View.GONE);
            if (redDetailsEntity.isGain) {
                layAmount.setVisibility(View.VISIBLE);
                amount.setText(grabPrice);
            } else {
                layAmount.setVisibility(View.GONE);
            }
            if (redDetailsEntity.isRedOwner) {
                // The owner's status line depends on redStatus: "QHB" shows claimed count and
                // amount against the totals, e.g. gainNum 3, redNum 5, gainPrice 6.2, total 10
                // give "已领取3/5个，共6.20/10.00豆"; "YJS" prefixes an expired notice; "YQG" shows the
                // total and the Utils.secondFormat text of useTime; any other code clears the
                // line.
                switch (redDetailsEntity.redStatus) {
                    case "QHB":
                        tip.setText("已领取" + redDetailsEntity.gainNum + "/" + redDetailsEntity.redNum + "个，共" + getPrice + "/" + initPrice + "豆");
                        break;
                    case "YJS":
                        String tipContent = "该红包已过期。";
                        // When nobody claimed anything, only the count and total are shown after
                        // the expired notice.
                        if (redDetailsEntity.gainNum == 0) {
                            tipContent += redDetailsEntity.redNum + "个红包共" + initPrice + "豆";
                        } else {
                            tipContent += "已领取" + redDetailsEntity.gainNum + "/" + redDetailsEntity.redNum + "个，共" + getPrice + "/" + initPrice + "豆";
                        }
                        tip.setText(tipContent);
                        break;
                    case "YQG":
                        tip.setText(redDetailsEntity.redNum + "个红包共" + initPrice + "豆，" + Utils.secondFormat(redDetailsEntity.useTime) + "被抢光");
                        break;
                    default:
                        tip.setText("");
                        break;
                }
            } else {
                // Non-owners see counts only, never the claimed amounts.
                if (redDetailsEntity.redStatus.equals("YQG")) {
                    tip.setText(redDetailsEntity.redNum + "个红包，" + Utils.secondFormat(redDetailsEntity.useTime) + "被抢光");
                } else {
                    tip.setText("已领取" + redDetailsEntity.gainNum + "/" + redDetailsEntity.redNum + "个");
                }
            }
        } else {
            // Outside a group the packet is a single one, which is why the texts use a count of 1.
            spell.setVisibility(View.GONE);
            if (redDetailsEntity.isRedOwner) {
                // The owner never sees the amount box here, since they did not receive the packet.
                layAmount.setVisibility(View.GONE);
                if (redDetailsEntity.redStatus.equals("YQG")) {
                    tip.setText("1个红包共" + initPrice + "豆");
                    adapter.setNewData(redDetailsEntity.records);
                } else if (redDetailsEntity.redStatus.equals("YJS")) {
                    tip.setText("该红包已过期。1个红包共" + initPrice + "豆");
                } else {
                    tip.setText("红包金额" + initPrice + "豆，等待对方领取");
                }
            } else {
                // A non-owner sees their own amount and no status line.
                layAmount.setVisibility(View.VISIBLE);
                tip.setVisibility(View.GONE);
                amount.setText(grabPrice);
            }
        }

        // Records are shown in every branch, including ones with no tip text.
        adapter.setNewData(redDetailsEntity.records);
    }
}
