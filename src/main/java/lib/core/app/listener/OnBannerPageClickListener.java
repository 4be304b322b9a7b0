package lib.core.app.listener;

/**
 * A tap on a page of a banner view; the position is the page's index in the banner data.
 */
public interface OnBannerPageClickListener {
    /**
     * The position counts from 0 within the banner data, not the endless page positions.
     */
    void onPageClick(int position);
}
