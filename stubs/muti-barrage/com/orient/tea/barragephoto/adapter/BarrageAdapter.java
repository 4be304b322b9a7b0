// Stand-in for Muti-Barrage's BarrageAdapter: holds the barrage items and builds the view of each.
package com.orient.tea.barragephoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orient.tea.barragephoto.ui.BarrageView;

import java.util.ArrayList;
import java.util.List;

public abstract class BarrageAdapter<T> {
    private final AdapterListener<T> mListener;
    private final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private BarrageView mBarrageView;

    public BarrageAdapter(AdapterListener<T> listener, Context context) {
        mListener = listener;
        mContext = context;
    }

    public abstract BarrageViewHolder<T> onCreateViewHolder(View root, int type);

    public abstract int getItemLayout(T t);

    public void addList(List<T> list) {
        mData.addAll(list);
        if (mBarrageView != null) mBarrageView.onDataAdded();
    }

    public List<T> getData() {
        return mData;
    }

    public void attach(BarrageView barrageView) {
        mBarrageView = barrageView;
    }

    /** Inflates and binds the view of one item; a tap reaches the listener when clickable. */
    public View createView(ViewGroup parent, final T data, boolean clickable) {
        int layout = getItemLayout(data);
        View root = LayoutInflater.from(mContext).inflate(layout, parent, false);
        final BarrageViewHolder<T> holder = onCreateViewHolder(root, layout);
        holder.onBind(data);
        if (clickable && mListener != null) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(holder, data);
                }
            });
        }
        return root;
    }

    public abstract static class BarrageViewHolder<T> {
        public BarrageViewHolder(View itemView) {
        }

        protected abstract void onBind(T data);
    }
}
