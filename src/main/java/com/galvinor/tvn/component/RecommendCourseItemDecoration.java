/*
 * Hands GridSpaceItemDecoration the arguments 2, 15 dp and 10 dp, with both dp values converted to
 * pixels using the context's density.
 */
package com.galvinor.tvn.component;

import android.content.Context;

import app.util.DensityUtil;

/**
 * 推荐课程两列网格的间距
 */
public class RecommendCourseItemDecoration extends GridSpaceItemDecoration {

    public RecommendCourseItemDecoration(Context context) {
        super(2, DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 10));
    }
}
