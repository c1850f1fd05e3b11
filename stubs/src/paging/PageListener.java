// Stand-in for a ViewPager page-change listener shape R8 merged into app/dispatch/TaggedDelegate.kt (paging.PageListener); not reached by any job. Only the members called.
package paging;

public interface PageListener {
    void onStateChanged(int state);

    void onScrolled(int position, float offset);

    void onSelected(int position);
}
