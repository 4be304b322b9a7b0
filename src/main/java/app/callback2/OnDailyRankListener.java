/*
 * Callback delivering one DailyRankBean.ResponseDataBean item.
 */
package app.callback2;

import com.galvinor.tvn.bean.DailyRankBean;

/**
 * 回调接口
 * 每日排行监听
 */

public interface OnDailyRankListener {
    void onDailyRank(DailyRankBean.ResponseDataBean item);
}
