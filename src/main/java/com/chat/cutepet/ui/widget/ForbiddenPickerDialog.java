package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.cqlihaotech.anzhuoshe.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker for a custom mute length: days 0-30, hours 0-23 and minutes 0-59. Sure hands the
 * three numbers to the listener.
 */
public class ForbiddenPickerDialog extends Dialog {

    public ForbiddenPickerDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_forbidden_picker);
    }

    public void show(OnChoseListener onChoseListener) {
        super.show();
        WheelView day = wheel(R.id.day, 30, "天"), hour = wheel(R.id.hour, 23, "时"), minute = wheel(R.id.minute, 59, "分");
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure).setOnClickListener(v -> {
            dismiss();
            onChoseListener.onChose(day.getCurrentItem(), hour.getCurrentItem(), minute.getCurrentItem());
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Fills the wheel with 0 to max, each followed by unit, so the chosen index is the number.
     */
    private WheelView wheel(int id, int max, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) list.add(i + unit);
        WheelView wheel = findViewById(id);
        wheel.setCyclic(false);
        wheel.setAdapter(new ArrayWheelAdapter<>(list));
        return wheel;
    }

    public interface OnChoseListener {
        void onChose(int day, int hour, int minute);
    }
}
