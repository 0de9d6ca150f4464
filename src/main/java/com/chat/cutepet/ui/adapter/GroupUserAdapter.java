/*
 * Shows group members as a grid of avatars followed by one or two action tiles taken from the end
 * of the data list. When showDelete is true, the second-to-last item is drawn as an add icon and
 * the last as a reduce icon. When it is false, only the last item is drawn as the add icon.
 * Whatever the list holds at those final positions is drawn as a tile, not as a member, so
 * setShowDelete redraws every row to match the flag.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.ImageView;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class GroupUserAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {
    private boolean showDelete;

    public GroupUserAdapter(boolean showDelete) {
        super(R.layout.item_group_user);
        this.showDelete = showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupDetailsEntity.MembersBean item) {
        if (showDelete) {
            // With 6 items and showDelete on, positions 0 to 3 are members, 4 is the add tile and
            // 5 is the reduce tile.
            if (holder.getAdapterPosition() < getItemCount() - 2) {
                ImageLoaderUtil.loadImageUser(holder.itemView.getContext(),item.headImg, holder.getView(R.id.header));
                holder.setText(R.id.nickname, item.nickName);
                holder.setGone(R.id.nickname, true);
                // The badge shows for any userType except myJoin, reading 群主 for myCreate and 管理员
                // for everything else.
                holder.setGone(R.id.manager,!item.userType.equals("myJoin"));
                holder.setText(R.id.manager,item.userType.equals("myCreate")?"群主":"管理员");
            } else if (holder.getAdapterPosition() == getItemCount() - 2) {
                ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_add_round, (ImageView) holder.getView(R.id.header));
                // Hiding the nickname and badge clears what a recycled member row may have left on
                // this view.
                holder.setGone(R.id.nickname, false);
                holder.setGone(R.id.manager, false);
            } else if (holder.getAdapterPosition() == getItemCount() - 1) {
                ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_reduce_round, (ImageView) holder.getView(R.id.header));
                holder.setGone(R.id.nickname, false);
                holder.setGone(R.id.manager, false);
            }
        } else {
            // With 5 items and showDelete off, positions 0 to 3 are members and 4 is the add tile.
            if (holder.getAdapterPosition()  < getItemCount()-1) {
                ImageLoaderUtil.loadImageUser(holder.itemView.getContext(),item.headImg, holder.getView(R.id.header));
                holder.setText(R.id.nickname, item.nickName);
                holder.setGone(R.id.nickname, true);
                holder.setGone(R.id.manager,!item.userType.equals("myJoin"));
                holder.setText(R.id.manager,item.userType.equals("myCreate")?"群主":"管理员");
            } else {
                ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_add_round, (ImageView) holder.getView(R.id.header));
                holder.setGone(R.id.nickname, false);
                holder.setGone(R.id.manager, false);
            }
        }

    }
}
