/*
 * Switches the title bar between an expanded and a collapsed look as the app bar scrolls. At a
 * fraction of 0.5 or more, the back and share icons change image, the status bar is set light and
 * the title shows. Below 0.5, each change is undone.
 */
package com.galvinor.tvn.mainfragment.news.newsTag;

import android.view.View;

import com.galvinor.tvn.R;
import com.google.android.material.appbar.AppBarLayout;

import app.util.WindowUtil;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final AppBarSetupRunnable runnable;

    public AppBarOffsetListener(AppBarSetupRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // This is the fraction of the scrollable range: a header of 600 px, an inset of 200 px and
        // an offset of -200 give 200/400 = 0.5.
        float offset = Math.abs(verticalOffset) / ((float) (runnable.activity.collapsingToolbar.getHeight() - runnable.topInset));
        if (offset >= 0.5f) {
            runnable.activity.backIcon.setImageResource(R.mipmap.ic_title_back);
            runnable.activity.shareIcon.setImageResource(R.mipmap.icon_share_new);
            WindowUtil.setLightStatusBar(runnable.activity.getWindow(), true);
            runnable.activity.titleTextView.setVisibility(View.VISIBLE);
        } else {
            runnable.activity.backIcon.setImageResource(R.mipmap.icon_enterprise_back);
            runnable.activity.shareIcon.setImageResource(R.mipmap.icon_enterprise_share);
            WindowUtil.setLightStatusBar(runnable.activity.getWindow(), false);
            runnable.activity.titleTextView.setVisibility(View.GONE);
        }
    }
}
