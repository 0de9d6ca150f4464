/*
 * Loads the order and the logistics companies through DeliverPresenter as soon as the screen is
 * set up, then waits for the user to confirm shipping. The details answer fills orderId, the
 * receiver and the goods, and the dictionary answer fills companies. Confirm works whichever of
 * the two lands first, because a prefilled company name is matched to its code only at click time.
 * The sure click validates that shared state and picks one of three presenter calls: plain
 * delivery, delivery with logistics, or a logistics update, each ending in a toast and a closed
 * screen on success.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.DeliverContract;
import com.chat.cutepet.entity.LogisticsEntity;
import com.chat.cutepet.entity.OrderDetailsEntity;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.presenter.DeliverPresenter;
import com.chat.cutepet.ui.activity.ScanActivity;
import com.chat.cutepet.ui.adapter.DeliverGoodsAdapter;
import com.chat.cutepet.utils.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ships an order (extra orderNo): with a logistics company from the "logisticsCompany" dictionary
 * and a tracking number (typed or scanned as a bar code), or without logistics. With extra
 * isUpdate (from LogisticsActivity) it changes the logistics of a shipped order instead.
 */
public class DeliverActivity extends BaseActivity<DeliverPresenter> implements DeliverContract.IDeliverView {
    /**
     * Request code for ScanActivity; onActivityResult accepts only results carrying it.
     */
    private static final int REQUEST_SCAN = 0x01;
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_phone)
    TextView receivePhone;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.no_logistics)
    CheckBox noLogistics;
    @BindView(R.id.lay_logistics)
    LinearLayout layLogistics;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.logistics_no)
    EditText logisticsNo;

    private DeliverGoodsAdapter adapter;
    private boolean isUpdate;
    /**
     * Order id of the loaded order; null until the details arrive.
     */
    private String orderId;
    /**
     * Code of the chosen company; set by the dialog or, on confirm, by matching the shown name,
     * and null until then.
     */
    private String companyCode;
    /**
     * Companies from the dictionary, refilled on each logistics response; the dialog lists them in
     * this order so a picked index maps straight back to an entry.
     */
    private List<LogisticsEntity.ChildrenBean> companies = new ArrayList<>();

    @Override
    public int getResId() {
        return R.layout.activity_deliver;
    }

    @Override
    public DeliverPresenter initPresenter() {
        return new DeliverPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        goodsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new DeliverGoodsAdapter();
        goodsList.setAdapter(adapter);
        // In update mode the shipment already exists, so the no-logistics option is hidden and
        // confirm always needs company and number.
        noLogistics.setVisibility(isUpdate ? View.GONE : View.VISIBLE);
        noLogistics.setOnCheckedChangeListener((buttonView, isChecked) -> layLogistics.setVisibility(isChecked ? View.GONE : View.VISIBLE));
        // The order is fetched by the orderNo extra; its id, not the number, is what the later
        // presenter calls send.
        getPresenter().doGetOrderDetails(getIntent().getStringExtra("orderNo"));
        getPresenter().doGetLogistics();
    }

    @OnClick({R.id.company, R.id.scan, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company:
                String[] names = new String[companies.size()];
                for (int i = 0; i < names.length; i++) names[i] = companies.get(i).name;
                new AlertDialog.Builder(this).setTitle("选择物流公司").setItems(names, (dialog, which) -> {
                    companyCode = companies.get(which).value;
                    company.setText(names[which]);
                }).show();
                break;
            case R.id.scan:
                Intent intent = new Intent(this, ScanActivity.class);
                intent.putExtra(ScanActivity.ISBARCODE, true);
                startActivityForResult(intent, REQUEST_SCAN);
                break;
            case R.id.sure:
                // orderId is null until the details arrive, so an early tap sends nothing.
                if (DoubleClickUtils.isDouble() || orderId == null) return;
                if (!isUpdate && noLogistics.isChecked()) {
                    getPresenter().doDelivery(orderId);
                    return;
                }
                // A prefilled company (update) is matched to its code by name.
                for (int i = 0; companyCode == null && i < companies.size(); i++) {
                    if (TextUtils.equals(companies.get(i).name, company.getText())) companyCode = companies.get(i).value;
                }
                // The number is trimmed before it is checked or sent, so spaces alone count as
                // empty.
                String no = logisticsNo.getText().toString().trim();
                // Company is checked before number, so with both missing only the company prompt
                // shows.
                if (TextUtils.isEmpty(companyCode)) {
                    toast("请选择物流公司");
                } else if (TextUtils.isEmpty(no)) {
                    toast("请输入物流单号");
                } else if (isUpdate) {
                    getPresenter().doUpdateDelivery(orderId, companyCode, no);
                } else {
                    getPresenter().doDeliveryLogistics(orderId, companyCode, no);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a result without data leaves the typed number as it is.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            logisticsNo.setText(data.getStringExtra("scanCode"));
        }
    }

    @Override
    public void onGetOrderDetailsSuccess(OrderDetailsEntity orderDetailsEntity) {
        orderId = orderDetailsEntity.orderVo.id;
        if (orderDetailsEntity.orderAddress != null) {
            OrderDetailsEntity.OrderAddressBean address = orderDetailsEntity.orderAddress;
            receiveName.setText(address.name);
            receivePhone.setText(address.mobile);
            // Missing parts become empty text; for province "A", city null, area "C" and address
            // "D" the line reads "ACD".
            receiveAddress.setText((address.provinceName == null ? "" : address.provinceName) + (address.cityName == null ? "" : address.cityName)
                    + (address.areaName == null ? "" : address.areaName) + (address.address == null ? "" : address.address));
        }
        // At most four pictures; the fourth carries the piece count.
        List<OrderGoodsListBean> goods = orderDetailsEntity.orderVo.orderGoodsList;
        int total = 0;
        // The count covers every goods entry, not just the four shown: quantities 1, 2, 1, 1, 3
        // give a total of 8 while the adapter gets the first four entries.
        for (OrderGoodsListBean bean : goods) total += bean.goodsNum;
        adapter.setTotal(total);
        // subList is a view of the order's list, so it is copied before the adapter keeps it.
        adapter.setNewData(new ArrayList<>(goods.subList(0, Math.min(4, goods.size()))));
        if (isUpdate) {
            company.setText(orderDetailsEntity.companyName);
            logisticsNo.setText(orderDetailsEntity.logisticsNo);
        } else if (TextUtils.equals(orderDetailsEntity.orderVo.deliveryType, "self")) {
            noLogistics.setChecked(true);
        }
    }

    @Override
    public void onGetLogisticsSuccess(List<LogisticsEntity> logisticsEntityList) {
        // The dictionary comes as one entry whose children are the companies (value is the code).
        companies.clear();
        // A null or empty dictionary leaves companies empty; confirm then asks for a company
        // unless no logistics is ticked.
        if (logisticsEntityList != null && !logisticsEntityList.isEmpty() && logisticsEntityList.get(0).children != null) {
            companies.addAll(logisticsEntityList.get(0).children);
        }
    }

    @Override
    public void onGetDeliverySuccess() {
        toast("发货成功");
        finish();
    }

    @Override
    public void onUpdateDeliverySuccess() {
        toast("修改成功");
        finish();
    }
}
