// Stand-in for the support library's NestedScrollingChildHelper, which the served SmartRefreshLayout 2.x kernel (built against the support library; no Jetifier here) calls: hands on to androidx's.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
