// Stand-in for Android-PickerView's TimePickerBuilder: collects the settings of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Keeps each setting in a public field that TimePickerView reads directly. The library keeps these
 * settings in a PickerOptions object instead.
 */
public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public boolean[] type = {true, true, true, false, false, false};
    public boolean cyclic, outSideCancelable = true;
    public String title = "";
    public int titleSize = 18, titleColor = 0xff000000, submitColor = 0xff057dff, cancelColor = 0xff057dff;
    public int titleBgColor = 0xfff5f5f5, bgColor = 0xffffffff;
    public Calendar start, end, date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setTitleSize(int sp) { titleSize = sp; return this; }

    public TimePickerBuilder setTitleText(String text) { title = text; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean b) { outSideCancelable = b; return this; }

    public TimePickerBuilder isCyclic(boolean b) { cyclic = b; return this; }

    public TimePickerBuilder setTitleColor(int c) { titleColor = c; return this; }

    public TimePickerBuilder setSubmitColor(int c) { submitColor = c; return this; }

    public TimePickerBuilder setCancelColor(int c) { cancelColor = c; return this; }

    public TimePickerBuilder setTitleBgColor(int c) { titleBgColor = c; return this; }

    public TimePickerBuilder setBgColor(int c) { bgColor = c; return this; }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerView build() { return new TimePickerView(this); }
}
