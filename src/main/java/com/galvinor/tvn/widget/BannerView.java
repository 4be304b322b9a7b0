/*
 * Wraps a Banner carousel that is inflated from a layout resource. onFinishInflate looks it up,
 * sets its height from the screen width, and configures autoplay, indicators and a click callback
 * once. setData then gives the banner a list of items and a page creator that inflates and fills
 * one view per item. Page clicks are passed on, by position, to whatever listener is stored when
 * the click happens. The playback methods check the banner first, so calls made before inflation
 * finishes do nothing.
 */
package com.galvinor.tvn.widget;

import androidx.annotation.Nullable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.BannerBean;
import com.galvinor.tvn.component.RoundedCornersTransformation;
import com.ms.banner.Banner;

import lib.core.app.listener.OnBannerPageClickListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.List;

public class BannerView extends LinearLayout {

    public Context context;

    public Banner  banner;

    public OnBannerPageClickListener pageClickListener;

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_banner, this, true);
    }

    public static OnBannerPageClickListener getPageClickListener(BannerView view) {
        return view.pageClickListener;
    }

    public void pauseBanner() {
        // banner stays null until onFinishInflate assigns it, so this check stops early calls from
        // failing.
        if (banner != null) {
            banner.releaseBanner();
        }
    }

    public void startAutoPlay() {
        // Starts only when the banner is prepared and not already running, so a second call does
        // nothing.
        if (banner != null && banner.isPrepare() && !banner.isStart()) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        banner = findViewById(R.id.view_banner_view);
        // 16:9 height based on the screen width minus 40dp of margins
        int   itemWidth    = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 40.0F)) * 9 / 16;
        // Example: a 1080px-wide screen at density 3 gives (1080 - 120) * 9 / 16 = 540px. The cast
        // needs the banner's parent in the layout to be a RelativeLayout, or it throws
        // ClassCastException.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).height = itemWidth;
        banner.setLayoutParams(layoutParams);

        banner.setAutoPlay(true).setDelayTime(3000).setIndicatorGravity(5).setIndicatorPadding(DensityUtil.dip2px(context, 35.0F), 0, 0, DensityUtil.dip2px(context, 9.0F)).setIndicatorRes(R.drawable.shape_banner_index_selected, R.drawable.shape_banner_index_unselected).setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List datas, int position) {
                // The listener is read on each click rather than captured here, so one set later
                // still takes effect; with none set, the click is ignored.
                if (getPageClickListener(BannerView.this) != null) {
                    getPageClickListener(BannerView.this).onPageClick(position);
                }
            }
        });
        banner.setOffscreenPageLimit(6);
    }

    public void setData(List<BannerBean.ResponseDataBean> datas) {
        // onFinishInflate must have run first, because banner is used here without a null check;
        // each call makes a new page creator.
        banner.setPages(datas, new BannerPageCreator()).start();
    }

    public void setOnBannerPageClickListener(OnBannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void stopAutoPlay() {
        if (banner != null && banner.isPrepare() && banner.isStart()) {
            banner.stopAutoPlay();
        }
    }

    public class BannerPageCreator implements BannerViewHolder<BannerBean.ResponseDataBean> {
        /**
         * These fields are overwritten on each createView call, so they refer only to the most
         * recently built page.
         */
        public ImageView imageView;
        public TextView  titleView;
        public ImageView backgroundView;

        @Override
        public View createView(Context context, int position, BannerBean.ResponseDataBean data) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            imageView = itemView.findViewById(R.id.item_image_view);
            backgroundView = itemView.findViewById(R.id.item_back_ground_iv);
            titleView = itemView.findViewById(R.id.item_title_tv);
            // The corner radius is 10dp converted to pixels, the same radius the background below
            // uses, so both layers share one outline.
            ImageLoadUtils.loadRounded(context, data.getFileName(), imageView, DensityUtil.dip2px(context, 10.0F));
            titleView.setText(data.getTitle());

            RequestOptions transformation = RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                    DensityUtil.dip2px(context, 10.0F), 0, RoundedCornersTransformation.CornerType.ALL));
            Glide.with(context).load(R.mipmap.bg_item_banner).apply(transformation).into(backgroundView);
            return itemView;
        }
    }
}
