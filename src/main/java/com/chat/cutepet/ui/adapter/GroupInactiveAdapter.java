/*
 * Lists group members with avatar and nickname and, after setShowCheck(true), a checkbox per row
 * for picking members. Ticking a box, directly or by tapping the row, reports the row's position
 * and new state to OnCheckedChangeListener. The adapter does not write the state back to isCheck;
 * that is left to the listener.
 */
package com.chat.cutepet.ui.adapter;

import android.widget.CheckBox;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupMemberEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

/**
 * 清理未活跃成员 适配器
 */
public class GroupInactiveAdapter extends BaseQuickAdapter<GroupMemberEntity, BaseViewHolder> {

    private boolean isShowCheck = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    public GroupInactiveAdapter() {
        super(R.layout.item_user);
    }

    public void setShowCheck(boolean isShow){
        isShowCheck = isShow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberEntity item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        helper.setText(R.id.name, item.nickName);
        // setGone shows the checkbox only while isShowCheck is true.
        helper.setGone(R.id.checkbox,isShowCheck);
        helper.setChecked(R.id.checkbox,item.isCheck);
        // Set after setChecked, so restoring item.isCheck while binding does not reach this new
        // listener.
        helper.setOnCheckedChangeListener(R.id.checkbox, (buttonView, isChecked) -> {
            if(onCheckedChangeListener != null){
                onCheckedChangeListener.onCheckClick(helper.getAdapterPosition(),isChecked);
            }
        });

        // Row taps only toggle in selection mode; the toggle goes through the checkbox, so the
        // listener above does the reporting.
        helper.itemView.setOnClickListener(view -> {
            if(!isShowCheck) return;
            CheckBox checkbox = (CheckBox) helper.getView(R.id.checkbox);
            helper.setChecked(R.id.checkbox,!checkbox.isChecked());

        });

        // Avatar taps go to the base adapter's item child click listener.
        helper.addOnClickListener(R.id.lay_header);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener{
        public void onCheckClick(int position,boolean isChecked);
    }
}
