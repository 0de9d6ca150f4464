// Stand-in for SmartRefreshLayout 1.x ClassicsHeader: the served 2.x header; the static texts
// (REFRESH_HEADER_RELEASE, REFRESH_HEADER_UPDATE) are the 2.x ones, read by each new header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
