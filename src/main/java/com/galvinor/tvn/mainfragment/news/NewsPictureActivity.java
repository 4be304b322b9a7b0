/*
 * Displays a list of image URLs passed in the intent as a two-column grid, and opens a full-screen
 * viewer at the picture tapped. start packs the URL list and a from tag into the intent, and init
 * reads them back into PictureAdapter. The from tag sets each cell's aspect ratio, and
 * ItemDecoration adds the gaps between cells.
 */
package com.galvinor.tvn.mainfragment.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;
import com.galvinor.tvn.component.ProgressImageViewerPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;
import app.util.ImageLoadUtils;

public class NewsPictureActivity extends BaseActivity {

    @BindView(R.id.activity_news_picture_recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Source tag from the intent; only the value topicReview changes the layout.
     */
    public String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_news_picture);
        ButterKnife.bind(this);
        this.setTitleText("全部图片");
        init();
    }

    private void init() {
        // PictureAdapter copies this list in its constructor, so a missing extra (null) fails
        // there with a NullPointerException.
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        fromPage = getIntent().getStringExtra("from");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        PictureAdapter pictureAdapter = new PictureAdapter(this, list, fromPage);
        mRecyclerView.setAdapter(pictureAdapter);
        ItemDecoration itemDecoration = new ItemDecoration(this);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    public static void start(Context context, ArrayList<String> list, String from) {
        Intent intent = new Intent(context, NewsPictureActivity.class);
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static class PictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * A copy of the URLs typed as Object for setImageUrls. It is taken once in the
         * constructor, so later changes to the adapter's data do not reach the viewer.
         */
        public List<Object> pictures;
        public Context context;
        public String from;

        public PictureAdapter(Context context, @Nullable List<String> data, String from) {
            super(R.layout.item_news_picture, data);
            this.context = context;
            this.from = from;
            pictures = new ArrayList<>(data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            final ImageView imageView = helper.getView(R.id.item_news_picture_iv);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // topicReview cells use 3:2; every other source, including a null tag, gets 16:9.
            layoutParams.dimensionRatio = "topicReview".equals(from) ? "3 : 2" : "16 : 9";
            ImageLoadUtils.loadDefaultSize(context,item,imageView, R.mipmap.ic_placeholder_big_image);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageViewerPopupView imageViewerPopupView = new ProgressImageViewerPopup(context);
                    imageViewerPopupView.setImageUrls(pictures);
                    // The tapped view and its adapter position let the viewer open on that same
                    // picture.
                    imageViewerPopupView.setSrcView(imageView, helper.getAdapterPosition());
                    imageViewerPopupView.setXPopupImageLoader(new ProgressImageViewerPopup.ProgressImageLoader());
                    new XPopup.Builder(context).asCustom(imageViewerPopupView).show();
                }
            });
        }
    }

    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public ItemDecoration(Context context) {
            // 3dp converted to pixels for this device's density.
            spacing = DensityUtil.dp2px(context, 3.0F);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Even positions are the left column and get a right gap, odd positions the right
            // column and a left gap, giving two units of spacing between columns. Rows after the
            // first also get a top gap of twice spacing. Example: position 3 gets left = 3dp and
            // top = 6dp, in pixels.
            final int position = parent.getChildLayoutPosition(view);
            if (position % 2 == 0) {
                outRect.right = spacing;
            } else {
                outRect.left = spacing;
            }
            if (position > 1) outRect.top = spacing * 2;
        }
    }
}
