/*
 * Adds nothing to StandardVideoController; it only passes the context to the parent constructor.
 */
package com.galvinor.tvn.component.videoUi;

import android.content.Context;

import com.dueeeke.videocontroller.StandardVideoController;

/**
 * 视频播放控制器，列表与详情页共用，由调用处添加准备、完成、出错、控制栏等组件
 */
public class GalvinorStandardVideoController extends StandardVideoController {

    public GalvinorStandardVideoController(Context context) {
        super(context);
    }
}
