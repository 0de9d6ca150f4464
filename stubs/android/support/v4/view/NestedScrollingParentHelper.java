// Stand-in for the support library's NestedScrollingParentHelper, which the served SmartRefreshLayout 2.x kernel (built against the support library; no Jetifier here) calls: hands on to androidx's.
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
