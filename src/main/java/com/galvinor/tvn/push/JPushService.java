package com.galvinor.tvn.push;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送所需的 JCommonService 实现
 */
public class JPushService extends JCommonService {
}
