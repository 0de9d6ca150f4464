package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager under the chat input: pages (emoji, functions, voice) change only through the input
 * buttons, as the bottom navigation's pager does.
 */
public class NoScrollViewPager extends BottomNavigationViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
