/*
 * Wires GroupHelperDetailsActivity to its layout. The constructor looks up each required view
 * under a root view, stores it in the activity's fields, and gives eight views click listeners
 * that all call onViewClicked. Each clicked view is also kept in a field here, so unbind can later
 * detach its listener. unbind reverses the binding: it clears the activity's fields, removes the
 * listeners and nulls target, so a second call throws.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupHelperDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set by the constructor and cleared by unbind.
     */
    private GroupHelperDetailsActivity target;

    /**
     * These hold the clicked views only so unbind can remove their listeners. back, save, copy and
     * close have no field in the activity at all.
     */
    private View view7f090341;
    private View view7f0903d6;
    private View view7f0903ea;
    private View view7f0905dd;
    private View view7f0903a9;
    private View view7f090765;
    private View view7f0905e0;
    private View view7f0905c7;

    public GroupHelperDetailsActivity_ViewBinding(GroupHelperDetailsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GroupHelperDetailsActivity_ViewBinding(GroupHelperDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing from the layout. The text names the field and method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onViewClicked'");
        // castView checks the found view is an ImageView before it is assigned.
        target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
        view7f0903ea = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap on save sends
        // one updateName request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are assigned without listeners because they are only written to.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.content, "field 'content'", TextView.class);
        target.layInfo = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'layInfo'", LinearLayout.class);
        target.groupNum = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'groupNum'", TextView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", EditText.class);
        target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_api, "field 'lookApi' and method 'onViewClicked'");
        target.lookApi = Utils.castView(view, R.id.look_api, "field 'lookApi'", TextView.class);
        view7f0905dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rest, "field 'rest' and method 'onViewClicked'");
        target.rest = Utils.castView(view, R.id.rest, "field 'rest'", TextView.class);
        view7f0905e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A click listener rather than a checked-change listener: the switch toggles before
        // onViewClicked runs, which is why that method flips it back.
        view = Utils.findRequiredView(source, com.belletor.im.R.id.add, "field 'add' and method 'onViewClicked'");
        target.add = Utils.castView(view, com.belletor.im.R.id.add, "field 'add'", SwitchCompat.class);
        view7f0903d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layUpdateName = Utils.findRequiredViewAsType(source, R.id.lay_update_name, "field 'layUpdateName'", LinearLayout.class);
        // Bound for clicks only; the activity keeps no field for these views.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f090341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        view7f0905c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
        view7f0903a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        view7f090765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupHelperDetailsActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be released even while the activity
        // object lives on.
        target.logo = null;
        target.title = null;
        target.name = null;
        target.content = null;
        target.layInfo = null;
        target.groupNum = null;
        target.groupName = null;
        target.key = null;
        target.introduce = null;
        target.lookApi = null;
        target.rest = null;
        target.add = null;
        target.layUpdateName = null;

        // Each listener holds target, so it is removed before the view reference is dropped.
        view7f0903ea.setOnClickListener(null);
        view7f0903ea = null;
        view7f0905dd.setOnClickListener(null);
        view7f0905dd = null;
        view7f0905e0.setOnClickListener(null);
        view7f0905e0 = null;
        view7f0903d6.setOnClickListener(null);
        view7f0903d6 = null;
        view7f090341.setOnClickListener(null);
        view7f090341 = null;
        view7f0905c7.setOnClickListener(null);
        view7f0905c7 = null;
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
        view7f090765.setOnClickListener(null);
        view7f090765 = null;
    }
}
