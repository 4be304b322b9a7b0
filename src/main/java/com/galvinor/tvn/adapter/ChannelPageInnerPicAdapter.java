/*
 * Shows up to three thumbnails from an article's picture list in a small grid, as one large image
 * when the list holds a single URL and as equal thirds of the screen width otherwise. When more
 * than three pictures exist, the third cell shows how many are left as a corner mark, and tapping
 * it opens an XPopup full-screen viewer over all the URLs. Other taps open the article detail
 * screen, from the stored article or, when the adapter was built with only an id, from that id.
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
import com.galvinor.tvn.bean.ArticleListBean;
import com.galvinor.tvn.component.ImageViewerDialog;
import com.galvinor.tvn.mainfragment.news.NewsDetailActivity;
import com.galvinor.tvn.widget.MarkImageView;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

public class ChannelPageInnerPicAdapter extends RecyclerView.Adapter<ChannelPageInnerPicAdapter.PicViewHolder> {

    private List<String> picUrls;
    private Context context;
    /**
     * This caps how many cells are shown, whatever the size of the URL list.
     */
    private final int maxVisibleCount = 3;
    private ArticleListBean.ResponseDataBean.ListBean article;
    private int articleId;

    public ChannelPageInnerPicAdapter(Context context,
                                      List<String> picUrls, ArticleListBean.ResponseDataBean.ListBean article) {
        this.context = context;
        this.picUrls = picUrls;
        this.article = article;
    }

    /**
     * This constructor leaves article null, so taps always go to the detail screen by id and the
     * image viewer is never opened.
     */
    public ChannelPageInnerPicAdapter(Context context, List<String> picUrls, int articleId) {
        this.context = context;
        this.picUrls = picUrls;
        this.articleId = articleId;
    }

    @Override
    public int getItemCount() {
        if (picUrls == null) {
            return 0;
        }
        // Example: 5 URLs give 3 cells, 2 URLs give 2, and a null list gives 0.
        return picUrls.size() > maxVisibleCount ? maxVisibleCount : picUrls.size();
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel_inner_more_pic, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PicViewHolder holder, final int position) {
        final ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        // The size depends on the full list size, not the number of visible cells.
        if (picUrls.size() == 1) {
            //单图的图片大小设置
            params.width = DensityUtil.dp2px(context, 210);
            params.height = DensityUtil.dp2px(context, 172);
        } else {
            //多图的图片大小设置
            params.width = (DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 46)) / 3;
            // Height is width × 15 / 22 in integer math. Example: a 1080 px screen with 46 dp =
            // 138 px gives width 942 / 3 = 314 and height 214.
            params.height = params.width * 15 / 22;
        }
        ImageLoadUtils.loadDefaultSize(context, picUrls.get(position), holder.imageView, R.mipmap.ic_placeholder_news_list);

        // 第三张图片在图片多于三张时显示剩余数量，点击打开大图浏览
        final boolean isOver = position == 2 && picUrls.size() > 3;
        // The first and third cells get radius 4 on complementary pairs of setCornerRadii
        // arguments, and the middle cell gets none.
        if (position == 2) {
            holder.imageView.setCornerRadii(0, 4, 0, 4);
            if (isOver) {
                // The mark shows the number of pictures beyond the three cells; for example, 7
                // URLs show "4".
                holder.imageView.setCornerMarkText((picUrls.size() - 3) + "");
            }
        } else if (position == 0) {
            holder.imageView.setCornerRadii(4, 0, 4, 0);
        } else if (position == 1) {
            holder.imageView.setCornerRadii(0, 0, 0, 0);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id-only path checks first, so it opens the detail screen even from the third
                // cell.
                if (article == null && articleId != 0) {
                    NewsDetailActivity.start(context, articleId, false);
                    return;
                }
                if (isOver) {
                    openImageViewer(holder.imageView, position, holder);
                    return;
                }
                // Any other tap opens the detail screen for the stored article's id.
                NewsDetailActivity.start(context, article.getArticleId(), false);
            }
        });
    }

    /**
     * The URLs are copied into an Object list for the viewer. The source view is the tapped cell
     * at index 2, which the viewer animates from.
     */
    private void openImageViewer(ImageView imageView, int position, final RecyclerView.ViewHolder holder) {
        List<Object> object = new ArrayList<>();
        object.addAll(picUrls);
        ImageViewerPopupView picDialog = new ImageViewerDialog(context, article);
        picDialog.setImageUrls(object);
        picDialog.setSrcView(imageView, position);
        picDialog.setXPopupImageLoader(new SmartGlideImageLoader());
        picDialog.setSrcViewUpdateListener(new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                // When the viewer changes page, the child at that index in this row's RecyclerView
                // becomes the transition view. Pages past the visible cells return null from
                // getChildAt and are skipped.
                View view = ((RecyclerView) holder.itemView.getParent()).getChildAt(position);
                if (view == null) {
                    return;
                }
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    if (viewGroup.getChildCount() > 0) {
                        // The first child of the cell's view group is taken as the ImageView the
                        // viewer links to.
                        popupView.updateSrcView((ImageView) viewGroup.getChildAt(0));
                    }
                }
            }
        });
        // The built viewer is shown as a custom XPopup.
        new XPopup.Builder(context).asCustom(picDialog)
                .show();
    }

    public static class PicViewHolder extends RecyclerView.ViewHolder {

        public MarkImageView imageView;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_channel_inner_more_pic_iv);
        }
    }
}
