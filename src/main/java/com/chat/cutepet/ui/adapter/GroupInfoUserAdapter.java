/*
 * Fills the member grid of a group's info page, where the last cells are action buttons rather
 * than members. Which cells are buttons depends on showDelete, set at construction or by
 * setShowDelete. The list passed in therefore ends with one entry per button, and those entries'
 * fields are never read.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 群聊信息
 */
public class GroupInfoUserAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {

    /**
     * True when both an add cell and a remove cell close the grid; false leaves only the add cell.
     */
    private boolean showDelete;

    public GroupInfoUserAdapter(boolean need) {
        super(R.layout.item_group_info_user);
        showDelete = need;
    }

    /**
     * Rebinds every cell because the flag moves the boundary between member cells and button
     * cells.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        // Example with showDelete and 6 items: positions 0 to 3 are members, 4 shows the add icon
        // and 5 the remove icon.
        if(showDelete){//踢出
            if(helper.getAdapterPosition() < getItemCount()-2){//成员数据
                // Avatars fall back to the group message icon; the badge is hidden for myJoin and
                // reads 群主 for myCreate, 管理员 otherwise.
                ImageLoaderUtil.loadImageUserCustomer(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header),helper.itemView.getContext().getDrawable(R.mipmap.ic_single_message_group));
                helper.setGone(R.id.manager, !item.userType.equals("myJoin"));
                helper.setText(R.id.manager,item.userType.equals("myCreate") ? "群主" : "管理员");
            }else if(helper.getAdapterPosition() == getItemCount()-2){
                ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_add_round, helper.getView(R.id.header));
            }else if(helper.getAdapterPosition() == getItemCount()-1){
                ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_reduce_round, helper.getView(R.id.header));
            }
        }else {//正常成员
            // Here only the last cell is a button: with 6 items, 0 to 4 are members and 5 is add.
            if(helper.getAdapterPosition() < getItemCount()-1){
                ImageLoaderUtil.loadImageUserCustomer(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header),helper.itemView.getContext().getDrawable(R.mipmap.ic_single_message_group));
                helper.setGone(R.id.manager, !item.userType.equals("myJoin"));
                helper.setText(R.id.manager,item.userType.equals("myCreate") ? "群主" : "管理员");
            }else {
                ImageLoaderUtil.loadImageRes(helper.itemView.getContext(), R.mipmap.ic_add_round, helper.getView(R.id.header));
            }
        }
    }
}
