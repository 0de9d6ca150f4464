/*
 * Connects GroupHelperActivity's count label and both helper lists to views from its layout.
 * unbind sets them back to null, and a second call throws.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupHelperActivity_ViewBinding implements Unbinder {
    private GroupHelperActivity target;

    public GroupHelperActivity_ViewBinding(GroupHelperActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public GroupHelperActivity_ViewBinding(GroupHelperActivity target, View source) {
        this.target = target;

        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.addList = Utils.findRequiredViewAsType(source, R.id.add_list, "field 'addList'", RecyclerView.class);
        target.allList = Utils.findRequiredViewAsType(source, R.id.all_list, "field 'allList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupHelperActivity target = this.target;
        // target becomes null after the first unbind, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdd = null;
        target.addList = null;
        target.allList = null;
    }
}
