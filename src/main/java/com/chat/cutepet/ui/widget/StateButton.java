/*
 * Button whose background is a StateListDrawable rebuilt on each colour change. It is text_gray
 * while disabled, pressedColor while pressed and normalColor otherwise, and the text is white. The
 * colours start from the primary and primary-dark colour resources, and either setter replaces one
 * colour and rebuilds the drawable.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import cn.cqlihaotech.anzhuoshe.R;

/**
 * Button whose background colour follows its state: normal, pressed, and grey while disabled.
 */
public class StateButton extends AppCompatButton {
    private int normalColor;
    private int pressedColor;

    public StateButton(Context context) {
        // Delegates so that one constructor sets up the default colours and background.
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = getResources().getColor(R.color.colorPrimary);
        pressedColor = getResources().getColor(R.color.colorPrimaryDark);
        setTextColor(getResources().getColor(R.color.white));
        updateBackground();
    }

    public void setNormalBackgroundColor(int color) {
        normalColor = color;
        updateBackground();
    }

    public void setPressedBackgroundColor(int color) {
        pressedColor = color;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches, so the disabled entry comes first
        // and wins even when the button is pressed; the empty set last matches every other state.
        drawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(getResources().getColor(R.color.text_gray)));
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[0], new ColorDrawable(normalColor));
        setBackground(drawable);
    }
}
