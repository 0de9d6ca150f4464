/*
 * Shows payment accounts as cards in two layouts, chosen by each item's type: bank cards and
 * Alipay accounts. Each card gets a rounded background drawn in code. The delete button is
 * registered as a child click, so taps on it go to the host's child-click listener.
 */
package com.chat.cutepet.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ads.BankAdapterItem;

import java.util.ArrayList;

public class BankAdapter<T extends BankAdapterItem> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public BankAdapter() {
        // Starts with an empty mutable list; rows arrive later through the base adapter's data
        // methods.
        super(new ArrayList<>());
        addItemType(BankAdapterItem.ItemType.BANK_ITEM, R.layout.item_bank);
        addItemType(BankAdapterItem.ItemType.ALIPAY_ITEM, R.layout.item_alipay);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        holder.addOnClickListener(R.id.delete);
        // Only the Alipay type takes this branch; every other item type is drawn as a bank card
        // from the item's bank getters.
        if(item.getItemType()==BankAdapterItem.ItemType.ALIPAY_ITEM){
            holder.setImageResource(R.id.header,R.mipmap.ic_alipay);
            holder.setText(R.id.name,"支付宝")
                    .setText(R.id.bank_no, item.getTxAccount())
                    .setText(R.id.des, item.getTxtName());
            // Both gradient stops are the same colour, so the Alipay card is a flat fill.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#0A4B9D"), Color.parseColor("#0A4B9D")});
            // The corner radius is in pixels, so the rounding looks smaller on denser screens.
            gradientDrawable.setCornerRadius(25);
            holder.getView(R.id.item).setBackground(gradientDrawable);
        } else {
            holder.setText(R.id.name,item.bankName())
                    .setText(R.id.bank_no,item.bankNo())
                    .setText(R.id.des,item.bankDes());
            // Bank cards fade from colorLeft to colorRight. Color.parseColor throws
            // IllegalArgumentException if either string is not a colour such as "#RRGGBB".
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(item.colorLeft()), Color.parseColor(item.colorRight())});
            gradientDrawable.setCornerRadius(25);
            holder.getView(R.id.item).setBackground(gradientDrawable);
        }
    }

}
