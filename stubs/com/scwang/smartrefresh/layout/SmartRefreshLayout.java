// Stand-in for SmartRefreshLayout 1.x: the 1.x class name, handing all work (listeners, finishing,
// default header/footer creators) to the served 2.x kernel it extends.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
