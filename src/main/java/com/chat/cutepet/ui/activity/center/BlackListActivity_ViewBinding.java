/*
 * Binds BlackListActivity's only bound view, its RecyclerView, from the decor view and nulls it in
 * unbind. There are no click bindings, so there are no listeners to detach. A second unbind throws
 * IllegalStateException.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target) {
        // The decor view is the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        target.blackList = Utils.findRequiredViewAsType(source, R.id.black_list, "field 'blackList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListActivity target = this.target;
        // Throws if unbind already ran, since target is then null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blackList = null;

    }
}
