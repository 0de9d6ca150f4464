/*
 * Lists group teams as swipe rows showing the team name with its member count and its balance in
 * 豆. Swiping opens edit and delete buttons; either one closes the menu and reports the team, its
 * position and the tapped view to OnSwipeMenuClickListener, which tells the two actions apart by
 * that view. Taps on the row content go to this adapter's own OnItemClickListener.
 */
package com.chat.cutepet.ui.adapter;

import android.view.View;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupTeamEntity;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

/**
 * 群分组 适配器
 */
public class GroupTeamAdapter extends BaseQuickAdapter<GroupTeamEntity, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;
    private OnSwipeMenuClickListener onSwipeMenuClickListener;

    public GroupTeamAdapter() {
        super(R.layout.item_groupteam);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupTeamEntity item) {
        helper
                .setText(R.id.name, "" + item.teamName+"("+item.userCount+")")
                .setText(R.id.time, "" + item.balance+"豆");

        helper.setBackgroundColor(R.id.swipemenu, helper.itemView.getResources().getColor(R.color.white));

        EasySwipeMenuLayout swipeMenu = helper.getView(R.id.swipemenu);
        // Both menu listeners are replaced on every bind, so a recycled row reports its current
        // team and position.
        helper.getView(R.id.edit).setOnClickListener(view -> {
            swipeMenu.resetStatus();
            if(onSwipeMenuClickListener!=null){
                onSwipeMenuClickListener.onMenuClick(item,helper.getAdapterPosition(),view);
            }
        });
        helper.getView(R.id.delete).setOnClickListener(view -> {
            swipeMenu.resetStatus();
            if(onSwipeMenuClickListener!=null){
                onSwipeMenuClickListener.onMenuClick(item,helper.getAdapterPosition(),view);
            }
        });
        // The ungrouped team can't be swiped to edit or delete, its leader name is hidden, and its
        // content click is cleared.
        if("未分组".equals(item.teamName)){
            swipeMenu.setCanLeftSwipe(false);
            helper.setGone(R.id.leaderName,false);
            helper.getView(R.id.content).setOnClickListener(null);
        } else {
            // Both branches set swipe, leader name visibility and the content click, because a
            // recycled row may have last shown the other kind of team.
            swipeMenu.setCanLeftSwipe(true);
            helper.setGone(R.id.leaderName,true);
            helper.getView(R.id.content).setOnClickListener(view -> {
                if(onItemClickListener!=null)onItemClickListener.onItemClick(item);
            });
        }
    }

    /**
     * Takes this class's own OnItemClickListener, which shadows the base adapter's interface of
     * the same name inside this class; it hears content taps on named teams only.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwipeMenuClickListener(OnSwipeMenuClickListener onSwipeMenuClickListener) {
        this.onSwipeMenuClickListener = onSwipeMenuClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(GroupTeamEntity groupInfo);
    }

    public interface OnSwipeMenuClickListener {
        void onMenuClick(GroupTeamEntity groupInfo,int position,View view);
    }
}
