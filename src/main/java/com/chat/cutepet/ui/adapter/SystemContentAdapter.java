/*
 * Shows the name and value pairs from a system notice body, one per row, each as the name, a
 * full-width colon and then the value.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belletor.im.bean.IMMessageEntity;

public class SystemContentAdapter extends BaseQuickAdapter<IMMessageEntity.SNBean.ValueBean, BaseViewHolder> {

    public SystemContentAdapter() {
        super(R.layout.item_system_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessageEntity.SNBean.ValueBean item) {
        helper.setText(R.id.title,item.n+"：")
                .setText(R.id.content,item.v);
    }
}
