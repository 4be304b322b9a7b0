/*
 * Wraps an item view and caches child lookups by id, so repeated getView calls on a recycled row
 * skip findViewById. createFromLayout inflates a layout without attaching it to the parent and
 * wraps the result.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View convertView;
    public SparseArray<View> views;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        convertView = itemView;
        views = new SparseArray<View>();

    }

    public static ViewHolder create(Context context, View convertView) {
        return new ViewHolder(context, convertView);
    }

    public View getConvertView() {
        return convertView;
    }

    public <T extends View> T getView(int viewId) {
        // The first request for an id searches the view tree and stores the result. The cast to T
        // is unchecked, so asking for the wrong type fails in the caller.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public static ViewHolder createFromLayout(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return create(context, itemView);
    }
}
