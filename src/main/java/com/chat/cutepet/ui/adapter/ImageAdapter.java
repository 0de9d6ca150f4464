/*
 * Shows a grid of picked images in which the string "add" marks the add tile. Any other string is
 * loaded as a file path when a file exists there, and otherwise through the shared loader. The
 * close button appears on real images only while canClose is set, and setCanClose redraws every
 * row to apply it.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean canClose = true;

    public ImageAdapter() {
        super(R.layout.item_image);
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        if (!item.equals("add")) {
            if (Utils.fileIsExists(item)) {//本地图片文件
                ImageLoaderUtil.loadImage(holder.itemView.getContext(), item, holder.getView(R.id.image));
            } else {
                // Strings that name no existing file, such as server-side image paths, go through
                // loadLocalImage instead.
                ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), item, holder.getView(R.id.image));
            }
            holder.setVisible(R.id.close, canClose);
        } else {
            ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.add_img, holder.getView(R.id.image));
            holder.setVisible(R.id.close, false);
        }
        // Registered on every row, the add tile included; there the close button is invisible, so
        // it receives no taps.
        holder.addOnClickListener(R.id.close);
    }
}
