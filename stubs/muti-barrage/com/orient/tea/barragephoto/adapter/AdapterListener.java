// Stand-in for Muti-Barrage's AdapterListener: told which barrage was tapped.
package com.orient.tea.barragephoto.adapter;

public interface AdapterListener<T> {
    void onItemClick(BarrageAdapter.BarrageViewHolder<T> holder, T item);
}
