/*
 * Binds the six action TextViews and the popLayout container of a MessageLongPopWindow to views
 * under a source view, and sends clicks on all six actions to the target's single
 * onViewClicked(View), which tells them apart by view id. All lookups run in the constructor, so a
 * layout that lacks one of these ids, or holds one with a different view type, fails as soon as
 * the binding is built. unbind() reverses the work: it nulls the target's fields and detaches
 * every click listener, and it may run only once.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class MessageLongPopWindow_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind treats null here as proof that the
     * bindings were already released.
     */
    private MessageLongPopWindow target;

    /**
     * Raw View references kept apart from the target's typed fields, so unbind() can still detach
     * the click listeners after those fields have been nulled.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    public MessageLongPopWindow_ViewBinding(MessageLongPopWindow target, View source) {
        this.target = target;

        // Each action takes the same three steps: find the view (throws if absent), cast it into
        // the target field (throws on a wrong type), then attach a debouncing listener that
        // collapses rapid repeated taps into one onViewClicked call.
        view = Utils.findRequiredView(source, R.id.forward, "field 'forward' and method 'onViewClicked'");
        target.forward = Utils.castView(view, R.id.forward, "field 'forward'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
        target.copy = Utils.castView(view2, R.id.copy, "field 'copy'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onViewClicked'");
        target.collection = Utils.castView(view3, R.id.collection, "field 'collection'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view4 = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
        target.withdraw = Utils.castView(view4, R.id.withdraw, "field 'withdraw'", TextView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view5 = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view5, R.id.delete, "field 'delete'", TextView.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view6 = Utils.findRequiredView(source, R.id.choice, "field 'choice' and method 'onViewClicked'");
        target.choice = Utils.castView(view6, R.id.choice, "field 'choice'", TextView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // popLayout has no click handler, so it is looked up by type only and needs no raw view
        // field of its own.
        target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields are; any later
        // unbind() call then fails the null check.
        MessageLongPopWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forward = null;
        target.copy = null;
        target.collection = null;
        target.withdraw = null;
        target.delete = null;
        target.choice = null;
        target.popLayout = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the popup reachable.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}
