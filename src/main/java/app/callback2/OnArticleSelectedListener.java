/*
 * Callback delivering one selected ArticleListBean.ResponseDataBean.ListBean entry.
 */
package app.callback2;

import com.galvinor.tvn.bean.ArticleListBean;

/**
 * 回调接口
 * 文章选择回调
 */

public interface OnArticleSelectedListener {
    void onArticleSelected(ArticleListBean.ResponseDataBean.ListBean listBean);
}
