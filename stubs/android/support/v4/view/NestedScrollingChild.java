// Stand-in for the support library's NestedScrollingChild, which the served SmartRefreshLayout 2.x kernel (built against the support library; no Jetifier here) implements or checks views against; the app's androidx views never match it.
package android.support.v4.view;

public interface NestedScrollingChild {
}
