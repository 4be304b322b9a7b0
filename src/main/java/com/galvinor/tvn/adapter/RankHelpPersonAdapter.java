/*
 * Supplies a fixed number of person image slots, 10 by default, and loads each one from the
 * matching entry of a URL list set later. The slot count never follows the list length, so slots
 * beyond the list bind nothing. Each holder also looks up a Space view from its row layout.
 */
package com.galvinor.tvn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;

import java.util.List;

import app.util.ImageLoadUtils;

public class RankHelpPersonAdapter extends RecyclerView.Adapter<RankHelpPersonAdapter.ViewHolder> {
	public Context context;
	/**
	 * Only a positive constructor argument replaces the default of 10.
	 */
	public int itemCount = 10;
	public List<String> imageUrls;

	public RankHelpPersonAdapter(Context context, int itemCount) {
		this.context = context;
		if (itemCount > 0) {
			this.itemCount = itemCount;
		}
	}

	public void setImageUrls(List<String> imageUrls) {
		// Null or empty lists are ignored, keeping the earlier URLs and skipping the refresh.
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
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_help_person,parent,false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// Loads only when a URL exists for this slot, passing the placeholder resource to the
		// loader.
		if (imageUrls != null && position < imageUrls.size()) {
			ImageLoadUtils.loadSized(context, imageUrls.get(position), holder.personImage, R.mipmap.ic_placeholder_rank_help_person);
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{
		public ImageView personImage;
		public Space spaceView;
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			personImage = itemView.findViewById(R.id.item_rank_help_person_iv);
			spaceView = itemView.findViewById(R.id.item_rank_help_person_space);
		}
	}
}
