// Stand-in for the support library's CoordinatorLayout: a name the served SmartRefreshLayout 2.x kernel (built against the support library; no Jetifier here) checks views or contexts against; the app's androidx ones never match it.
package android.support.design.widget;

public class CoordinatorLayout {
}
