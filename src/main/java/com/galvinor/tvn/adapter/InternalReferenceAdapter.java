/*
 * Shows internal-reference articles as cover images with titles in cells sized from the screen
 * width. A tap opens the detail activity with the article's URL, title and share info. Covers load
 * with top-only rounded corners and a placeholder that also serves as the error image.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.galvinor.tvn.mainfragment.news.InternalReferenceDetailActivity;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;

/**
 * Description: 内参阅读
 */
public class InternalReferenceAdapter extends RecyclerView.Adapter<InternalReferenceAdapter.ReferenceViewHolder> {

    public Context context;
    public List<ArticleListBean.ResponseDataBean.ListBean> references;

    public InternalReferenceAdapter(Context context, List<ArticleListBean.ResponseDataBean.ListBean> references) {
        this.context = context;
        this.references = references;
    }

    @Override
    public int getItemCount() {
        return references == null ? 0 : references.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReferenceViewHolder holder, int position) {
        // Screen width minus 60dp, halved; on a 1080px screen at density 3, 60dp is 180px, so
        // width is (1080 - 180) / 2 = 450.
        int width = (DensityUtil.getScreenWidth(holder.itemView.getContext()) - DensityUtil.dp2px(holder.itemView.getContext(), 60.0F)) / 2;
        ViewGroup.LayoutParams layoutParams = holder.coverImage.getLayoutParams();
        layoutParams.width = width;
        // Keeps a 158:214 width-to-height ratio with integer division; for width 450, 450 * 214 /
        // 158 = 96300 / 158 = 609.
        int height = width * 214 / 158;
        layoutParams.height = height;
        holder.coverImage.setLayoutParams(layoutParams);

        // Only the first file name is used as the cover; with no file names any pending load is
        // cleared and the placeholder is shown.
        if (references.get(position).getFileNames() != null && !references.get(position).getFileNames().isEmpty()) {
            // 4dp radius, no margin, rounding only the top corners.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                    DensityUtil.dp2px(context, 4.0F), 0, RoundedCornersTransformation.CornerType.TOP))
                    .placeholder(R.mipmap.ic_internal_placeholder)
                    .error(R.mipmap.ic_internal_placeholder);
            ImageLoadUtils.loadWithOptions(context, references.get(position).getFileNames().get(0),
                    holder.coverImage, options);
        } else {
            // Clearing cancels any load still pending for this recycled view, so an older request
            // cannot replace the placeholder.
            Glide.with(context).clear(holder.coverImage);
            holder.coverImage.setImageResource(R.mipmap.ic_internal_placeholder);
        }
        holder.titleText.setText(references.get(position).getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the article's URL, title and share info under the keys
                // "URL", "title" and "share_info"; the share info must be Parcelable or the cast
                // throws ClassCastException.
                Intent intent = new Intent(context, InternalReferenceDetailActivity.class);
                intent.putExtra("URL", references.get(position).getDetailUrl());
                intent.putExtra("title", references.get(position).getTitle());
                intent.putExtra("share_info", (Parcelable) references.get(position).getShareInfo());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public ReferenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internal_reference, parent, false);
        return new ReferenceViewHolder(view);
    }


    public static class ReferenceViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView titleText;

        public ReferenceViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_internal_reference_iv);
            titleText = itemView.findViewById(R.id.item_internal_reference_tv);
        }
    }
}
