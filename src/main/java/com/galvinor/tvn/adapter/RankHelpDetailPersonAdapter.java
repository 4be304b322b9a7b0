/*
 * Supplies a fixed number of person image slots to a RecyclerView and fills them from a URL list
 * once one is set. The slot count comes from the constructor, not from the URL list, so slots past
 * the end of the list bind nothing.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;

import java.util.List;

import app.util.ImageLoadUtils;

public class RankHelpDetailPersonAdapter extends RecyclerView.Adapter<RankHelpDetailPersonAdapter.ViewHolder> {
	public Context context;
	/**
	 * Defaults to 10; the constructor replaces it only with a positive value, so 0 or a negative
	 * count keeps 10.
	 */
	public int itemCount = 10;
	public List<String> imageUrls;

	public RankHelpDetailPersonAdapter(Context context, int itemCount) {
		this.context = context;
		if (itemCount > 0) {
			this.itemCount = itemCount;
		}
	}

	public void setImageUrls(List<String> imageUrls) {
		// A null or empty list is ignored, keeping the previous URLs and skipping the refresh.
		if (imageUrls != null && !imageUrls.isEmpty()) {
			this.imageUrls = imageUrls;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return itemCount;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_help_detail_person,parent,false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// With 10 slots and 4 URLs, positions 4 to 9 load nothing.
		if (imageUrls != null && position < imageUrls.size()) {
			ImageLoadUtils.loadSized(context, imageUrls.get(position), holder.personImage, R.mipmap.ic_placeholder_rank_help_person);
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView personImage;
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			personImage = itemView.findViewById(R.id.item_rank_help_detail_person_iv);
		}
	}
}
