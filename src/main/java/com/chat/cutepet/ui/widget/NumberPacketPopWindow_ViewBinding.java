/*
 * Binds NumberPacketPopWindow's thirteen view fields to views under the popup's inflated root and
 * sends clicks on details, open and close to its onViewClicked(View). All lookups run in the
 * constructor and throw when an id is missing or the view has a different type. unbind() nulls the
 * fields, detaches the three listeners, and throws if it is called twice.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class NumberPacketPopWindow_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); null marks the bindings as already released.
     */
    private NumberPacketPopWindow target;

    /**
     * view, view2 and view3 hold details, open and close, so unbind() can remove their listeners
     * after the typed fields are gone.
     */
    private View view;
    private View view2;
    private View view3;

    public NumberPacketPopWindow_ViewBinding(NumberPacketPopWindow target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        // content and bottom use ids from com.belletor.im's R class. They must resolve inside
        // pop_numberpacket, or findRequiredViewAsType throws.
        target.content = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.content, "field 'content'", TextView.class);
        target.bottom = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.bottom, "field 'bottom'", RelativeLayout.class);
        // details is both a field and a click target, so it is found untyped, then cast into the
        // field, then wired to the handler.
        view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onViewClicked'");
        target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", TextView.class);
        view2 = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
        target.open = Utils.castView(view2, R.id.open, "field 'open'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.detailsFullTip = Utils.findRequiredViewAsType(source, R.id.details_full_tip, "field 'detailsFullTip'", TextView.class);
        target.viewNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'viewNum'", TextView.class);
        target.viewListTitle = Utils.findRequiredViewAsType(source, R.id.view_list_title, "field 'viewListTitle'", TextView.class);
        target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
        target.popCenter = Utils.findRequiredViewAsType(source, R.id.pop_center, "field 'popCenter'", LinearLayout.class);
        // close has a click handler but no field, so nothing is cast and unbind() has no field to
        // null for it.
        view3 = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        NumberPacketPopWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field writes, so a second unbind() fails at once on the null check.
        this.target = null;

        target.header = null;
        target.nickname = null;
        target.content = null;
        target.bottom = null;
        target.details = null;
        target.room = null;
        target.open = null;
        target.statusTv = null;
        target.detailsFullTip = null;
        target.viewNum = null;
        target.viewListTitle = null;
        target.userList = null;
        target.popCenter = null;

        // Detaching the listeners drops their captured reference to target.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
