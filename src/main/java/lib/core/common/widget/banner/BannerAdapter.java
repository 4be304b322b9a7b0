/*
 * Builds each banner page in code as a FrameLayout: a cover image with a hidden play icon, mute
 * icon and progress bar layered over it. Binding loads the banner's image into the cover. Binding
 * also maps the adapter position to a list index, and a page tap reports that index, not the raw
 * position, to the OnBannerItemClickListener.
 */
package lib.core.common.widget.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.BannerBean;

import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;

/**
 * Pages of RecyclerViewBanner, repeating endlessly with more than one banner (position % size). A
 * page's first child is the cover, so the banner can put the shared video player at index 1.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    public Context context;
    public List<BannerBean.ResponseDataBean> dataList;
    public OnBannerItemClickListener listener;

    public BannerAdapter(Context context, List<BannerBean.ResponseDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 pages, so onBindViewHolder never divides by the size of a null or
        // empty list.
        if (dataList == null) {
            return 0;
        }
        // Only lists of two or more get the endless count. A single banner is one page, with
        // nothing to repeat.
        return dataList.size() > 1 ? Integer.MAX_VALUE : dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView cover = new ImageView(context);
        // The R.id ids let code holding a page find these views by id. The cover is added first so
        // it stays child 0, under the overlays added after it.
        cover.setId(R.id.item_video_iv);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(cover, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView play = new ImageView(context);
        play.setId(R.id.item_video_play_iv);
        play.setImageResource(android.R.drawable.ic_media_play);
        // The play, mute and progress views start GONE, and nothing in this adapter makes them
        // visible.
        play.setVisibility(View.GONE);
        container.addView(play, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // 10dp in pixels, the gap between the mute icon and the page's bottom-end corner.
        int margin = DensityUtil.dp2px(context, 10);
        ImageView mute = new ImageView(context);
        mute.setId(R.id.item_video_mute_iv);
        mute.setImageResource(android.R.drawable.ic_lock_silent_mode);
        mute.setVisibility(View.GONE);
        FrameLayout.LayoutParams muteParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        muteParams.setMargins(margin, margin, margin, margin);
        container.addView(mute, muteParams);
        ProgressBar progress = new ProgressBar(context);
        progress.setId(R.id.item_video_progressbar);
        progress.setVisibility(View.GONE);
        container.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new ViewHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Example: with 3 banners, position 7 gives index 1, so the second banner's image is
        // loaded and a tap reports 1.
        final int index = position % dataList.size();
        ImageLoadUtils.loadDefaultSize(context, dataList.get(index).getFileName(), holder.coverView, R.mipmap.ic_banner_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(index);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout videoContainer;
        public ImageView coverView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a FrameLayout.
            videoContainer = (FrameLayout) itemView;
            coverView = itemView.findViewById(R.id.item_video_iv);
            // The banner finds the holder of the page on screen through the view's tag.
            itemView.setTag(this);
        }
    }
}
