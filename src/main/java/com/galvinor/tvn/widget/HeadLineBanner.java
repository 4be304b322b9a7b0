/*
 * Wraps a RecyclerViewBanner in a header sized to 16:9 from the screen width less 40dp, and turns
 * taps into navigation. setData hands one list both to the banner and to the tap handler, which
 * looks up the tapped entry in that list by position. The navigator is created on the first tap
 * and unregistered when the view detaches, while the other public methods forward lifecycle calls
 * to the banner.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.analytics.Analytics;
import app.util.ActivityNavigator;
import app.util.DensityUtil;
import lib.core.common.widget.banner.OnBannerItemClickListener;

import com.galvinor.tvn.R;
import com.galvinor.tvn.bean.BannerBean;
import com.galvinor.tvn.bean.NavigateBean;
import com.galvinor.tvn.widget.recyBanner.RecyclerViewBanner;

import java.util.List;

public class HeadLineBanner extends RelativeLayout {
    public RecyclerViewBanner banner;
    public List<BannerBean.ResponseDataBean> banners;
    public int lastIndex = -1;
    public ActivityNavigator navigator;
    public boolean isInitialized = false;
    public boolean isDetached = false;

    public Context context;

    public HeadLineBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_headline_banner, this, true);
    }

    private void initListeners() {
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The navigator exists only after a first tap, hence the null check.
                if (navigator != null) {
                    navigator.unregister();
                }
            }
        });


        banner.setOnItemClickCListener(new OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (navigator == null) {
                    // Made lazily on the first tap and tagged with "headLineBanner" as its source;
                    // later taps reuse it.
                    navigator = ActivityNavigator.getInstance(getContext());
                    navigator.setSource("headLineBanner");
                }

                // The position indexes the list passed to setData, so taps need setData to have
                // been called with the list shown.
                BannerBean.ResponseDataBean bean = banners.get(position);
                NavigateBean param = new NavigateBean(bean.getArticleId(), bean.getDetailUrl(), bean.getTitle(), bean.getShareInfo());
                navigator.navigate(bean.getSourceType(), param);

                Analytics.onEvent(getContext(), "advertising_banner");

                // Customer entries (isCustomer equal to 1) log a second event on top of the
                // general banner event.
                if (bean.getIsCustomer() == 1) {
                    Analytics.onEvent(getContext(), "custom_headline_banner");
                }


            }
        });
    }

    public void startBanner() {
        // Forwards to the banner's onResume.
        banner.onResume();
    }

    public void resumeBanner() {
        // Forwards to the banner's startAutoPlay.
        banner.startAutoPlay();
    }

    public void releaseBanner() {
        banner.release();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        banner = findViewById(R.id.banner);

        // Example: a 1080 px screen with 40dp as 120 px gives 960, and 960 * 9 / 16 is 540 px;
        // integer division drops any fraction.
        int width = DensityUtil.getScreenWidth(context);
        int height = width - DensityUtil.dp2px(context, 40);
        //宽高比16:9
        int h = height * 9 / 16;
        RelativeLayout.LayoutParams lp = (LayoutParams) banner.getLayoutParams();
        lp.height = h;
        banner.setLayoutParams(lp);

        // Must run after banner is found, since the click listener is set on it.
        initListeners();
    }

    public void setData(List<BannerBean.ResponseDataBean> banners) {
        this.banners = banners;
        this.banner.setData(this.banners);
    }

    public void stopBanner() {
        banner.destroy();
    }

    public void pauseBanner() {
        banner.onPause();
    }


}
