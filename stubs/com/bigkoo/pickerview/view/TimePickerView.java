// Stand-in for Android-PickerView's TimePickerView: a bottom dialog with a wheel per chosen field
// (year, month, day, ...) inside the range; "确定" reports the chosen Date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String UNITS = "年月日时分秒";
    private final TimePickerBuilder b;
    private final Calendar start, end, cal;
    private final WheelView[] wheels = new WheelView[6];
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder b) {
        this.b = b;
        start = b.start != null ? b.start : year(1900);
        end = b.end != null ? b.end : year(2100);
        cal = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        clamp();
        // The picker is always a Dialog here; the library, unless told to use a dialog, lays the
        // picker over the activity's own window instead.
        dialog = new Dialog(b.context);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);
        LinearLayout bar = new LinearLayout(b.context);
        bar.setBackgroundColor(b.titleBgColor);
        bar.addView(button("取消", b.cancelColor, v -> dialog.dismiss()));
        TextView title = button(b.title, b.titleColor, null);
        title.setTextSize(b.titleSize);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", b.submitColor, v -> {
            dialog.dismiss();
            b.listener.onTimeSelect(cal.getTime(), v);
        }));
        root.addView(bar);
        LinearLayout row = new LinearLayout(b.context);
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            final int f = i;
            wheels[i] = new WheelView(b.context);
            wheels[i].setCyclic(b.cyclic);
            wheels[i].setOnItemSelectedListener(index -> pick(f, index));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        refresh();
    }

    public void show() { dialog.show(); }

    private static Calendar year(int y) {
        Calendar c = Calendar.getInstance();
        c.set(y, y < 2000 ? 0 : 11, y < 2000 ? 1 : 31);
        return c;
    }

    private TextView button(String text, int color, View.OnClickListener l) {
        TextView t = new TextView(b.context);
        t.setText(text);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        int p = (int) (12 * b.context.getResources().getDisplayMetrics().density);
        t.setPadding(p, p, p, p);
        t.setOnClickListener(l);
        return t;
    }

    private int min(int i) { return i == 0 ? start.get(Calendar.YEAR) : cal.getActualMinimum(FIELDS[i]); }

    private int max(int i) { return i == 0 ? end.get(Calendar.YEAR) : cal.getActualMaximum(FIELDS[i]); }

    // Sets field i to its index-th value, keeping the day inside the new month, and stays in range.
    private void pick(int i, int index) {
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(FIELDS[i], min(i) + index);
        if (i != 2) cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        refresh();
    }

    private void clamp() {
        if (cal.before(start)) cal.setTimeInMillis(start.getTimeInMillis());
        if (cal.after(end)) cal.setTimeInMillis(end.getTimeInMillis());
    }

    private void refresh() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            List<String> items = new ArrayList<>();
            for (int v = min(i); v <= max(i); v++) items.add((i == 1 ? v + 1 : v) + UNITS.substring(i, i + 1));
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            wheels[i].setCurrentItem(cal.get(FIELDS[i]) - min(i));
        }
    }
}
