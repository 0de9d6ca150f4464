/*
 * Lists group member records, each with an avatar, a nickname and a time. A line naming the
 * operator is added only when the adapter's show type is "del".
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class GroupWithdrawAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {
    /**
     * Held per instance, so each list keeps the value from its own constructor or setter call.
     */
    private String showType;
    public GroupWithdrawAdapter(String showType) {

        super(R.layout.item_group_withdraw);
        this.showType=showType;
    }



    @Override
    protected void convert(BaseViewHolder holder, GroupDetailsEntity.MembersBean item) {
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.headImg, holder.getView(R.id.header));
        holder.setText(R.id.name,item.nickName)
                .setText(R.id.time,item.createTime);
        // Any value other than "del" hides the operator line; setVisible(false) leaves the view
        // invisible, so its space stays in the layout.
        if(showType.equals("del")){
            holder.setVisible(R.id.out_type,true);
            holder.setText(R.id.out_type,"操作人："+item.opNickName);
        }else{
            holder.setVisible(R.id.out_type,false);
        }
    }


    /**
     * Does not refresh the list, so rows that are already bound keep the old mode until they are
     * rebound.
     */
    public void setShowType(String showType) {
        this.showType = showType;
    }
}
