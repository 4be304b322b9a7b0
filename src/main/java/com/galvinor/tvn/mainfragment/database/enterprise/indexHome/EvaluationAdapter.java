/*
 * RecyclerView adapter that shows each EvaluationBean as its name with a score grade appended,
 * plus an up or down icon chosen from the same score. The grade bands and the icon threshold live
 * in two private helpers called on every bind.
 */
package com.galvinor.tvn.mainfragment.database.enterprise.indexHome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EvaluationBean;

import java.util.List;

/**
 * - 综合评级第一层
 */
public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.ViewHolder> {

    /**
     * Held by reference. A null list yields zero rows.
     */
    public List<EvaluationBean> items;

    public EvaluationAdapter(List<EvaluationBean> items) {
        this.items = items;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_evaluation, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        String name = items.get(position).getName();
        float score = items.get(position).getScore();
        if (name != null) {
            // For example, name "A" with score 6.0 shows "A良好". A null name skips setText, leaving
            // whatever text the view already holds.
            viewHolder.titleView.setText(name.concat(this.getScoreLevel(score)));
        }
        viewHolder.iconView.setImageResource(this.getScoreIcon(score));

    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_evaluation_title_tv);
            iconView = itemView.findViewById(R.id.item_evaluation_iv);
        }
    }

    /**
     * Bands are checked from the top: 7.5 and up, 5 and up, 2.5 and up, 0 and up. A score of 7.49
     * falls to 良好, and negative or NaN scores get an empty string.
     */
    private String getScoreLevel(float score) {
        if (score >= 7.5) {
            return "优秀";
        }
        if (score >= 5) {
            return "良好";
        }
        if (score >= 2.5) {
            return "较好";
        }
        if (score >= 0) {
            return "一般";
        }
        return "";

    }

    /**
     * The up icon starts at 2.5, the lower bound of the 较好 band, so only 一般 and ungraded scores
     * get the down icon.
     */
    private int getScoreIcon(float score) {
        if (score >= 2.5) {
            return R.mipmap.company_com_icon_up;
        }
        return R.mipmap.company_com_icon_down;

    }
}
