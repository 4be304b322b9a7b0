/*
 * Wraps another RecyclerView adapter and places fixed header views before its items and footer
 * views after them. Positions run headers first, then inner items, then footers. getItemViewType
 * gives each header and footer its map key as its view type, and onCreateViewHolder finds the view
 * by that key or falls back to the inner adapter. Inner positions are shifted by the header count
 * before being passed on, and header and footer holders are never bound.
 */
package com.galvinor.tvn.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class WrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    /**
     * Header keys start at 100000 and footer keys at 200000, so inner adapter view types must stay
     * clear of these keys or they are taken for a header or footer.
     */
    public static final int HEADER_VIEW_TYPE = 100000;
    public static final int FOOTER_VIEW_TYPE = 200000;
    public RecyclerView.Adapter innerAdapter;

    public WrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // With 2 headers and 5 inner items, position 7 is the first footer.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }


    public int getHeaderCount() {
        return this.headerViews.size();
    }

    public int getFooterCount() {
        return this.footerViews.size();
    }

    public void addFooterView(View view) {
        // The key is the base plus the current count, so the third footer gets 200002; keys rise
        // in insertion order, which lets keyAt return footers in the order they were added.
        this.footerViews.put(FOOTER_VIEW_TYPE + this.footerViews.size(), view);
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        this.headerViews.put(HEADER_VIEW_TYPE + this.headerViews.size(), view);
        notifyDataSetChanged();
    }

    public void removeFooterViews() {
        this.footerViews.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // With 2 headers and 5 inner items, position 8 gives footer index 1 and so type
            // 200001.
            return footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        // Shifted so the inner adapter sees its own index starting at 0.
        innerAdapter.onBindViewHolder(viewHolder, position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Headers are searched first, with the footer lookup as the default, so a type found in
        // neither yields null and goes to the inner adapter.
        View view = headerViews.get(viewType, footerViews.get(viewType));
        if (view != null) {
            // Views added without layout params are made full width and as tall as their content.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return ViewHolder.create(viewGroup.getContext(), view);
        }
        return innerAdapter.onCreateViewHolder(viewGroup, viewType);
    }

}
