/*
 * Holds the activity and its collapsed top inset, and when run attaches an offset listener that
 * reads both on every app bar scroll.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

/**
 * AppBar初始化Runnable
 */
public class AppBarSetupRunnable implements Runnable {
    public final int topInset;
    public final TagNewsActivity activity;

    public AppBarSetupRunnable(TagNewsActivity activity, int topInset) {
        this.activity = activity;
        this.topInset = topInset;
    }

    @Override
    public void run() {
        activity.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }
}
