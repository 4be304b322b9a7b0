/*
 * Adapter with no rows: getItemCount returns 0, so the RecyclerView never calls onCreateViewHolder
 * or onBindViewHolder, and the null holder and empty bind are never reached.
 */
package com.galvinor.tvn.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description：企业主页
 */
public class EnterpriseIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
