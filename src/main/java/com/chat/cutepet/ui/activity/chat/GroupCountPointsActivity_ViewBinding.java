/*
 * Connects the five balance labels of GroupCountPointsActivity to views from its layout. unbind
 * sets them back to null, and a second call throws.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupCountPointsActivity_ViewBinding implements Unbinder {
    private GroupCountPointsActivity target;

    public GroupCountPointsActivity_ViewBinding(GroupCountPointsActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set as the
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public GroupCountPointsActivity_ViewBinding(GroupCountPointsActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view is not a TextView, so a layout mismatch fails during binding.
        target.tv_groupleader = Utils.findRequiredViewAsType(source, R.id.group_leader, "field 'tv_groupleader'", TextView.class);
        target.tv_groupmanager = Utils.findRequiredViewAsType(source, R.id.group_manager, "field 'tv_groupmanager'", TextView.class);
        target.tv_groupmember = Utils.findRequiredViewAsType(source, R.id.group_member, "field 'tv_groupmember'", TextView.class);
        target.tv_notbalance = Utils.findRequiredViewAsType(source, R.id.group_notbalance, "field 'tv_notbalance'", TextView.class);
        target.tv_grouptotal = Utils.findRequiredViewAsType(source, R.id.group_total, "field 'tv_grouptotal'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupCountPointsActivity target = this.target;
        // Guards against a second unbind, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_groupleader = null;
        target.tv_groupmanager = null;
        target.tv_groupmember = null;
        target.tv_notbalance = null;
        target.tv_grouptotal = null;
    }
}
