/*
 * Shows the after-sale (refund) record for one order item and lets the buyer or seller act on it.
 * initWidget reads the item id from the intent, sets up the goods and message lists, and asks the
 * presenter for details. The presenter answers through onGetRefundDetailsSuccess, which stores the
 * entity, chooses which action panels are visible, fills both lists, and may start a countdown to
 * the automatic handling time. The click handlers and dialogs read the stored entity and send
 * audit or refund requests back through the presenter, whose success callbacks close the screen.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.SaleDetailsContract;
import com.chat.cutepet.entity.SaleDetailsEntity;
import com.chat.cutepet.presenter.SaleDetailsPresenter;
import com.chat.cutepet.ui.adapter.SaleDetailsAdapter;
import com.chat.cutepet.ui.adapter.SaleDetailsGoodsAdapter;
import com.chat.cutepet.ui.widget.AuditRefundDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.Utils;

public class SaleDetailsActivity extends BaseActivity<SaleDetailsPresenter> implements SaleDetailsContract.ISaleDetailsView {

    /**
     * Intent extra key under which the caller passes the order item id as a string.
     */
    public static final String ORDERGOODID = "orderGoodId";
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.lay_seller)
    LinearLayout laySeller;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lay_top_tip)
    LinearLayout layTip;
    @BindView(R.id.lay_buyer)
    LinearLayout layBuyer;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.sale)
    TextView sale;

    private SaleDetailsGoodsAdapter goodsAdapter;
    private SaleDetailsAdapter adapter;
    /**
     * Null until the details callback runs; every click handler dereferences it, so actions
     * require the details to be loaded.
     */
    private SaleDetailsEntity detailsEntity;
    private String orderGoodsId;
    /**
     * Kept so onDestroy can cancel the countdown.
     */
    private CountDownTimer timer;

    @Override
    public SaleDetailsPresenter initPresenter() {
        return new SaleDetailsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_sale_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // If the extra is missing this is null and is passed to the presenter as is.
        orderGoodsId = getIntent().getStringExtra(ORDERGOODID);
        goodList.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new SaleDetailsGoodsAdapter();
        goodList.setAdapter(goodsAdapter);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SaleDetailsAdapter();
        recordList.setAdapter(adapter);
        getPresenter().onGetRefundDetails(orderGoodsId);
    }

    @OnClick({R.id.agree, R.id.refuse, R.id.refund, R.id.sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agree:
                TipDialog dialog = new TipDialog(this);
                // Only the first entry of orderGoodsList is used; its id is turned into a string
                // by concatenation before the agree request is sent.
                dialog.setOnDialogClickListener(() -> getPresenter().doAuditRefund(detailsEntity.orderVo.orderGoodsList.get(0).id + "", detailsEntity.orderVo.orderNo, true, ""));
                dialog.show("提示", "确定立即退款给买家吗？\n如需退货请收到退货后再同意退款", "取消", "确定");
                break;
            case R.id.refund:
                TipDialog refundDialog = new TipDialog(this);
                refundDialog.setOnDialogClickListener(() -> getPresenter().doApplyRefund(detailsEntity.orderVo.orderNo, detailsEntity.orderVo.orderGoodsList.get(0).id + ""));
                refundDialog.show("提示", "确定要申请退款吗？", "取消", "确定");
                break;
            case R.id.refuse:
                AuditRefundDialog auditRefundDialog = new AuditRefundDialog(this);
                // When the reason is empty the dialog stays open with a toast; it is dismissed
                // only after the refuse request has been sent.
                auditRefundDialog.setOnDialogClickListener(reason -> {
                    if (TextUtils.isEmpty(reason)) {
                        toast("请填写拒绝理由");
                        return;
                    }
                    getPresenter().doAuditRefund(detailsEntity.orderVo.orderGoodsList.get(0).id + "", detailsEntity.orderVo.orderNo, false, reason);
                    auditRefundDialog.dismiss();
                });
                auditRefundDialog.show();
                break;
            case R.id.sale:
                // The item id is put as its own field type here, not converted to a string as in
                // the requests above.
                Intent intent = new Intent(this, ApplySaleActivity.class);
                intent.putExtra("orderNo", detailsEntity.orderVo.orderNo);
                intent.putExtra("orderGoodsId", detailsEntity.orderVo.orderGoodsList.get(0).id);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onGetRefundDetailsSuccess(SaleDetailsEntity detailsEntity) {
        this.detailsEntity = detailsEntity;
        // Seller actions appear only when the viewer is not the buyer and the record is still
        // newCreate.
        laySeller.setVisibility(!detailsEntity.isBuyerId && detailsEntity.status.equals("newCreate") ? View.VISIBLE : View.GONE);
        layBuyer.setVisibility(detailsEntity.isBuyerId && (detailsEntity.status.equals("refuse") || detailsEntity.status.equals("error")) ? View.VISIBLE : View.GONE);
        // For a buyer, the panel from the previous line survives only for order status dfh or dsh,
        // and shows refund or sale respectively; e.g. buyer, status refuse, orderStatus dfh shows
        // the panel with refund visible and sale hidden, while any other orderStatus hides it.
        if (detailsEntity.isBuyerId && (detailsEntity.orderVo.orderStatus.equals("dfh") || detailsEntity.orderVo.orderStatus.equals("dsh"))) {
            refund.setVisibility(detailsEntity.orderVo.orderStatus.equals("dfh") ? View.VISIBLE : View.GONE);
            sale.setVisibility(detailsEntity.orderVo.orderStatus.equals("dsh") ? View.VISIBLE : View.GONE);
        } else {
            layBuyer.setVisibility(View.GONE);
        }

        goodsAdapter.setNewData(detailsEntity.orderVo.orderGoodsList);
        adapter.setNewData(detailsEntity.refundMessageList);
        // Scrolls to the newest message, which sits at the end of the list.
        recordList.scrollToPosition(adapter.getItemCount()-1);
        // A countdown runs for newCreate on either side, and for refuse only on the buyer's side;
        // a seller viewing a refused record gets no tip.
        if (detailsEntity.status.equals("newCreate")) {
            startCountTime(detailsEntity);
        } else if (detailsEntity.isBuyerId && detailsEntity.status.equals("refuse")) {
            startCountTime(detailsEntity);
        }
    }

    /**
     * Makes the tip row visible, then counts down from now to autoHandleTime parsed as yyyy-MM-dd
     * HH:mm:ss, ticking once a second. E.g. a time 90 seconds ahead gives diff about 90000 ms and
     * the tip shows the remaining seconds each tick. If the time has already passed, diff is zero
     * or negative, CountDownTimer calls onFinish at once, and the tip text is never set.
     */
    private void startCountTime(SaleDetailsEntity detailsEntity) {
        layTip.setVisibility(View.VISIBLE);
        String time = detailsEntity.autoHandleTime;
        long currentTimes = System.currentTimeMillis();
        long target = Utils.stringToLong(time, "yyyy-MM-dd HH:mm:ss");
        long diff = target - currentTimes;
        timer = new CountDownTimer(diff, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String tipStr;
                // The message depends on the record status and which side is viewing, using the
                // entity captured when the timer started.
                if (detailsEntity.status.equals("newCreate")) {
                    if (detailsEntity.isBuyerId) {
                        // Integer division drops the leftover milliseconds, so the shown seconds
                        // round down.
                        tipStr = "待卖家处理，如果卖家未处理\n" + Utils.secondFormat((int) (millisUntilFinished / 1000)) + "后将自动同意本次售后申请";
                    } else {
                        tipStr = "买家已申请售后，请处理\n" + Utils.secondFormat((int) (millisUntilFinished / 1000)) + "后将自动同意本次售后申请";
                    }
                } else {
                    tipStr = "卖家已拒绝售后申请，请处理\n" + Utils.secondFormat((int) (millisUntilFinished / 1000)) + "后将自动关闭本次售后申请";
                }
                tip.setText(tipStr);
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    public void onAuditRefundSuccess(boolean isAgree) {
        toast(isAgree ? "退款成功" : "已拒绝退款");
        finish();
    }

    @Override
    public void onAuditRefundSuccess() {
        toast("申请退款成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the tip after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }
}
