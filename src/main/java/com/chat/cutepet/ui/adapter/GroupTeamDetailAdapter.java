/*
 * Binds each member of a group team to a swipe-menu row showing avatar, a name, a balance with a
 * bean suffix, a leader badge and a role label. The constructor fixes which name field is shown
 * and supplies the team entity whose leader id decides the badge. The row's edit and delete
 * buttons both close the swipe menu and then pass the member, its bound position and the tapped
 * view to one swipe-menu listener, so the receiver tells the two actions apart by the view.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.GroupTeamEntity;
import com.chat.cutepet.utils.MLog;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.HashSet;
import java.util.Set;

public class GroupTeamDetailAdapter extends BaseQuickAdapter<GroupTeamEntity.MembersBean, BaseViewHolder> {
    /**
     * Starts as "group", but the constructor always overwrites it; any value other than "group"
     * makes rows show groupName instead of nickName.
     */
    private String type="group";
    private OnItemClickListener onItemClickListener;//条目的监听事件
    private final Set<Integer> selectPositionSet = new HashSet<>();
    private GroupTeamEntity groupTeamEntity;
    public GroupTeamDetailAdapter(GroupTeamEntity groupTeamEntity,String type) {
        super(R.layout.item_group_teamdetail);
        this.type=type;
        this.groupTeamEntity=groupTeamEntity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTeamEntity.MembersBean groupItemBean) {
        if (groupItemBean == null) {
            return;
        }
        // Read once at bind time; the click handlers below report this captured value rather than
        // looking the position up when tapped.
        final int position = helper.getLayoutPosition();
        ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(),groupItemBean.headImg, helper.getView(R.id.header));
        String name="";
        if(TextUtils.equals(type, "group")){
            name=groupItemBean.nickName;
        }else{
            name=groupItemBean.groupName;
        }
        // A null name becomes an empty string, so a recycled row never keeps the previous member's
        // text.
        helper.setText(R.id.name, TextUtils.isEmpty(name)?"":name);
        // For example, a balance of 120 is shown as "120豆".
        helper.setText(R.id.time, groupItemBean.balance+"豆");
        //如果是组长
        helper.setGone(R.id.leaderName, TextUtils.isEmpty(groupTeamEntity.leaderUserId)?false:TextUtils.equals(groupItemBean.userId, groupTeamEntity.leaderUserId));
        //群组成员列表内 0 群主  1 管理员   2 成员
        MLog.e(TAG,"组员角色： "+groupItemBean.userType);
        // myCreate shows 群主, myManager shows 管理员, and myJoin or any other non-empty value shows
        // 成员; a null or empty userType clears and hides the label. In this library setGone(id,
        // true) makes the view visible and false makes it gone.
        if(!TextUtils.isEmpty(groupItemBean.userType)){
            switch (groupItemBean.userType){
                case "myCreate":
                    helper.setText(R.id.manager,"群主");
                    break;
                case "myManager":
                    helper.setText(R.id.manager, "管理员");
                    break;
                case "myJoin":
                    helper.setText(R.id.manager,"成员");
                    break;
                default:
                    helper.setText(R.id.manager, "成员");
            }
            helper.setGone(R.id.manager,true);
        }else{
            helper.setText(R.id.manager,"");
            helper.setGone(R.id.manager,false);
        }

        // Reset to white on every bind because row views are recycled between members.
        helper.setBackgroundColor(R.id.swipemenu, ContextCompat.getColor(mContext, R.color.white));
        // Held in a final local so both click lambdas can close this row's menu before forwarding
        // the click.
        final EasySwipeMenuLayout swipeLayout = helper.getView(R.id.swipemenu);
        helper.getView(R.id.edit).setOnClickListener(v -> {
            swipeLayout.resetStatus();
            if (onSwipeMenuClickListener != null ) {
                onSwipeMenuClickListener.onMenuClick(groupItemBean,position, v);
            }
        });
        helper.getView(R.id.delete).setOnClickListener(v -> {
            swipeLayout.resetStatus();
            if (onSwipeMenuClickListener != null) {
                onSwipeMenuClickListener.onMenuClick(groupItemBean,position, v);
            }
        });
    }
    //条目点击事件
    public interface OnItemClickListener {
        void onItemClick(GroupTeamEntity.MembersBean item);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnSwipeMenuClickListener {

        void onMenuClick(GroupTeamEntity.MembersBean item, int position, View view);

    }

    /**
     * The only callback the rows invoke; while it is null, tapping edit or delete just closes the
     * menu.
     */
    private OnSwipeMenuClickListener onSwipeMenuClickListener;

    public void setOnSwipeMenuClickListener(OnSwipeMenuClickListener onSwipeMenuClickListener) {
        this.onSwipeMenuClickListener = onSwipeMenuClickListener;
    }

}
