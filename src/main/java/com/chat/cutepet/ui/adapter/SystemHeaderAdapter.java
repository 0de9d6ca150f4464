/*
 * Styles each header line of a system notice in a plain text row, using the colour, alignment and
 * bold flag carried by that line.
 */
package com.chat.cutepet.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belletor.im.bean.IMMessageEntity;

public class SystemHeaderAdapter extends BaseQuickAdapter<IMMessageEntity.SNBean.HeadBean, BaseViewHolder> {

    public SystemHeaderAdapter() {
        super(R.layout.item_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessageEntity.SNBean.HeadBean item) {
        TextView textView = helper.getView(R.id.text);
        textView.setText(item.v);
        // An empty co falls back to the default grey #494949; a non-empty co must be a colour
        // string that Color.parseColor accepts.
        if (!TextUtils.isEmpty(item.co)){
            textView.setTextColor(Color.parseColor(item.co));
        }else {
            textView.setTextColor(Color.parseColor("#494949"));
        }
        // c picks the alignment: 1 is start, 2 is centre and 3 is end; any other value leaves the
        // gravity as it is.
        switch (item.c){
            case 1:
                textView.setGravity(Gravity.START);
                break;
            case 2:
                textView.setGravity(Gravity.CENTER);
                break;
            case 3:
                textView.setGravity(Gravity.END);
                break;
        }
        // b turns simulated bold on or off on the text paint.
        textView.getPaint().setFakeBoldText(item.b);
    }
}
