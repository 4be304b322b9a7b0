/*
 * Lists the user's accounts by user name, with a check mark on at most one row, tracked in
 * selectedPosition. A tap moves the mark, rebinds only the old and new rows, and sends the
 * account's user name and user id to OnEntryCountListener. Tapping the row that is already marked
 * keeps it marked; it does not clear the mark.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.UserMoreAccountEntity;

import java.util.List;

import app.callback2.OnEntryCountListener;

/**
 * Single-choice list of the user's accounts: a tap marks that row and reports its user name and
 * user id.
 */
public class ChooseAccountAdapter extends RecyclerView.Adapter<ChooseAccountAdapter.ViewHolder> {

    public Context context;
    public List<UserMoreAccountEntity.ResponseDataBean> accounts;
    public OnEntryCountListener listener;
    /**
     * -1 means no account is marked; only a tap changes this value.
     */
    public int selectedPosition = -1;

    public ChooseAccountAdapter(Context context, List<UserMoreAccountEntity.ResponseDataBean> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public void setOnEntryCountListener(OnEntryCountListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_account, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final UserMoreAccountEntity.ResponseDataBean account = accounts.get(position);
        holder.nameText.setText(account.getUserName());
        // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned whether
        // or not their row is marked.
        holder.checkImage.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old index is saved before it is overwritten so both rows are redrawn. For
                // example, if row 2 is marked and row 5 is tapped, rows 2 and 5 rebind and only
                // row 5 shows the check.
                int previous = selectedPosition;
                // The position is read at tap time, not taken from bind time, so it stays right
                // after the list changes.
                selectedPosition = holder.getAdapterPosition();
                notifyItemChanged(previous);
                notifyItemChanged(selectedPosition);
                if (listener != null) {
                    // Reports the account captured when this row was bound.
                    listener.onEntryCount(account.getUserName(), account.getUserId());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_choose_account_name_tv);
            checkImage = itemView.findViewById(R.id.item_choose_account_check_iv);
        }
    }
}
