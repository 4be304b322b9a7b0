/*
 * Subclasses the push SDK's JCommonService with no overrides, so all its behavior is inherited.
 */
package com.galvinor.tvn.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
    /**
     * 此类使用默认实现，未做修改
     */
}
