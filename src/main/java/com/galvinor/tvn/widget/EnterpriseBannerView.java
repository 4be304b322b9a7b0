package com.galvinor.tvn.widget;

import a.b.a.g0;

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
import lib.core.app.util.DensityUtils;
import lib.core.app.util.ImageLoader;
import h.r.a.h.a_2;

import java.util.List;

public class EnterpriseBannerView extends LinearLayout {

    public Context context;

    public BannerNew banner;

    public OnBannerPageClickListener pageClickListener;

    public EnterpriseBannerView(Context context, @g0 AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_banner_enterprise, this, true);
    }

    public static OnBannerPageClickListener getPageClickListener(EnterpriseBannerView view) {
        return view.pageClickListener;
    }

    public void pauseBanner() {
        if (banner != null) {
            banner.c();
        }
    }

    public void startAutoPlay() {
        if (banner != null && banner.a() && !banner.b()) {
            banner.e();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        banner = (BannerNew) findViewById(R.id.view_banner_view_enterprise);
        int   screenWidth    = DensityUtils.getScreenWidth(context);
        // 800:120 height based on the screen width minus 40dp of margins
        int   itemWidth    = (screenWidth - DensityUtils.dip2px(context, 40.0F)) * 120 / 800;
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).height = itemWidth;
        ((RelativeLayout.LayoutParams) layoutParams).width = screenWidth;
        banner.setLayoutParams(layoutParams);

        banner.a(true).c(3000).d(6).a(0,0).a(new a_2() {
            @Override
            public void a(List datas, int position) {
                // The listener is looked up per click, so it can be set at any time. A null
                // listener means clicks do nothing.
                if (getPageClickListener(EnterpriseBannerView.this) != null) {
                    getPageClickListener(EnterpriseBannerView.this).onPageClick(position);
                }
            }
        });
        banner.f(6);
    }

    /**
     * This needs banner, which is only assigned in onFinishInflate. Calling it earlier throws
     * NullPointerException.
     */
    public void setData(List<ImageUrlEntity> datas) {
        banner.a(datas, new EnterpriseBannerPageCreator()).d();
    }

    public void setOnBannerPageClickListener(OnBannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void stopAutoPlay() {
        if (banner != null && banner.a() && banner.b()) {
            banner.f();
        }
    }

    /**
     * The imageView field holds only the last page created, because each call replaces it.
     */
    public class EnterpriseBannerPageCreator implements h.r.a.g.a_2<ImageUrlEntity> {

        public ImageView imageView;

        @Override
        public View a(Context context, int position, ImageUrlEntity data) {
            // Inflated with a null parent, so the root layout params of banner_item_mine are not
            // applied.
            View itemView = LayoutInflater.from(context).inflate(R.layout.banner_item_mine, null);
            imageView = (ImageView) itemView.findViewById(R.id.item_image_view_mine);
            ImageLoader.loadImageWithPlaceholder(context, data.getImgUrl(), imageView, 8, R.mipmap.icon_adv_bg_default);
            return itemView;
        }
    }
}
