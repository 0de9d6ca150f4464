// Stand-in for the support library's AppBarLayout (and its listener type): names the served SmartRefreshLayout 2.x kernel (built against the support library; no Jetifier here) refers to; the app's androidx ones never match them.
package android.support.design.widget;

public class AppBarLayout {
    public interface OnOffsetChangedListener {
    }
}
