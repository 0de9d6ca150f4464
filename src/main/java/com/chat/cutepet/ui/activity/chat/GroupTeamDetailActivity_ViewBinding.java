/*
 * Binds the views of a GroupTeamDetailActivity layout to that activity's fields and sends clicks
 * on four of them to its onViewClicked(View) method. The constructor finds each required view
 * under one root view and writes typed references into the activity. It also keeps every clicked
 * view in a private field so that unbind can later remove its listener. The order of calls is
 * fixed: construct once, then unbind once. A second unbind throws IllegalStateException because
 * target is already null by then.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class GroupTeamDetailActivity_ViewBinding implements Unbinder {
    private GroupTeamDetailActivity target;

    private View clearView;
    private View addView;
    private View setLeaderView;
    private View addLeaderView;

    public GroupTeamDetailActivity_ViewBinding(GroupTeamDetailActivity target) {
        // Uses the window's decor view as the search root, so views are looked up across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    public GroupTeamDetailActivity_ViewBinding(GroupTeamDetailActivity target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        // clear is both a field and a click target, so the view is looked up once, cast to
        // ImageView, and kept in clearView for unbind.
        View view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
        clearView = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive before the current
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_topTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tv_topTitle'", TextView.class);
        target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
        // This id comes from the com.mobile.auth package, unlike most other views here, which use
        // the app's own ids.
        target.designBottomSheet = Utils.findRequiredViewAsType(source, com.mobile.auth.R.id.design_bottom_sheet, "field 'designBottomSheet'", LinearLayout.class);
        target.leaderHeader = Utils.findRequiredViewAsType(source, R.id.leaderHeader, "field 'leaderHeader'", ImageView.class);
        target.leaderName = Utils.findRequiredViewAsType(source, R.id.leaderName, "field 'leaderName'", TextView.class);
        // add has no field on the activity, so only its click handler is bound. The view is still
        // kept so that unbind can detach the handler.
        view = Utils.findRequiredView(source, com.belletor.im.R.id.add, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setLeader, "method 'onViewClicked'");
        setLeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_leader, "method 'onViewClicked'");
        addLeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupTeamDetailActivity target = this.target;
        // Fails fast on a second call; clearing target first makes any later unbind hit this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.clear = null;
        target.tv_topTitle = null;
        target.groupList = null;
        target.designBottomSheet = null;
        target.leaderHeader = null;
        target.leaderName = null;

        // Removing the listeners matters because each anonymous listener captures target, and the
        // views would otherwise keep the activity reachable.
        clearView.setOnClickListener(null);
        clearView = null;
        addView.setOnClickListener(null);
        addView = null;
        setLeaderView.setOnClickListener(null);
        setLeaderView = null;
        addLeaderView.setOnClickListener(null);
        addLeaderView = null;
    }
}
