/*
 * Connects the dialog's sure button to its no-argument onViewClicked handler, and can undo that
 * link once. The constructor looks the button up under a root view and installs a debouncing click
 * listener. unbind clears both the target and the listener, and a second call throws
 * IllegalStateException.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * AddSearchDialog的视图持有者类
 * @see AddSearchDialog
 *
 */
public class AddSearchDialog_ViewBinding implements Unbinder {
    private AddSearchDialog target; // 绑定的AddSearchDialog实例

    private View sureView; // 视图对象

    // 构造方法
    public AddSearchDialog_ViewBinding(AddSearchDialog target) {
        // The dialog must already have a window, because its decor view is used as the root for
        // the lookup.
        this(target, target.getWindow().getDecorView());
    }

    // 构造方法
    public AddSearchDialog_ViewBinding(final AddSearchDialog target, View source) {
        this.target = target;

        // 绑定一个可点击事件到View
        View view;
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 调用AddSearchDialog的onViewClicked方法
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks the binding as already cleared, so only the first unbind call
        // succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // 清除绑定的AddSearchDialog实例和views的引用
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
