package lib.core.common.widget.banner;

/**
 * A tap on a banner page; the position is the index in the banner's data list.
 */
public interface OnBannerItemClickListener {
    /**
     * BannerAdapter passes position % data size, so it never exceeds the last index.
     */
    void onItemClick(int position);
}
