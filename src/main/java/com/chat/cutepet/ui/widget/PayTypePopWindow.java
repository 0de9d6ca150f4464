/*
 * Shows a bottom-anchored payment-method picker over a dimmed host window and reports the user's
 * choice as an integer code, plus a BankEntity when a saved bank row is picked. The constructor
 * inflates and binds the layout and sets up the bank list adapter once. Each show call rebinds the
 * views if a previous dismiss unbound them, fills the rows from a PayListEntity and dims the host
 * window. Every choice path calls dismiss, which undims the window and unbinds the views, before
 * notifying the listener.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cqlihaotech.anzhuoshe.R;

import com.chat.cutepet.entity.BankEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.ads.IBankChoseEntry;
import com.chat.cutepet.ui.activity.center.AddBankActivity;
import com.chat.cutepet.ui.adapter.ChoseBankAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayTypePopWindow extends PopupWindow {
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.lay_balance)
    RelativeLayout layBalance;
    @BindView(R.id.lay_bank)
    RelativeLayout layBank;
    @BindView(R.id.bank_list)
    RecyclerView bankList;
    @BindView(R.id.lay_add)
    RelativeLayout layAdd;
    @BindView(R.id.not_balance)
    TextView notBalance;
    @BindView(R.id.lay_not_balance)
    RelativeLayout layNotBalance;
    @BindView(R.id.lay_aliPay)
    RelativeLayout layAliPay;
    @BindView(R.id.lay_wechat)
    RelativeLayout layWechat;
    /**
     * Host window dimmed by show. It is kept after dismiss, so dismiss can restore its alpha and
     * flag even when called again.
     */
    private Window window;
    private Context mContext;
    private Unbinder unbinder;
    private OnDialogClickListener onDialogClickListener;
    /**
     * Created once in initWidget and kept across unbind and rebind, because it is not a bound
     * view. Each show replaces its data.
     */
    private ChoseBankAdapter adapter;


    public PayTypePopWindow(Context context) {
        super(context);

        // Inflated with no parent, so width and height come from setWidth and setHeight below
        // rather than from the layout's root parameters.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_pay_type, null);
        setContentView(contentView);

        // The views stay bound from here until dismiss, which unbinds them; show binds them again
        // when needed.
        unbinder = ButterKnife.bind(this, contentView);
        mContext = context;
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        // 设置PopupWindow可获得焦点
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);

        // Must run after the bind above, because it uses the bound bankList.
        initWidget();
    }


    private void initWidget() {


        bankList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChoseBankAdapter();
        bankList.setAdapter(adapter);
        // Single-select: clears every entry's check, marks the tapped one, then reports code 2
        // with that entry.
        adapter.setOnItemClickListener(((adapter1, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setCheck(false);
            }
            adapter.getData().get(position).setCheck(true);
            adapter.notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            // Dismissing first unbinds the views. The adapter field is not a bound view, so its
            // data can still be read for the callback below.
            dismiss();
            if (null != onDialogClickListener) {
                // The cast holds because the adapter data is filled only from
                // payListEntity.bankList in show.
                onDialogClickListener.onSureClick(2, (BankEntity) adapter.getData().get(position));
            }

        }));
    }

    /**
     * 启动提示框
     *
     * @param view 需要展示提示框的view
     */
    public void show(View view, Window window, PayListEntity payListEntity, boolean isBalance,boolean isIncome, int payType) {


        // A previous dismiss set unbinder to null and nulled every view field, so the views must
        // be bound again before they are touched.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, getContentView());
        }
        // A null entity ends the popup at once. That dismiss also unbinds the views that were just
        // bound.
        if (payListEntity == null) {
            dismiss();
            return;
        }

        // Exactly one of the two balance rows is visible. isBalance chooses the tappable
        // layBalance row or the layNotBalance row.
        if (isBalance) {
            layBalance.setVisibility(View.VISIBLE);
            layNotBalance.setVisibility(View.GONE);
        } else {
            layBalance.setVisibility(View.GONE);
            layNotBalance.setVisibility(View.VISIBLE);
        }
        tip.setVisibility(isIncome?View.VISIBLE:View.GONE);
        // Both rows get the same text, so whichever row is visible shows the current balance.
        balance.setText("零钱(余额¥" + payListEntity.balance + ")");
        notBalance.setText("零钱(余额¥" + payListEntity.balance + ")");

        // The bank list is hidden when the list is null or empty.
        bankList.setVisibility(payListEntity.bankList != null && payListEntity.bankList.size() > 0 ? View.VISIBLE : View.GONE);
        layAliPay.setVisibility(payListEntity.aliSdkPay ? View.VISIBLE : View.GONE);
        layWechat.setVisibility(payListEntity.wxPay ? View.VISIBLE : View.GONE);

        // For payType 1, 4 or 5 every previous bank check mark is cleared. For payType 2 or 3 the
        // marks are kept; for example, passing 2 after the user picked a bank keeps that bank
        // ticked.
        if ((payType==1||payType==4||payType==5) && payListEntity.bankList != null) {
            for (int i = 0; i < payListEntity.bankList.size(); i++) {
                payListEntity.bankList.get(i).isCheck = false;
            }
        }

        // The entries are copied into a fresh list typed by the interface the adapter expects. A
        // null bankList gives an empty adapter.
        List<IBankChoseEntry> dataList = new ArrayList<>();
        if (payListEntity.bankList != null) {
            dataList.addAll(payListEntity.bankList);
        }

        adapter.setNewData(dataList);

        this.window = window;
        // window must be non-null because its attributes are read here. Alpha 0.6 together with
        // FLAG_DIM_BEHIND dims the host until dismiss restores alpha 1.
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);

        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 启动提示框
     *
     * @param view 需要展示提示框的view
     */
    public void show(View view, Window window, PayListEntity payListEntity , int payType) {


        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, getContentView());
        }
        if (payListEntity == null) {
            dismiss();
            return;
        }

        // This overload has no balance option: both balance rows and the tip are always hidden.
        layBalance.setVisibility( View.GONE);
        layNotBalance.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);

        bankList.setVisibility(payListEntity.bankList != null && payListEntity.bankList.size() > 0 ? View.VISIBLE : View.GONE);
        layAliPay.setVisibility(payListEntity.aliSdkPay ? View.VISIBLE : View.GONE);
        layWechat.setVisibility(payListEntity.wxPay ? View.VISIBLE : View.GONE);

        // Unlike the other overload, payType 3 also clears the marks, so only payType 2 keeps a
        // previous selection.
        if ((payType==1||payType==3||payType==4||payType==5) && payListEntity.bankList != null) {
            for (int i = 0; i < payListEntity.bankList.size(); i++) {
                payListEntity.bankList.get(i).isCheck = false;
            }
        }

        List<IBankChoseEntry> dataList = new ArrayList<>();
        if (payListEntity.bankList != null) {
            dataList.addAll(payListEntity.bankList);
        }

        adapter.setNewData(dataList);

        this.window = window;
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);

        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // The host window is restored only if show stored it. Unbinding nulls every bound view
        // until show binds them again.
        super.dismiss();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1f;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Result codes sent to the listener: 1 for layBalance, 3 for layBank, 4 for layAliPay and 5
     * for layWechat. Code 2 comes from the bank list. close and lay_add send nothing.
     */
    @OnClick({R.id.close, R.id.lay_balance, R.id.lay_bank, R.id.lay_add, R.id.lay_aliPay, R.id.lay_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_balance:

                // Choosing the balance row removes any bank tick, so a later show with payType 2
                // or 3 shows no bank selected.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setCheck(false);
                }
                adapter.notifyDataSetChanged();
                dismiss();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onSureClick(1, null);
                }
                break;
            case R.id.lay_bank:

                dismiss();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onSureClick(3, null);
                }
                break;
            case R.id.lay_add:
                // Opens AddBankActivity and dismisses without telling the listener, so the caller
                // is not notified of this path.
                mContext.startActivity(new Intent(mContext,AddBankActivity.class));
                dismiss();
                break;

            case R.id.close:
                dismiss();
                break;
            case R.id.lay_aliPay:
                dismiss();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onSureClick(4, null);
                }
                break;
            case R.id.lay_wechat:
                dismiss();
                if (null != onDialogClickListener) {
                    onDialogClickListener.onSureClick(5, null);
                }
                break;
        }
    }


    /**
     * 对话框点击监听器
     */
    public interface OnDialogClickListener {

        /**
         * payBankEntity is non-null only when type is 2. The call comes after dismiss, so the
         * popup's views are already unbound.
         */
        void onSureClick(int type, BankEntity payBankEntity);
    }

    /**
     * Optional. Every callback site checks for null, so with no listener a choice only dismisses
     * the popup.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
