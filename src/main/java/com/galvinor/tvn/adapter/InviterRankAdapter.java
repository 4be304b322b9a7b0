/*
 * Displays an inviter ranking list in which each row shows a rank, avatar, name and count. The
 * first three positions show a medal icon and a distinct avatar stroke colour, and later rows show
 * the 1-based rank number in the D-DIN font with a shared grey stroke. Every visibility, stroke
 * and text is set on each bind, so recycled rows never keep another rank's look. The divider is
 * hidden under the last row.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.EnterpriseShareListBean;
import com.galvinor.tvn.widget.MarkImageView;

import java.util.List;

import app.util.ImageLoadUtils;

/**
 * Description: 邀请排行榜
 */
public class InviterRankAdapter extends RecyclerView.Adapter<InviterRankAdapter.ViewHolder> {

    public Context context;
    public List<EnterpriseShareListBean> beans;
    /**
     * Indexed directly by position, so it is only read for positions 0 to 2.
     */
    public int[] rankIcons = {R.mipmap.ic_inviter_1, R.mipmap.ic_inviter_2, R.mipmap.ic_inviter_3};

    public InviterRankAdapter(Context context, List<EnterpriseShareListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EnterpriseShareListBean bean = beans.get(position);
        // Positions 0 to 2 use the medal icon; the rest use text, so position 4 shows "5".
        if (position < 3) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.GONE);
            holder.rankIcon.setImageResource(rankIcons[position]);
        } else {
            holder.rankIcon.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);

            AssetManager mgr = context.getResources().getAssets();
            // The font is created from assets on each bind of a non-medal row.
            Typeface typeface = Typeface.createFromAsset(mgr, "fonts/D-DIN.ttf");
            holder.rankText.setTypeface(typeface);
            holder.rankText.setText(String.valueOf(position + 1));
        }
        // Each branch sets a stroke colour, so a recycled avatar never keeps the previous rank's
        // colour.
        if (position == 0) {
            holder.avatar.setStrokeColor(Color.parseColor("#FFFFB756"));
        } else if (position == 1) {
            holder.avatar.setStrokeColor(Color.parseColor("#FFDDD6E5"));
        } else if (position == 2) {
            holder.avatar.setStrokeColor(Color.parseColor("#FFFDC0B0"));
        } else {
            holder.avatar.setStrokeColor(Color.parseColor("#FFEBEBEB"));
        }
        // The default head image is used as the placeholder while the avatar loads.
        ImageLoadUtils.loadDefaultSize(context, bean.getHeadImage(),
                holder.avatar, R.mipmap.icon_default_head);
        holder.nameText.setText(bean.getFullName() == null ? "" : bean.getFullName());
        // The count is converted with String.valueOf; passing the number directly to setText would
        // be treated as a resource id.
        holder.countText.setText(String.valueOf(bean.getCounts()));
        // Only the final row hides its divider; with 5 items, position 4 hides it.
        holder.dividerLine.setVisibility(position == beans.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inviter_rank, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView rankIcon;
        public MarkImageView avatar;
        public TextView rankText;
        public TextView nameText;
        public TextView countText;
        public View dividerLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.item_inviter_rank_rank_iv);
            avatar = itemView.findViewById(R.id.item_inviter_rank_avatar_iv);
            rankText = itemView.findViewById(R.id.item_inviter_rank_rank_tv);
            nameText = itemView.findViewById(R.id.item_inviter_rank_name_tv);
            countText = itemView.findViewById(R.id.item_inviter_rank_count_tv);
            dividerLine = itemView.findViewById(R.id.item_intiver_divider_line_view);
        }
    }
}
