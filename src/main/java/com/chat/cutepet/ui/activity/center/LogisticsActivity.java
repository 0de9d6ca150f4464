/*
 * Shows logistics data another screen already loaded, with no presenter or requests of its own.
 * initWidget reads the order from the intent, fills the header texts and hands the tracking steps
 * to OrderLogisticsAdapter. The update button, visible only when allowed, reopens DeliverActivity
 * in update mode for the same order.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.entity.OrderDetailsEntity;
import com.chat.cutepet.ui.adapter.OrderLogisticsAdapter;

/**
 * Tracking of an order handed over by OrderDetailsActivity (extra orderDetails): company, tracking
 * number, state and every tracking step. With extra canUpdate the logistics can be changed in
 * DeliverActivity; this screen then closes so the order details reload on return.
 */
public class LogisticsActivity extends BaseActivity {
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.logistics_no)
    TextView logisticsNo;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.logistics_list)
    RecyclerView logisticsList;
    @BindView(R.id.update)
    TextView update;

    /**
     * Order read from the orderDetails extra; that extra must be present, as every later read
     * dereferences it.
     */
    private OrderDetailsEntity orderDetailsEntity;

    @Override
    public int getResId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        orderDetailsEntity = (OrderDetailsEntity) getIntent().getSerializableExtra("orderDetails");
        // Without the canUpdate extra the button stays hidden.
        update.setVisibility(getIntent().getBooleanExtra("canUpdate", false) ? View.VISIBLE : View.GONE);
        company.setText(orderDetailsEntity.companyName);
        logisticsNo.setText(orderDetailsEntity.logisticsNo);
        status.setText(orderDetailsEntity.logisticsStatusText);
        logisticsList.setLayoutManager(new LinearLayoutManager(this));
        OrderLogisticsAdapter adapter = new OrderLogisticsAdapter();
        logisticsList.setAdapter(adapter);
        adapter.setNewData(orderDetailsEntity.logisticsInfoList);
    }

    @OnClick(R.id.update)
    public void onViewClicked() {
        Intent intent = new Intent(this, DeliverActivity.class);
        // DeliverActivity looks the order up again by its number rather than receiving this
        // object.
        intent.putExtra("orderNo", orderDetailsEntity.orderVo.orderNo);
        intent.putExtra("isUpdate", true);
        startActivity(intent);
        finish();
    }
}
