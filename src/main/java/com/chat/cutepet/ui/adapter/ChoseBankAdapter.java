/*
 * Binds payment-method rows from IBankChoseEntry items, showing a logo, a name with an optional
 * number and a checked or unchecked mark.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ads.IBankChoseEntry;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ChoseBankAdapter extends BaseQuickAdapter<IBankChoseEntry, BaseViewHolder> {

    public ChoseBankAdapter() {
        super(R.layout.item_bank_chose);
    }

    @Override
    protected void convert(BaseViewHolder helper, IBankChoseEntry item) {
        // An empty logo falls back to a bundled icon instead of loading an image.
        if (TextUtils.isEmpty(item.bankLogo())) {
            helper.setImageResource(R.id.img, R.mipmap.ic_alipay);
        } else {
            ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.bankLogo(), (ImageView) helper.getView(R.id.img));
        }
        // A number, when present, is appended in parentheses, e.g. name "X" with number "1234"
        // shows "X(1234)".
        if (TextUtils.isEmpty(item.bankNo())) {
            helper.setText(R.id.bank_name, item.bankName());
        } else {
            helper.setText(R.id.bank_name, item.bankName() + "(" + item.bankNo() + ")");
        }
        // The mark is a background picked from isCheck on every bind, so the row follows the
        // entry's current state.
        helper.setBackgroundRes(R.id.check, item.isCheck() ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
    }

}
