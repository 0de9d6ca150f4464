/*
 * Connects MessageFragment to its layout. The constructor looks up the required views by id and
 * stores them in the fragment's fields. It gives add, contact and search each a debouncing click
 * listener that forwards to onViewClicked. The three clickable views are kept so that unbind can
 * detach their listeners and drop the fragment reference. After unbind the fragment's view fields
 * are null, and a second call throws IllegalStateException.
 */
package com.chat.cutepet.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    private View addView;
    private View contactView;
    private View searchView;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has another type, naming the field
        // in the error.
        target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'layTitle'", RelativeLayout.class);
        target.status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'status_bar'");
        // add is looked up with the id from the com.belletor.im R class, the same id the fragment
        // compares against in onViewClicked.
        view = Utils.findRequiredView(source, com.belletor.im.R.id.add, "method 'onViewClicked'");
        addView = view;
        // Quick repeated taps are ignored by the debouncing listener, so a double tap opens one
        // screen or pop-up.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact, "method 'onViewClicked'");
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // target is cleared before anything else, so unbind can succeed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageList = null;
        target.refresh = null;
        target.layTitle = null;
        target.status_bar = null;

        // Detaching the listeners drops the anonymous classes that hold the fragment.
        addView.setOnClickListener(null);
        addView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
