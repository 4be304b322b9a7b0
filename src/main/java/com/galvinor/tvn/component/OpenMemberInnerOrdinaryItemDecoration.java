/*
 * Hands GridSpaceItemDecoration the arguments 2 and 10 dp twice, each dp value converted to pixels
 * with the context's density.
 */
package com.galvinor.tvn.component;

import android.content.Context;

import app.util.DensityUtil;

/**
 * 开通会员页内嵌两列商品网格的间距
 */
public class OpenMemberInnerOrdinaryItemDecoration extends GridSpaceItemDecoration {

    public OpenMemberInnerOrdinaryItemDecoration(Context context) {
        super(2, DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 10));
    }
}
