/*
 * Routes the dialog's cancel and sure clicks to onViewClicked(View), which tells them apart by
 * view id. unbind removes both listeners once, and a second call throws IllegalStateException
 * because the target is already null.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * AuthDialog的视图持有者类
 * @see AuthDialog
 *
 */
public class AuthDialog_ViewBinding implements Unbinder {
    private AuthDialog target; // 绑定的AuthDialog实例

    private View cancelView; // 视图对象
    private View sureView; // 视图对象

    // 构造方法
    public AuthDialog_ViewBinding(AuthDialog target) {
        // Uses the window's decor view as the lookup root, so the dialog's window must exist.
        this(target, target.getWindow().getDecorView());
    }

    // 构造方法
    public AuthDialog_ViewBinding(final AuthDialog target, View source) {
        this.target = target;

        // 绑定一个可点击事件到cancel控件，当cancel控件被点击时调用AuthDialog的onViewClicked方法
        View view;
        // findRequiredView throws if the id is missing from the layout, naming the handler method
        // in the error.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 绑定一个可点击事件到sure控件，当sure控件被点击时调用AuthDialog的onViewClicked方法
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks the binding as cleared, so only the first call gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // 清除绑定
        cancelView.setOnClickListener(null);
        cancelView = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
