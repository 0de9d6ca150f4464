/*
 * Plain ViewPager subclass with only the XML-inflation constructor, so paging and swiping behave
 * exactly as in ViewPager.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片查看器的 ViewPager（dialog_photo 中使用）。
 */
public class OnOffViewPager extends ViewPager {

    public OnOffViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
