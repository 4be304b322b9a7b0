/*
 * Lists vote names and reports a tapped row's vote and index to an optional listener. The list
 * given to the constructor is held by reference and read on every bind and tap, and a null list
 * shows no rows.
 */
package com.galvinor.tvn.adapter.selecEnterprise;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.AllVoteListBean;

import java.util.List;

import app.callback2.OnItemPositionListener;

public class AllVoteAdapter extends RecyclerView.Adapter<AllVoteAdapter.ViewHolder> {

    public List<AllVoteListBean.ResponseDataBean.VoteListBean> votes;
    public OnItemPositionListener<AllVoteListBean.ResponseDataBean.VoteListBean> listener;

    public AllVoteAdapter(List<AllVoteListBean.ResponseDataBean.VoteListBean> votes) {
        this.votes = votes;
    }

    @Override
    public int getItemCount() {
        return votes == null ? 0 : votes.size();
    }

    public void setListener(OnItemPositionListener<AllVoteListBean.ResponseDataBean.VoteListBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public AllVoteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_vote, viewGroup, false);
        return new AllVoteAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllVoteAdapter.ViewHolder viewHolder, final int position) {
        // Null or empty names are set to blank text, so a recycled row does not keep an earlier
        // vote's name.
        if(!TextUtils.isEmpty(votes.get(position).getVoteName())) {
            viewHolder.titleView.setText(votes.get(position).getVoteName());
        } else {
            viewHolder.titleView.setText("");
        }
        // The handler keeps the position from bind time and looks the vote up in the list only
        // when tapped.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemAt(votes.get(position), position);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_all_vote_title_tv);
        }
    }
}
