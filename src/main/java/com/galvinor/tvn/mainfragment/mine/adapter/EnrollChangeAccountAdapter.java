/*
 * Lists accounts by user name in a RecyclerView and reports taps to an optional OnSpecListener.
 * Each row shows the account name and a divider, and a tap passes the row position, user name and
 * user id to the listener set through setOnSpecListener.
 */
package com.galvinor.tvn.mainfragment.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ChangeAccountEntity;

import java.util.List;

import app.callback2.OnSpecListener;

public class EnrollChangeAccountAdapter extends RecyclerView.Adapter<EnrollChangeAccountAdapter.MyViewHolder> {
    /**
     * Null until setOnSpecListener is called; taps are ignored while it is null.
     */
    public OnSpecListener listener;
    public Context context;
    public List<ChangeAccountEntity.ResponseDataBean> accountList;

    public EnrollChangeAccountAdapter(Context context, List<ChangeAccountEntity.ResponseDataBean> accountList) {
        this.context = context;
        this.accountList = accountList;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read without a check.
        return accountList.size();
    }

    public void setOnSpecListener(OnSpecListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with the constructor's context, and parent is passed only for
        // layout parameters, not attached.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_enroll_change_account, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ChangeAccountEntity.ResponseDataBean account = accountList.get(position);
        // The divider is hidden under the last item only
        if (position + 1 == accountList.size()) {
            // INVISIBLE keeps the divider's space, so the last row stays as tall as the others.
            holder.line.setVisibility(View.INVISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.masterName.setText(account.getUserName());
        // The listener field is read at tap time, so a listener set after binding still takes
        // effect. The position and account are the ones captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSpec(position, account.getUserName(), account.getUserId());
                }
            }
        });
    }

    public interface OnAccountClickListener {
        void onAccountClick(int position, String userName, int userId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView masterName;
        public View line;

        public MyViewHolder(View v) {
            super(v);
            masterName = v.findViewById(R.id.tv_master_name);
            line = v.findViewById(R.id.view_line);
        }
    }
}
