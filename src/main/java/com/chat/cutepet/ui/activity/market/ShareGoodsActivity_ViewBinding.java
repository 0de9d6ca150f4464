/*
 * Binds ShareGoodsActivity's annotated view fields. The constructor finds each view by id under a
 * root view, which is the window's decor view unless one is given, and writes it into the
 * activity's fields. It also routes clicks on the clear icon to onViewClicked. unbind nulls those
 * fields and detaches the click listener; a second call throws.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * PackageName:com.chat.cutepet.ui.activity.market
 * Description:分享商品
 */
public class ShareGoodsActivity_ViewBinding implements Unbinder {
    private ShareGoodsActivity target;

    /**
     * Keeps the clear view so unbind can remove its click listener after the activity's field is
     * nulled.
     */
    private View view7f080125;

    public ShareGoodsActivity_ViewBinding(ShareGoodsActivity target) {
        // Uses the decor view as root, so the content view must already be set or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShareGoodsActivity_ViewBinding(final ShareGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
        view7f080125 = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so one tap
        // clears the query once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ShareGoodsActivity target = this.target;
        // target is nulled on the first unbind, which is how a repeat call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.tvChat = null;
        target.chatList = null;
        target.tvUser = null;
        target.userList = null;
        target.tvGroup = null;
        target.groupList = null;
        target.clear = null;

        view7f080125.setOnClickListener(null);
        view7f080125 = null;
    }
}
