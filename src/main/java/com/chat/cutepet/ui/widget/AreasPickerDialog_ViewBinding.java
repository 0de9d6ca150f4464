/*
 * Fills the dialog's three wheel fields from the layout, and routes both cancel and sure clicks to
 * onViewClicked(View), which tells the buttons apart by the id of the clicked view. unbind
 * reverses all of this once: it nulls the dialog's wheel fields and removes both listeners, and a
 * second call throws IllegalStateException.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cqlihaotech.anzhuoshe.R;

import com.contrarywind.view.WheelView;

/**
 * AreasPickerDialog的视图持有者类
 * @see AreasPickerDialog
 *
 */
public class AreasPickerDialog_ViewBinding implements Unbinder {
    private AreasPickerDialog target; // 绑定的AreasPickerDialog实例

    private View cancelView; // 视图对象
    private View sureView; // 视图对象

    // 构造方法
    public AreasPickerDialog_ViewBinding(AreasPickerDialog target) {
        this(target, target.getWindow().getDecorView()); // 调用另一个构造方法，传入目标实例和顶级视图
    }

    // 构造方法
    public AreasPickerDialog_ViewBinding(final AreasPickerDialog target, View source) {
        this.target = target;

        // 绑定各个WheelView控件到对应的字段
        target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", WheelView.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", WheelView.class);
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", WheelView.class);

        // 绑定一个可点击事件到cancel控件，当取消按钮被点击时调用AreasPickerDialog的onViewClicked方法
        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancelView = view;
        // The same handler receives both buttons; the clicked view is passed on unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // 绑定一个可点击事件到sure控件，当确定按钮被点击时调用AreasPickerDialog的onViewClicked方法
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
        // The target is copied to a local first, so the dialog's fields can still be nulled after
        // the binding's own reference is cleared.
        AreasPickerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // 清除绑定的AreasPickerDialog实例和views的引用
        target.province = null;
        target.city = null;
        target.area = null;

        cancelView.setOnClickListener(null);
        cancelView = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
