package lib.core.common.widget.banner;

/**
 * Page events of ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** A page left the screen; isNext tells whether the list moved forward. */
    void onPageRelease(boolean isNext, int position);

    /** Scrolling settled on a page; isBottom marks the last adapter position. */
    void onPageSelected(int position, boolean isBottom);
}
