/*
 * Callback delivering the selected HeadLineConfigBean.ResponseDataBean.ListBean entry.
 */
package app.callback2;

import com.galvinor.tvn.bean.HeadLineConfigBean;

/**
 * 回调接口
 * 头条选中回调
 */

public interface OnHeadLineSelectedListener {
    void onHeadLineSelected(HeadLineConfigBean.ResponseDataBean.ListBean bean);
}
