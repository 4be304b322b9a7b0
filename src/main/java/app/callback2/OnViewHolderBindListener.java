/*
 * Generic callback that binds an item into a RecyclerView view holder.
 */
package app.callback2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 回调接口
 * 视图持有者绑定回调
 */

public interface OnViewHolderBindListener<T> {
    void onBind(RecyclerView.ViewHolder helper, T item);
}
