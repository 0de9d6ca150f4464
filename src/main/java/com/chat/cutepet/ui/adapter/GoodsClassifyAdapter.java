/*
 * Shows each top-level category with its logo, its name and a one-line summary of its
 * sub-categories. The summary joins sub-category names with "/" and falls back to "无" (none) when
 * there are none.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class GoodsClassifyAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {


    public GoodsClassifyAdapter() {
        super(R.layout.item_goods_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassifyEntity item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(),item.logo,(ImageView) helper.getView(R.id.logo));
        // This default stays when subList is null or empty.
        String content = "无";
        if (item.subList != null && item.subList.size() > 0) {
            // One to four names are all shown, and five or more are cut to the first five. For
            // example, seven sub-categories A to G give "A/B/C/D/E".
            switch (item.subList.size()) {
                case 1:
                    content = item.subList.get(0).name;
                    break;
                case 2:
                    content = item.subList.get(0).name + "/" + item.subList.get(1).name;
                    break;
                case 3:
                    content = item.subList.get(0).name + "/" + item.subList.get(1).name + "/" + item.subList.get(2).name;
                    break;
                case 4:
                    content = item.subList.get(0).name + "/" + item.subList.get(1).name + "/" + item.subList.get(2).name + "/" + item.subList.get(3).name;
                    break;
                default:
                    content = item.subList.get(0).name + "/" + item.subList.get(1).name + "/" + item.subList.get(2).name + "/" + item.subList.get(3).name + "/" + item.subList.get(4).name;
                    break;
            }
        }
        helper.setText(R.id.name, item.name)
                .setText(R.id.content, content);

    }

}
