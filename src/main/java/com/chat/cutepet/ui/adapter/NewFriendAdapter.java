/*
 * Binds friend-request rows from the item_add_friend layout, one NewFriendEntity per row, showing
 * avatar, nickname and message plus either an add button or a status label. Taps on the row body
 * and on the swipe menu's delete button go to the adapter's own two listener interfaces, which
 * receive the entity itself. The add button is instead registered as a child click and reaches the
 * caller through BaseQuickAdapter's item-child-click listener.
 */
package com.chat.cutepet.ui.adapter;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.NewFriendEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public class NewFriendAdapter extends BaseQuickAdapter<NewFriendEntity,BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    private OnSwipeMenuClickListener onSwipeMenuClickListener;
    public NewFriendAdapter() {
        super(R.layout.item_add_friend);
    }
    @Override
    protected void convert(BaseViewHolder helper, NewFriendEntity item) {

        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.swipemenu);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext() , item.headImg , helper.getView(R.id.header));
        helper.setText(R.id.title , item.nickName).setText(R.id.content , item.content);
        // In BRVAH, setGone(id, true) shows the view. Status 0 shows the add button and hides the
        // label; status 1 labels the row agreed (已同意), and any other value labels it expired
        // (已过期).
        helper.setGone(R.id.add , item.status == 0);
        helper.setGone(R.id.added , item.status != 0);
        helper.setText(R.id.added , item.status == 1 ? "已同意":"已过期");
        helper.getView(R.id.lay_content).setOnClickListener( v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(item);
            }
        });
        helper.getView(R.id.delete).setOnClickListener( v -> {
            // Closes the swipe menu first, so the row is reset even when no listener is set.
            easySwipeMenuLayout.resetStatus();
            if (onSwipeMenuClickListener != null){
                onSwipeMenuClickListener.onMenuClick(item);
            }
        });
        helper.addOnClickListener(R.id.add);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwipeMenuClickListener(OnSwipeMenuClickListener onSwipeMenuClickListener) {
        this.onSwipeMenuClickListener = onSwipeMenuClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(NewFriendEntity entity);
    }
    public interface OnSwipeMenuClickListener{
        void onMenuClick(NewFriendEntity entity);
    }

}
