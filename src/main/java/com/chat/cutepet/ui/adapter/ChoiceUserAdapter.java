/*
 * Binds a contact list for picking members, with a letter header at the start of each pinyin group
 * and an optional checkbox column. Checking goes through onCheckedChangeListener with the adapter
 * position and the new state. Contacts with canCheck false show a fixed icon and ignore taps, and
 * setShowCheck switches the checkbox column for every row at once.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import cn.cqlihaotech.anzhuoshe.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.utils.img.ImageLoaderUtil;

public class ChoiceUserAdapter extends BaseQuickAdapter<ContactsEntity, BaseViewHolder> {

    /**
     * Controls the checkbox column for all rows; setShowCheck rebinds so the change shows
     * immediately.
     */
    private boolean isShowCheck = false;
    private OnCheckedChangeListener onCheckedChangeListener;
    public ChoiceUserAdapter() {
        super(R.layout.item_create_group);
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsEntity item) {

        // The header shows on the first row and wherever pinyin differs from the previous row's,
        // e.g. A, A, B gives headers on rows 0 and 2. The data must be sorted by pinyin, and
        // pinyin must not be null.
        boolean isShowTitle = helper.getAdapterPosition() == 0 ? true
                : !item.pinyin.equals(getData().get(helper.getAdapterPosition() - 1).pinyin);

        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.friendHead,
                helper.getView(R.id.header));
        helper.setGone(R.id.checkbox, isShowCheck);
        helper.setGone(R.id.title, isShowTitle);
        helper.setGone(R.id.mark, !TextUtils.isEmpty(item.friendName));
        helper.setText(R.id.title, item.pinyin);
        // The adapter never writes isCheck, so the listener must store each change or a rebind
        // restores the old state.
        helper.setChecked(R.id.checkbox, item.isCheck);
        if (!TextUtils.isEmpty(item.friendName)) {
            helper.setText(R.id.mark, "昵称：" + item.friendNickName);
            helper.setText(R.id.name, item.friendName);
        } else {
            helper.setText(R.id.name, item.friendNickName);
        }
        // For locked contacts the button drawable is a fixed checked or unchecked image taken from
        // isCheck, so its look no longer follows the box's state; selectable contacts get the
        // normal selector.
        if (!item.canCheck) {
            ((CheckBox) helper.getView(R.id.checkbox)).setButtonDrawable(item.isCheck ? R.mipmap.ic_checked : R.mipmap.ic_checked_not);
        } else {
            ((CheckBox) helper.getView(R.id.checkbox)).setButtonDrawable(R.drawable.check_box);
        }
        helper.setOnClickListener(R.id.checkbox, view -> {
            // A locked contact's tap only resets the box to unchecked and reports nothing; the
            // fixed image keeps its look.
            if (!item.canCheck) {
                ((CheckBox) helper.getView(R.id.checkbox)).setChecked(false);
                return;
            }
            if (onCheckedChangeListener != null)
                onCheckedChangeListener.onCheckClick(helper.getAdapterPosition(),
                        ((CheckBox) helper.getView(R.id.checkbox)).isChecked());
        });
        helper.itemView.setOnClickListener(view -> {
            if (!item.canCheck) {
                ((CheckBox) helper.getView(R.id.checkbox)).setChecked(false);
                return;
            }
            // A row tap flips the box first and then reports its new state; a direct box tap has
            // already toggled itself.
            helper.setChecked(R.id.checkbox, !((CheckBox) helper.getView(R.id.checkbox)).isChecked());
            if (onCheckedChangeListener != null)
                onCheckedChangeListener.onCheckClick(helper.getAdapterPosition(),
                        ((CheckBox) helper.getView(R.id.checkbox)).isChecked());
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckClick(int adapterPosition, boolean check);
    }

}
