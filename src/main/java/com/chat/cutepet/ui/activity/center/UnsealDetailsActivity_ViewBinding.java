/*
 * Fills UnsealDetailsActivity's view fields from a root view, using ids from the same three R
 * classes that the activity's annotations use, and connects the submit button to the no-argument
 * onViewClicked. unbind nulls the fields and removes the listener, and it can run only once. With
 * the one-argument constructor the root is the window's decor view, and a missing id or a view of
 * the wrong type makes the constructor throw.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.ui.widget.StateButton;

public class UnsealDetailsActivity_ViewBinding implements Unbinder {
    private UnsealDetailsActivity target;

    /**
     * The submit view is kept so unbind can remove its listener.
     */
    private View view2131231999;

    public UnsealDetailsActivity_ViewBinding(UnsealDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnsealDetailsActivity_ViewBinding(final UnsealDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The imported R here is butterknife.R, so time uses butterknife's id, the same one the
        // activity's annotation names.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, com.belletor.im.R.id.content, "field 'content'", TextView.class);
        target.imageList = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.image_list, "field 'imageList'", RecyclerView.class);
        target.status = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.status, "field 'status'", TextView.class);
        // dividerReply is declared as a plain View, so it is not cast.
        target.dividerReply = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.divider_reply, "field 'dividerReply'");
        target.reply = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.reply, "field 'reply'", TextView.class);
        target.layReply = Utils.findRequiredViewAsType(source, cn.cqlihaotech.anzhuoshe.R.id.lay_reply, "field 'layReply'", LinearLayout.class);
        // submit is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, cn.cqlihaotech.anzhuoshe.R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, cn.cqlihaotech.anzhuoshe.R.id.submit, "field 'submit'", StateButton.class);
        view2131231999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on because the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UnsealDetailsActivity target = this.target;
        // A second call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.content = null;
        target.imageList = null;
        target.status = null;
        target.dividerReply = null;
        target.reply = null;
        target.layReply = null;
        target.submit = null;

        view2131231999.setOnClickListener(null);
        view2131231999 = null;
    }
}
