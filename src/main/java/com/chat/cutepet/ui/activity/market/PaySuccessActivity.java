/*
 * Shows the outcome of a payment for the trade number passed in the intent, and polls the
 * presenter until the trade leaves its pending states. initWidget reads the extras and sends the
 * first status request. Each reply comes back through onGetOrderStatusSuccess, which fills the
 * summary fields once, sets the icon and tip, and reposts the shared runnable on the handler while
 * the status is pending. num, handler and runnable hold the polling state, and onDestroy drops any
 * queued poll. The two buttons either close the market pages or open the order.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.PaySuccessContract;
import com.chat.cutepet.entity.PaySuccessEntity;
import com.chat.cutepet.presenter.PaySuccessPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.activity.center.MyBuyActivity;
import com.chat.cutepet.ui.activity.center.OrderDetailsActivity;
import com.chat.cutepet.utils.DoubleClickUtils;

public class PaySuccessActivity extends BaseActivity<PaySuccessPresenter> implements PaySuccessContract.IPaySuccessView{

    /**
     * Intent extra key for the trade number that every status request sends.
     */
    public static final String TRADENO = "tradeNo";
    public static final String ISRETURN = "isReturn";

    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.return_market)
    TextView returnMarket;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.details)
    TextView details;

    private String tradeNo;
    private boolean isReturn;
    private PaySuccessEntity orderEntity;
    /**
     * Counts status replies received; the first reply fills the summary, and the count also caps
     * polling.
     */
    private int num = 0;
    private Handler handler = new Handler();
    /**
     * Requests status again with the same tradeNo. It is posted only from onGetOrderStatusSuccess,
     * so a new request goes out only after the previous reply has arrived.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getPresenter().getOrderStatus(tradeNo);
        }
    };

    @Override
    public IBasePresenter initPresenter() {
        return new PaySuccessPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tradeNo = getIntent().getStringExtra(TRADENO);
        isReturn = getIntent().getBooleanExtra(ISRETURN,false);
        // Starts polling at once; if the extra is absent, tradeNo is null and is passed through as
        // it is.
        getPresenter().getOrderStatus(tradeNo);
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable drops a poll still waiting out its one-second delay, so no request
        // fires for a closed page.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @OnClick({R.id.return_market, R.id.details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_market:
                // Asks MApplication to finish the cart, goods detail and shop detail pages before
                // this one closes.
                MApplication.finishActivity(ShopCarActivity.class);
                MApplication.finishActivity(GoodsDetailsActivity.class);
                MApplication.finishActivity(ShopDetailsActivity.class);
                finish();
                break;
            case R.id.details: {
                // Ignores a tap that DoubleClickUtils reports as a repeat, so two pages are not
                // opened.
                if (DoubleClickUtils.isDouble()) return;
                // An orderNo of "-1" opens the MyBuyActivity list instead of one order; any other
                // value, null included, is sent as the "orderNo" extra.
                if (TextUtils.equals(orderEntity.orderNo,"-1")) {
                    startActivity(new Intent(this, MyBuyActivity.class));
                } else {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("orderNo", orderEntity.orderNo);
                    startActivity(intent);
                }
                break;
            }
        }
    }

    @Override
    public void onGetOrderStatusSuccess(PaySuccessEntity orderEntity) {
        // Stored so that a details tap uses the latest reply.
        this.orderEntity = orderEntity;
        num ++;
        // Only the first reply writes price, pay type, trade number and time, and later polls
        // refresh only the status; for example, a tradePrice of 12.5 shows as "¥12.5".
        if(num == 1){
            goodsPrice.setText("¥"+orderEntity.tradePrice);
            type.setText(orderEntity.payTypeText);
            orderNo.setText(orderEntity.tradeNo);
            time.setText(orderEntity.payTime);
        }
        // A status other than these four leaves the icon and tip unchanged and queues no further
        // poll.
        switch (orderEntity.tradeStatus) {
            case "newCreate":
            case "hangUp"://挂单接口
                icon.setImageResource(R.mipmap.ic_transfer_confirmed);
                tip.setText("支付中...");
                details.setVisibility(View.GONE);
                // This caps the total at 15 requests, each retry about one second after the last
                // response. After that the page stays in the pending state. A response that
                // arrives after destroy queues no further poll.
                if(num < 15 && !isDestroyed()) {
                    handler.postDelayed(runnable, 1000);
                }
                break;
            case "complete":
                icon.setImageResource(R.mipmap.ic_success);
                tip.setText("支付成功");
                // The details button shows only in final states and is hidden while the payment is
                // pending.
                details.setVisibility(View.VISIBLE);
                break;
            case "error":
                icon.setImageResource(R.mipmap.ic_fail);
                tip.setText("支付失败");
                details.setVisibility(View.VISIBLE);
                break;
        }
    }
}
