/*
 * Drives an after-sales request for one item of an order. The order number and item id arrive as
 * intent extras, and each resume reloads the order details to find that item and show its image,
 * name, prices, count and spec. The user picks a refund type from two fixed labels and a reason
 * from a list fetched on demand. The user then types an amount held to a money format and an
 * optional note capped at 200 characters. Submitting checks the required choices and the loaded
 * item, sends everything through the presenter and closes on success.
 */
package com.chat.cutepet.ui.activity.center;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ApplySaleContract;
import com.chat.cutepet.entity.OrderDetailsEntity;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.entity.RefundReasonEntity;
import com.chat.cutepet.presenter.ApplySalePresenter;
import com.chat.cutepet.ui.widget.SinglePickerDialog;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplySaleActivity extends BaseActivity<ApplySalePresenter> implements ApplySaleContract.IApplySaleView {
    /**
     * Intent extra key for the order item id; a missing value defaults to 0.
     */
    public static final String ORDERGOODSID = "orderGoodsId";

    @Override
    public int getResId() {
        return R.layout.activity_apply_sale;
    }

    @BindView(R.id.haitao)
    ImageView haitao;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.specs_name)
    TextView specsName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(com.belletor.im.R.id.content)
    EditText content;
    @BindView(R.id.content_num)
    TextView contentNum;

    private String orderNo;
    private int orderGoodsId;
    /**
     * Set by onGetOrderDetailsSuccess when an item id matches; submission is refused while it is
     * null.
     */
    private OrderGoodsListBean orderGoodsListBean;
    /**
     * Fixed refund type labels for the type picker.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Reason labels, refilled from each reasons reply.
     */
    private List<String> reasons = new ArrayList<>();

    @Override
    public ApplySalePresenter initPresenter() {
        return new ApplySalePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        orderNo = getIntent().getStringExtra("orderNo");
        orderGoodsId = getIntent().getIntExtra(ORDERGOODSID, 0);
        // Without an order number, setup stops here, so the type labels and both input watchers
        // are never added.
        if (orderNo == null) {
            toast("数据异常");
            return;
        }
        types.add("仅退款");
        types.add("退货退款");
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // temp is read once before any edit here, so the checks below use the text as it
                // was; each edit then runs this watcher again on the new text.
                String temp = editable.toString().trim();
                clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(temp)) {
                    return;
                }
                // A leading dot gets a zero in front, e.g. ".5" becomes "0.5".
                if (temp.startsWith(".")) {
                    editable.insert(0, "0");//在字符串区间插入字符串
                }
                int posDot = temp.indexOf(".");

                if (posDot > 0) {
                    // At most two digits stay after the dot, e.g. for "12.345" posDot is 2 and 3
                    // decimals exceed 2, so index 5 is removed, giving "12.34".
                    if (temp.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);//删除区间字符串
                    }
                } else {
                    // With no dot after the first character, text over 10 characters loses its
                    // last character.
                    if (temp.length() > 10) {
                        editable.delete(temp.length() - 1, temp.length());
                    }
                }
                // A leading zero is removed unless the dot follows it, e.g. "05" becomes "5",
                // while "0.5" has posDot 1 and is kept.
                if (temp.length() > 1 && temp.startsWith("0") && posDot <= 0) {
                    editable.delete(0, 1);
                }

            }
        });
        content.addTextChangedListener(new TextWatcher() {
            // Holds the text seen before each change, for the length check below.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = content.getSelectionStart();
                editEnd = content.getSelectionEnd();
                // Above 200 chars, the extra chars just before the cursor are removed and the
                // text is set again, with the cursor put where the removal began.
                if (temp.length() > 200) {
                    // Worked case: 203 chars with the cursor at 150 gives over 3 and from 147, so
                    // chars 147 to 149 are removed and the cursor ends at 147.
                    int over = s.length() - 200;
                    int from = Math.max(editStart - over, 0);
                    s.delete(from, from + over);
                    int tempSelection = from;
                    // setText runs this watcher again, now within the limit, and that pass updates
                    // the counter.
                    content.setText(s);
                    content.setSelection(tempSelection);

                }
                contentNum.setText(s.length() + "/200");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the item data.
        getPresenter().doGetOrderDetails(orderNo);
    }

    @OnClick({R.id.type, R.id.reason, R.id.clear, R.id.apply_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type:
                // The picker gets the current label so it can open on it; the chosen label
                // replaces it.
                new SinglePickerDialog(this).show("请选择退款类型", types, type.getText().toString(), res -> {
                    type.setText(res);
                });
                break;
            case R.id.reason:
                // Reasons are fetched on every tap, and the picker opens in
                // onGetRefundReasonSuccess.
                getPresenter().doGetRefundReason();
                break;
            case R.id.clear:
                amount.setText("");
                break;
            case R.id.apply_sale:
                // Checks stop at the first failure; the note may be empty, and the amount is not
                // compared with the item's price here.
                if (TextUtils.isEmpty(type.getText().toString())) {
                    toast("请选择退款类型");
                    return;
                }
                if (TextUtils.isEmpty(reason.getText().toString())) {
                    toast("请选择退款类型原因");
                    return;
                }
                if (TextUtils.isEmpty(amount.getText().toString())) {
                    toast("请输入退款金额");
                    return;
                }
                if (orderGoodsListBean == null) {
                    toast("数据异常");
                    return;
                }
                // The label "仅退款" (refund only) maps to refundPrice, and any other label, i.e.
                // "退货退款", maps to refundGoods.
                getPresenter().doApplyService(orderGoodsListBean.id + "", orderNo, type.getText().toString().equals("仅退款") ? "refundPrice" : "refundGoods",
                        amount.getText().toString(), reason.getText().toString(), content.getText().toString());
                break;
        }
    }

    @Override
    public void onGetOrderDetailsSuccess(OrderDetailsEntity entity) {
        // The loop runs to the end, so if several items share the id the last one is kept.
        for (int i = 0; i < entity.orderVo.orderGoodsList.size(); i++) {
            if (entity.orderVo.orderGoodsList.get(i).id == orderGoodsId) {
                orderGoodsListBean = entity.orderVo.orderGoodsList.get(i);
            }
        }
        // With no matching item, the product area stays unfilled and submission stays blocked.
        if (orderGoodsListBean == null) {
            toast("数据异常");
            return;
        }
        ImageLoaderUtil.loadLocalImage(this, orderGoodsListBean.firstImg, header);
        name.setText(orderGoodsListBean.goodsName);
        price.setText("¥" + orderGoodsListBean.goodsPrice);
        realPrice.setText("¥" + orderGoodsListBean.realPrice);
        num.setText("x" + orderGoodsListBean.goodsNum);
        haitao.setVisibility(entity.orderVo.isOversea ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(orderGoodsListBean.specName)) {
            specsName.setVisibility(View.GONE);
        } else {
            specsName.setVisibility(View.VISIBLE);
            specsName.setText(orderGoodsListBean.specName);
        }
        // The hint shows the item's real price as the most that can be refunded.
        amount.setHint("最大可退款金额" + orderGoodsListBean.realPrice + "元");

    }

    @Override
    public void onApplyServiceSuccess() {
        toast("申请售后成功");
        finish();
    }

    @Override
    public void onGetRefundReasonSuccess(List<RefundReasonEntity> refundReasonEntities) {
        reasons.clear();
        // Only the children of the first reason group become picker choices.
        for (int i = 0; i < refundReasonEntities.get(0).children.size(); i++) {
            reasons.add(refundReasonEntities.get(0).children.get(i).value);
        }
        new SinglePickerDialog(this).show("请选择退款类型原因", reasons, reason.getText().toString(), res -> {
            reason.setText(res);
        });
    }
}
