/*
 * Wraps a BannerNew carousel that is inflated from a layout resource. onFinishInflate sizes it to
 * the full screen width with a short height, then configures autoplay and a click callback that
 * passes the page position to the stored listener. setData supplies ImageUrlEntity items and a
 * page creator that inflates one image view per item. The playback methods check the banner first,
 * so they do nothing before inflation has finished.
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

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.ImageUrlEntity;
import com.ms.banner.BannerNew;

import lib.core.app.listener.OnBannerPageClickListener;
import app.util.DensityUtil;
import app.util.ImageLoadUtils;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.List;

public class EnterpriseBannerView extends LinearLayout {

    public Context context;

    public BannerNew banner;

    public OnBannerPageClickListener pageClickListener;

    public EnterpriseBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_banner_enterprise, this, true);
    }

    public static OnBannerPageClickListener getPageClickListener(EnterpriseBannerView view) {
        return view.pageClickListener;
    }

    public void pauseBanner() {
        if (banner != null) {
            banner.releaseBanner();
        }
    }

    public void startAutoPlay() {
        // Starts only when the banner is prepared and not already running; stopAutoPlay mirrors
        // this by requiring isStart to be true.
        if (banner != null && banner.isPrepare() && !banner.isStart()) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        banner = findViewById(R.id.view_banner_view_enterprise);
        int   screenWidth    = DensityUtil.getScreenWidth(context);
        // 800:120 height based on the screen width minus 40dp of margins
        int   itemWidth    = (screenWidth - DensityUtil.dip2px(context, 40.0F)) * 120 / 800;
        // Example: a 1080px screen at density 3 gives (1080 - 120) * 120 / 800 = 144px of height,
        // while the width is set to the full 1080px. Both casts need a RelativeLayout parent.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).height = itemWidth;
        ((RelativeLayout.LayoutParams) layoutParams).width = screenWidth;
        banner.setLayoutParams(layoutParams);

        banner.setAutoPlay(true).setDelayTime(3000).setIndicatorGravity(6).setIndicatorRes(0,0).setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List datas, int position) {
                // The listener is read on each click, so setting it after setup still works; with
                // none set, clicks are ignored.
                if (getPageClickListener(EnterpriseBannerView.this) != null) {
                    getPageClickListener(EnterpriseBannerView.this).onPageClick(position);
                }
            }
        });
        banner.setOffscreenPageLimit(6);
    }

    public void setData(List<ImageUrlEntity> datas) {
        // banner must already be assigned by onFinishInflate, because there is no null check here.
        banner.setPages(datas, new EnterpriseBannerPageCreator()).start();
    }

    public void setOnBannerPageClickListener(OnBannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void stopAutoPlay() {
        if (banner != null && banner.isPrepare() && banner.isStart()) {
            banner.stopAutoPlay();
        }
    }

    public class EnterpriseBannerPageCreator implements BannerViewHolder<ImageUrlEntity> {

        /**
         * Overwritten on each createView call, so it holds only the latest page's image view.
         */
        public ImageView imageView;

        @Override
        public View createView(Context context, int position, ImageUrlEntity data) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.banner_item_mine, null);
            imageView = itemView.findViewById(R.id.item_image_view_mine);
            // Loads the entity's URL with a corner value of 8, and uses the default mipmap as the
            // placeholder.
            ImageLoadUtils.loadRoundedWithPlaceholders(context, data.getImgUrl(), imageView, 8, R.mipmap.icon_adv_bg_default);
            return itemView;
        }
    }
}
