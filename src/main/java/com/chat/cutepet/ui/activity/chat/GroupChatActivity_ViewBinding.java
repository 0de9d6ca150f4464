/*
 * Connects GroupChatActivity's search box, clear button and group list to views from its layout,
 * and sends clicks on the clear button to onViewClicked. unbind sets those fields to null and
 * removes the click listener. A second unbind throws.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupChatActivity_ViewBinding implements Unbinder {
    private GroupChatActivity target;

    /**
     * Holds the clear button so that unbind can remove its click listener after the target fields
     * are set to null.
     */
    private View view7f080125;

    public GroupChatActivity_ViewBinding(GroupChatActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
        this.target = target;

        View view;
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
        view7f080125 = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that follow each other too
        // quickly, so a rapid double tap clears the box once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupChatActivity target = this.target;
        // target is null after the first unbind, so this guard makes a second call fail instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.clear = null;
        target.groupList = null;

        view7f080125.setOnClickListener(null);
        view7f080125 = null;
    }
}
