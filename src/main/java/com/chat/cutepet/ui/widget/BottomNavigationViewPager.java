package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager behind the bottom navigation: pages change only through the tabs, never by swiping, and
 * without the scroll animation.
 */
public class BottomNavigationViewPager extends ViewPager {

    public BottomNavigationViewPager(Context context) {
        super(context);
    }

    public BottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
