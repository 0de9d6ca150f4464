/*
 * Connects the chat-info screen's views to fields of SingleChatInfoActivity and sends clicks on
 * seven views to its single onViewClicked handler. The constructor looks up every view in the
 * given root and keeps each clicked view in a field. unbind later uses those fields to detach the
 * listeners and clear the activity's view fields.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

public class SingleChatInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private SingleChatInfoActivity target;

    /**
     * Each clicked view is kept here only so unbind can remove its listener; the three switches
     * and the four plain click targets all share one handler.
     */
    private View view7f0803ba;
    private View view7f08016a;
    private View view7f08038c;
    private View view7f080289;
    private View view7f08028d;
    private View view7f080126;
    private View view7f080291;

    @UiThread
    public SingleChatInfoActivity_ViewBinding(SingleChatInfoActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleChatInfoActivity_ViewBinding(final SingleChatInfoActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once with the quoted description if the id is absent or the
        // view has another type, rather than leaving a null field.
        target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
        // The overhead switch is both stored and clickable, so it is found once and then cast,
        // keeping the same View for the listener.
        view = Utils.findRequiredView(source, R.id.overhead, "field 'overhead' and method 'onViewClicked'");
        target.overhead = Utils.castView(view, R.id.overhead, "field 'overhead'", SwitchCompat.class);
        view7f0803ba = view;
        // Clicks are debounced and passed on with the clicked view; every listener here calls
        // onViewClicked, so it must tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.disturb, "field 'disturb' and method 'onViewClicked'");
        target.disturb = Utils.castView(view, R.id.disturb, "field 'disturb'", SwitchCompat.class);
        view7f08016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // clean is bound as a field only; no listener is attached to it.
        target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", TextView.class);
        view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
        target.notice = Utils.castView(view, R.id.notice, "field 'notice'", SwitchCompat.class);
        view7f08038c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are click targets only, so no activity field is set, just the
        // stored reference.
        view = Utils.findRequiredView(source, R.id.lay_chat_record, "method 'onViewClicked'");
        view7f080289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_clean, "method 'onViewClicked'");
        view7f08028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_record, "method 'onViewClicked'");
        view7f080126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_complaint, "method 'onViewClicked'");
        view7f080291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleChatInfoActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views it no longer uses.
        target.userList = null;
        target.overhead = null;
        target.disturb = null;
        target.clean = null;
        target.notice = null;

        // Removing each listener breaks the link from the view back to the activity that the
        // anonymous listener holds, before the stored reference is dropped.
        view7f0803ba.setOnClickListener(null);
        view7f0803ba = null;
        view7f08016a.setOnClickListener(null);
        view7f08016a = null;
        view7f08038c.setOnClickListener(null);
        view7f08038c = null;
        view7f080289.setOnClickListener(null);
        view7f080289 = null;
        view7f08028d.setOnClickListener(null);
        view7f08028d = null;
        view7f080126.setOnClickListener(null);
        view7f080126 = null;
        view7f080291.setOnClickListener(null);
        view7f080291 = null;
    }
}
