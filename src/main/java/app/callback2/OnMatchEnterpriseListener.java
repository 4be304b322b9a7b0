/*
 * Callback delivering one MatchEnterpriseBean.ResponseDataBean result.
 */
package app.callback2;

import com.galvinor.tvn.bean.MatchEnterpriseBean;

/**
 * 回调接口
 * 匹配企业监听
 */

public interface OnMatchEnterpriseListener {
    void onMatchEnterprise(MatchEnterpriseBean.ResponseDataBean responseDataBean);
}
