// Stand-in for BannerViewPager 2.x: a ViewPager that pages through its items, loops, auto-plays and draws a slider indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder> extends RelativeLayout {
    /** Pages per item when looping, so the pager can run a long way either side of the start. */
    private static final int LOOP_FACTOR = 500;
    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<T> mList = new ArrayList<>();
    private HolderCreator<VH> mHolderCreator;
    private OnPageClickListener mOnPageClickListener;
    private boolean mAutoPlay;
    private boolean mCanLoop = true;
    private int mInterval = 3000;
    private int mPageStyle;
    private int mPageMargin;
    private int mRevealWidth;
    private int mIndicatorStyle;
    private int mNormalColor = 0x80FFFFFF;
    private int mCheckedColor = 0xFFFFFFFF;
    private int mNormalWidth;
    private int mCheckedWidth;
    private int mIndicatorHeight;
    private int mIndicatorGap;
    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            if (mList.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mNormalWidth = mCheckedWidth = mIndicatorHeight = mIndicatorGap = (int) (6 * density);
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

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        mInterval = interval;
        return this;
    }

    /** The pager's own scroll speed is kept; the duration is not applied. */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        mHolderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
        return this;
    }

    /** 2 shows a slice of the pages either side of the current one. */
    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        mPageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        mPageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        mRevealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        mIndicator.setVisibility(visibility);
        return this;
    }

    /** The slider moves in steps from page to page (mode 0); other modes are drawn the same way. */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    /** 0 circles, 4 rounded bars. */
    public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
        mIndicatorStyle = indicatorStyle;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        mNormalColor = normalColor;
        mCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        mNormalWidth = normalWidth;
        mCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int indicatorGap) {
        mIndicatorGap = indicatorGap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        mIndicator.setPadding(left, top, right, bottom);
        return this;
    }

    /** Shows the items, starting on the first. */
    public void create(List<T> list) {
        stopLoop();
        mList.clear();
        if (list != null) mList.addAll(list);
        if (mPageStyle == 2) {
            int inset = mRevealWidth + mPageMargin;
            mViewPager.setClipToPadding(false);
            mViewPager.setPadding(inset, 0, inset, 0);
        }
        mViewPager.setPageMargin(mPageMargin);
        mViewPager.setAdapter(new BannerAdapter());
        int count = mViewPager.getAdapter().getCount();
        mViewPager.setCurrentItem(isLooping() ? count / 2 - count / 2 % mList.size() : 0, false);
        mIndicator.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            View dot = new View(getContext());
            mIndicator.addView(dot);
        }
        updateIndicator();
        startLoop();
    }

    public int getCurrentItem() {
        return mList.isEmpty() ? 0 : mViewPager.getCurrentItem() % mList.size();
    }

    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - getCurrentItem() + item, true);
    }

    public void startLoop() {
        stopLoop();
        if (mAutoPlay && mList.size() > 1) mHandler.postDelayed(mLoop, mInterval);
    }

    public void stopLoop() {
        mHandler.removeCallbacks(mLoop);
    }

    private boolean isLooping() {
        return mCanLoop && mList.size() > 1;
    }

    private void updateIndicator() {
        int current = getCurrentItem();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            boolean checked = i == current;
            int width = checked ? mCheckedWidth : mNormalWidth;
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(checked ? mCheckedColor : mNormalColor);
            // Every style other than 0 becomes a rounded bar here, and the dots are plain child
            // views restyled on each page change; the library instead draws its indicator in an
            // indicator view of its own, with a separate shape per style.
            if (mIndicatorStyle == 0) {
                shape.setShape(GradientDrawable.OVAL);
            } else {
                shape.setCornerRadius(mIndicatorHeight / 2f);
            }
            View dot = mIndicator.getChildAt(i);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, mIndicatorStyle == 0 ? width : mIndicatorHeight);
            lp.leftMargin = i == 0 ? 0 : mIndicatorGap;
            dot.setLayoutParams(lp);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return isLooping() ? mList.size() * LOOP_FACTOR : mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = position % mList.size();
            VH holder = mHolderCreator.createViewHolder();
            View view = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(view, mList.get(realPosition), realPosition, mList.size());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) mOnPageClickListener.onPageClick(realPosition);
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

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
