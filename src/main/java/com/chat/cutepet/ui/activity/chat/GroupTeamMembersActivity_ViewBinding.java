/*
 * Binds five views of GroupTeamMembersActivity to its fields and sends clicks on the sure view to
 * the activity's no-argument onViewClicked. The sure view is kept so that unbind can remove its
 * listener, and unbind also nulls every bound field. A second call to unbind throws
 * IllegalStateException.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.gjiazhe.wavesidebar.WaveSideBar;

public class GroupTeamMembersActivity_ViewBinding implements Unbinder {
    private GroupTeamMembersActivity target;

    private View sureView;

    public GroupTeamMembersActivity_ViewBinding(GroupTeamMembersActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public GroupTeamMembersActivity_ViewBinding(GroupTeamMembersActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's handler takes no arguments, so the clicked view p0 is not passed
                // on.
                target.onViewClicked();
            }
        });
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
        target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
    }

    @Override
    public void unbind() {
        GroupTeamMembersActivity target = this.target;
        // Once target has been cleared, any further unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sure = null;
        target.count = null;
        target.search = null;
        target.groupList = null;
        target.wavesidebar = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
