// Stand-in for XPopup 2 (com.lxj.xpopup): a full-screen pager of images with a page indicator and a save button.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {

    protected final List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    public OnImageViewerLongPressListener longPressListener;
    protected ImageView srcView;
    protected PhotoView snapshotView;
    /** The page shown, as an index into the image list. */
    protected int position;
    protected boolean isShowSaveBtn = true;
    protected boolean isInfinite = false;
    protected int bgColor = Color.BLACK;
    protected ViewPager pager;
    protected TextView tv_pager_indicator;
    protected TextView tv_save;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected int getShadowColor() {
        return bgColor;
    }

    @Override
    protected void initPopupContent() {
        popupContentView = new FrameLayout(getContext());
        int dp = (int) getResources().getDisplayMetrics().density;
        snapshotView = new PhotoView(getContext());
        snapshotView.setTag(position);
        if (srcView != null && imageLoader != null && !urls.isEmpty()) {
            imageLoader.loadSnapshot(urls.get(position), snapshotView, srcView);
        }
        pager = new ViewPager(getContext());
        pager.setAdapter(new PhotoPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = realPosition(i);
                snapshotView.setTag(position);
                showPagerIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
                }
            }
        });
        int start = position;
        if (isInfinite && !urls.isEmpty()) {
            int middle = Integer.MAX_VALUE / 4;
            start = middle - middle % urls.size() + position;
        }
        pager.setCurrentItem(start, false);
        popupContentView.addView(pager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv_pager_indicator = new TextView(getContext());
        tv_pager_indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = 30 * dp;
        popupContentView.addView(tv_pager_indicator, indicatorParams);
        tv_save = new TextView(getContext());
        tv_save.setText("保存");
        tv_save.setTextColor(Color.WHITE);
        tv_save.setVisibility(isShowSaveBtn ? VISIBLE : GONE);
        tv_save.setOnClickListener(v -> save());
        FrameLayout.LayoutParams saveParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        saveParams.bottomMargin = 30 * dp;
        saveParams.rightMargin = 20 * dp;
        popupContentView.addView(tv_save, saveParams);
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, true);
        }
        addView(popupContentView, getContentLayoutParams());
        showPagerIndicator();
    }

    protected int realPosition(int pagerPosition) {
        return urls.isEmpty() ? 0 : pagerPosition % urls.size();
    }

    protected void showPagerIndicator() {
        if (tv_pager_indicator != null) {
            tv_pager_indicator.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
            tv_pager_indicator.setText((position + 1) + "/" + urls.size());
        }
    }

    /** Saves the image on the current page to the gallery, off the main thread. */
    protected void save() {
        if (imageLoader == null || urls.isEmpty()) {
            return;
        }
        // This stub writes to the gallery without asking for storage permission, unlike XPopup,
        // which requests it first and saves only once it is granted.
        final Object url = urls.get(position);
        final Context context = getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String message = "保存失败";
            try {
                File file = imageLoader.getImageFile(context, url);
                if (file != null && MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null) != null) {
                    message = "已保存到相册";
                }
            } catch (Exception ignored) {
            }
            final String text = message;
            main.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }).start();
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    public ImageViewerPopupView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShowSaveBtn) {
        this.isShowSaveBtn = isShowSaveBtn;
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
        return this;
    }

    protected class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return isInfinite && urls.size() > 0 ? Integer.MAX_VALUE / 2 : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = realPosition(position);
            FrameLayout page = new FrameLayout(container.getContext());
            ProgressBar progressBar = new ProgressBar(container.getContext());
            View image;
            if (imageLoader != null) {
                image = imageLoader.loadImage(real, urls.get(real), ImageViewerPopupView.this, snapshotView, progressBar);
            } else {
                image = new PhotoView(container.getContext());
                image.setOnClickListener(v -> dismiss());
                progressBar.setVisibility(GONE);
            }
            page.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            page.addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
