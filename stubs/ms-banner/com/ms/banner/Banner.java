// Stand-in for ms-banner's Banner: a looping ViewPager of built pages with auto-play and a drawable indicator.
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends RelativeLayout {
    /** Indicator gravity 5 puts the dots on the left; the app's other value, 6, centres them. */
    private static final int LEFT = 5;
    private static final int LOOP_FACTOR = 500;
    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List mDatas = new ArrayList();
    private BannerViewHolder mHolder;
    private OnBannerClickListener mListener;
    private boolean mAutoPlay = true;
    private boolean mPrepared;
    private boolean mStarted;
    private int mDelayTime = 2000;
    private int mSelectedRes;
    private int mUnselectedRes;
    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mIndicator, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setIndicatorPadding(int left, int top, int right, int bottom) {
        mIndicator.setPadding(left, top, right, bottom);
        return this;
    }

    /** Drawables of the selected and other dots; with none the indicator is not drawn. */
    public Banner setIndicatorRes(int selectedRes, int unselectedRes) {
        mSelectedRes = selectedRes;
        mUnselectedRes = unselectedRes;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mIndicator.setGravity(gravity == LEFT ? Gravity.START : Gravity.CENTER);
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
        return this;
    }

    public Banner setPages(List<?> datas, BannerViewHolder holder) {
        mDatas.clear();
        if (datas != null) mDatas.addAll(datas);
        mHolder = holder;
        return this;
    }

    public Banner start() {
        stopAutoPlay();
        mViewPager.setAdapter(new PageAdapter());
        int count = mViewPager.getAdapter().getCount();
        mViewPager.setCurrentItem(mDatas.size() > 1 ? count / 2 - count / 2 % mDatas.size() : 0, false);
        mIndicator.removeAllViews();
        if (mSelectedRes != 0 && mDatas.size() > 1) {
            for (int i = 0; i < mDatas.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.leftMargin = lp.rightMargin = (int) (2 * dot.getResources().getDisplayMetrics().density);
                mIndicator.addView(dot, lp);
            }
        }
        updateIndicator();
        mPrepared = true;
        if (mAutoPlay) startAutoPlay();
        return this;
    }

    public boolean isPrepare() {
        return mPrepared;
    }

    public boolean isStart() {
        return mStarted;
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        mHandler.postDelayed(mTask, mDelayTime);
        mStarted = true;
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
        mStarted = false;
    }

    /** Drops the pending page turn, as when the banner leaves the screen. */
    public void releaseBanner() {
        stopAutoPlay();
    }

    private void updateIndicator() {
        if (mDatas.isEmpty()) return;
        int current = mViewPager.getCurrentItem() % mDatas.size();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(i == current ? mSelectedRes : mUnselectedRes);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoPlay && mStarted) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size() > 1 ? mDatas.size() * LOOP_FACTOR : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = position % mDatas.size();
            View view = mHolder.createView(container.getContext(), real, mDatas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onBannerClick(mDatas, real);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
