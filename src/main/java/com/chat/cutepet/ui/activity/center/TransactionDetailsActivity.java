/*
 * Shows a single transaction record that arrives through the intent under RECORDSBEAN, and closes
 * at once if the record is missing. initWidget copies the record's fields into the bound views and
 * decides which optional rows appear from fundFlow, tradeType, tradeStatusText and remark. The
 * click handler either opens the red-packet details screen or copies the order number to the
 * clipboard, and both read the recordsBean that initWidget stored.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.entity.ChangeDetailsEntity;
import com.chat.cutepet.ui.activity.chat.RedPacketDetailsActivity;

/**
 * 交易详情
 */
public class TransactionDetailsActivity extends BaseActivity {

    /**
     * Intent extra key; the value must be a Serializable ChangeDetailsEntity.RecordsBean, because
     * it is read back with getSerializableExtra and cast.
     */
    public static final String RECORDSBEAN = "recordsBean";
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.type)
    TextView type;
    @BindView(butterknife.R.id.time)
    TextView time;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.payTypeText)
    TextView payTypeText;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.lay_pay_type)
    LinearLayout layPayType;
    private ChangeDetailsEntity.RecordsBean recordsBean;

    @Override
    public void initWidget() {
        super.initWidget();
        recordsBean = (ChangeDetailsEntity.RecordsBean) getIntent().getSerializableExtra(RECORDSBEAN);
        // With no record there is nothing to show, so the screen shows a toast and finishes; the
        // return keeps the lines below from dereferencing a null record.
        if (recordsBean == null) {
            toast("数据异常");
            finish();
            return;
        }
        name.setText(recordsBean.tradeName);
        // The sign comes from fundFlow: "influx" gives "+" and any other value gives "-", so an
        // influx record with price 12.5 shows "+12.5".
        price.setText((recordsBean.fundFlow.equals("influx") ? "+" : "-") + recordsBean.price);
        type.setText(recordsBean.type);
        // The details link appears only for tradeType "redOrder", so the details case in
        // onViewClicked can only be reached from red-packet records.
        details.setVisibility(TextUtils.equals(recordsBean.tradeType, "redOrder") ? View.VISIBLE : View.GONE);
        time.setText(recordsBean.createTime);
        order.setText(recordsBean.orderNo);
        balance.setText("¥" + recordsBean.afterPrice);
        // The pay-type row is hidden for money coming in and shown otherwise, matching the later
        // step that fills payTypeText only when fundFlow is not "influx".
        layPayType.setVisibility(recordsBean.fundFlow.equals("influx") ? View.GONE : View.VISIBLE);
        // An empty or null status hides the label; a non-empty one is shown inside full-width
        // parentheses.
        status.setVisibility(TextUtils.isEmpty(recordsBean.tradeStatusText) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(recordsBean.tradeStatusText)) {
            status.setText("（" + recordsBean.tradeStatusText + "）");
        }
        if (!recordsBean.fundFlow.equals("influx")) {
            payTypeText.setText(recordsBean.payTypeText);
        }
        // An empty or null remark shows "无" so the row is never blank.
        remark.setText(TextUtils.isEmpty(recordsBean.remark) ? "无" : recordsBean.remark);
    }

    /**
     * Both views share this handler, which tells them apart by id.
     */
    @OnClick({R.id.details, R.id.copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details:
                Intent intent = new Intent(TransactionDetailsActivity.this, RedPacketDetailsActivity.class);
                intent.putExtra("orderNo", recordsBean.orderNo);
                startActivity(intent);
                break;
            case R.id.copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the order number is copied, under the clip label "chat".
                ClipData clipData = ClipData.newPlainText("chat", recordsBean.orderNo);
                cm.setPrimaryClip(clipData);
                Toast.makeText(MApplication.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_transaction_details;
    }
}
