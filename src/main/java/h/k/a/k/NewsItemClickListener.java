package h.k.a.k;

import com.galvinor.tvn.bean.NewsFlashBean;

/**
 * The share button of a news flash row was tapped.
 */
public interface NewsItemClickListener {
    /**
     * Receives the row's own bean, as NewsAdapter bound it to the row.
     */
    void onShareClick(NewsFlashBean.ResponseDataBean.ListBean bean);
}
