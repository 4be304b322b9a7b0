/*
 * Builds a fixed seven-row comparison list in which every row has its own layout and holder type.
 * getItemCount reports 7 and getItemViewType returns the position itself, so RecyclerView asks
 * onCreateViewHolder for types 0 through 6, one per row. The nested holders only keep the inflated
 * view. No data is passed in, and binding leaves the inflated layouts as they are.
 */
package com.galvinor.tvn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;

public class CarPkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is position 0 and gets the parameters layout. The branches below map positions 1
        // to 6 to the market, system, miles, security, intellect and cabin layouts, in that order.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_pk_params,
                    parent, false);
            return new ParamViewHolder(view);
        }

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_pk_market,
                    parent, false);
            return new MarketViewHolder(view);
        }

        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_pk_system,
                    parent, false);
            return new SystemViewHolder(view);
        }

        if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_pk_miles,
                    parent, false);
            return new MilesViewHolder(view);
        }

        if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_pk_security,
                    parent, false);
            return new SecurityViewHolder(view);
        }

        if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_pk_intellect,
                    parent, false);
            return new IntellectViewHolder(view);
        }

        if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_pk_cabin,
                    parent, false);
            return new CabinViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // This count must stay equal to the number of types handled in onCreateViewHolder, because
        // getItemViewType passes each position straight through as its type.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type. For example, position 3 yields type 3 and so the
        // miles layout. Adding a row means adding a matching branch in onCreateViewHolder.
        return position;
    }

    /**
     * Holder for the type 0 row. Like the other six nested holders, it only wraps the inflated
     * view and adds no fields.
     */
    public static class ParamViewHolder extends RecyclerView.ViewHolder {

        public ParamViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder {

        public MarketViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class SystemViewHolder extends RecyclerView.ViewHolder {

        public SystemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class MilesViewHolder extends RecyclerView.ViewHolder {

        public MilesViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class SecurityViewHolder extends RecyclerView.ViewHolder {

        public SecurityViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class IntellectViewHolder extends RecyclerView.ViewHolder {

        public IntellectViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class CabinViewHolder extends RecyclerView.ViewHolder {

        public CabinViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
