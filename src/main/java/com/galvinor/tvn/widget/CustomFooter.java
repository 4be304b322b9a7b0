package com.galvinor.tvn.widget;

import android.content.Context;

/**
 * The app's load-more footer: a RankListFooter whose no-more state shows "没有更多了".
 */
public class CustomFooter extends RankListFooter {

    public CustomFooter(Context context) {
        super(context);
        // Assigned after super(), replacing whatever the parent constructor set.
        topLabel = "没有更多了";
    }
}
