package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.cqlihaotech.anzhuoshe.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Bottom wheel picker over a list of texts. The entry equal to the current text is preselected
 * (the first one if none is), and sure hands the shown entry to the listener.
 */
public class SinglePickerDialog extends Dialog {
    public SinglePickerDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_single_picker);
    }

    public void show(String title, List<String> list, String current, OnChoseListener onChoseListener) {
        super.show();
        ((TextView) findViewById(R.id.title)).setText(title);
        WheelView wheel = findViewById(R.id.wheel);
        wheel.setCyclic(false);
        wheel.setAdapter(new ArrayWheelAdapter<>(list));
        wheel.setCurrentItem(Math.max(list.indexOf(current), 0));
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure).setOnClickListener(v -> {
            dismiss();
            onChoseListener.onChose(list.get(wheel.getCurrentItem()));
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public interface OnChoseListener {
        void onChose(String content);
    }
}
