/*
 * Fills the dialog's editContent and num fields, then wires cancel and sure to
 * onViewClicked(View). Because ButterKnife.bind runs before initWidget in onCreate, both fields
 * are set before the TextWatcher is attached to them. unbind nulls the two fields and removes the
 * listeners once; a second call throws IllegalStateException.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * AuditRefundDialog的视图持有者类
 * @see AuditRefundDialog
 *
 */
public class AuditRefundDialog_ViewBinding implements Unbinder {
    private AuditRefundDialog target; // 绑定的AuditRefundDialog实例

    private View cancelView; // 视图对象
    private View sureView; // 视图对象

    // 构造函数，传入AuditRefundDialog实例
    public AuditRefundDialog_ViewBinding(AuditRefundDialog target) {
        // The lookup root is the window's decor view, so the dialog's window must already exist.
        this(target, target.getWindow().getDecorView()); // 调用另一个构造函数，传入目标实例和顶级视图
    }

    // 构造函数，传入AuditRefundDialog实例和视图对象
    public AuditRefundDialog_ViewBinding(final AuditRefundDialog target, View source) {
        this.target = target;

        // 绑定editContent控件到AuditRefundDialog类中的editContent字段
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);

        // 绑定num控件到AuditRefundDialog类中的num字段
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);

        // 绑定指定布局中的id为"cancel"的控件到AuditRefundDialog类中的"onViewClicked"方法
        View view;
        // Both buttons use the same handler, which switches on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 绑定指定布局中的id为"sure"的控件到AuditRefundDialog类中的"onViewClicked"方法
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
        // The target is copied to a local before it is cleared, so the dialog's fields can still
        // be nulled below.
        AuditRefundDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 将控件置空
        target.editContent = null;
        target.num = null;

        // 清除绑定
        cancelView.setOnClickListener(null);
        cancelView = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
