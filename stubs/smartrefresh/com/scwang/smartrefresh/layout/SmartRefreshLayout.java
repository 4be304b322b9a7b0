// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh): a layout around one content view with pull-to-refresh and load-more.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected static DefaultRefreshHeaderCreator sHeaderCreator;
    protected static DefaultRefreshFooterCreator sFooterCreator;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mRefreshContent;
    protected RefreshState mState = RefreshState.None;
    /** Offset of the content: above 0 the header shows, below 0 the footer. */
    protected int mSpinner;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnableAutoLoadMore = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableScrollContentWhenLoaded = true;
    protected boolean mNoMoreData = false;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2f;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mMultiListener;
    protected ScrollBoundaryDecider mBoundary = new ScrollBoundaryDeciderAdapter();
    protected ValueAnimator mAnimator;
    protected final int mTouchSlop;
    protected float mTouchY;
    protected boolean mDragging;


    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // Only the view's base attributes are read here, so SmartRefreshLayout's own srl
        // attributes set in layout XML (such as srlEnableLoadMore or srlPrimaryColor) have no
        // effect, unlike the library, whose constructor reads them.
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null) {
            RefreshHeader header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            mRefreshHeader = header;
            addView(header.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(sFooterCreator != null ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
        }
        if (mRefreshContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshInternal)) {
                    mRefreshContent = child;
                    break;
                }
            }
        }
        RecyclerView list = findRecyclerView(mRefreshContent);
        if (list != null) {
            list.removeOnScrollListener(mListWatcher);
            list.addOnScrollListener(mListWatcher);
        }
    }

    protected final RecyclerView.OnScrollListener mListWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Auto load-more: the list was scrolled to its end, so the next page loads at once.
            if (dy != 0 && mState == RefreshState.None && mEnableAutoLoadMore && canStartLoadMore()) {
                autoLoadMore();
            }
        }
    };

    protected static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- measure and layout: the header sits above the content, the footer below it, all moved by mSpinner ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mRefreshContent != null && mRefreshContent.getVisibility() != GONE) {
            measureChildWithMargins(mRefreshContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                MarginLayoutParams lp = (MarginLayoutParams) mRefreshContent.getLayoutParams();
                int wanted = mRefreshContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + getPaddingTop() + getPaddingBottom();
                height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
            }
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshContent && child.getVisibility() != GONE) {
                int lpHeight = child.getLayoutParams().height;
                int heightSpec = lpHeight >= 0 ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mRefreshContent != null && mRefreshContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mRefreshContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mRefreshContent.layout(cl, ct, cl + mRefreshContent.getMeasuredWidth(), ct + mRefreshContent.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int bottom = getMeasuredHeight() - getPaddingBottom();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Plain margin params are made from XML, so the library's child attributes
        // layout_srlSpinnerStyle and layout_srlBackgroundColor are ignored in this stub.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                tryStartDrag(ev.getY() - mTouchY);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mDragging) {
                    tryStartDrag(dy);
                }
                if (mDragging) {
                    if (mSpinnerDirection > 0) {
                        float max = headerHeight() * mHeaderMaxDragRate;
                        // The pull follows the finger at half speed and stops hard at the max drag
                        // height, unlike the library, which eases in toward that height along a
                        // curve. For example, with a 60px header the max is 60 * 2.5 = 150, so a
                        // 200px move gives 100 and a 400px move gives 200, clamped to 150.
                        moveSpinner((int) Math.max(0, Math.min(max, dy / 2)), true);
                    } else {
                        float max = footerHeight() * mFooterMaxDragRate;
                        moveSpinner((int) Math.min(0, Math.max(-max, dy / 2)), true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    releaseSpinner();
                }
                return true;
            default:
                return true;
        }
    }

    protected int mSpinnerDirection;

    protected void tryStartDrag(float dy) {
        if (mDragging || mState != RefreshState.None || Math.abs(dy) < mTouchSlop || mRefreshContent == null) {
            return;
        }
        if (dy > 0 && mEnableRefresh && mBoundary.canRefresh(mRefreshContent)) {
            mSpinnerDirection = 1;
            mDragging = true;
        } else if (dy < 0 && mEnableLoadMore && mBoundary.canLoadMore(mRefreshContent) && (mEnableLoadMoreWhenContentNotFull || isContentFull())) {
            mSpinnerDirection = -1;
            mDragging = true;
        }
        if (mDragging) {
            mTouchY += dy > 0 ? mTouchSlop : -mTouchSlop;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    protected boolean isContentFull() {
        return ScrollBoundaryDeciderAdapter.canScroll(mRefreshContent, -1) || ScrollBoundaryDeciderAdapter.canScroll(mRefreshContent, 1);
    }

    protected boolean canStartLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null && mRefreshContent != null
                && isContentFull() && mBoundary.canLoadMore(mRefreshContent);
    }

    protected int headerHeight() {
        int h = mRefreshHeader != null ? mRefreshHeader.getView().getMeasuredHeight() : 0;
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    protected int footerHeight() {
        return mRefreshFooter != null ? mRefreshFooter.getView().getMeasuredHeight() : 0;
    }

    protected void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(spinner);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(Math.max(0, spinner));
            int height = headerHeight();
            float percent = Math.max(0, spinner) * 1f / height;
            mRefreshHeader.onMoving(dragging, percent, Math.max(0, spinner), height, (int) (height * mHeaderMaxDragRate));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(Math.min(0, spinner));
            int height = footerHeight();
            float percent = height > 0 ? Math.max(0, -spinner) * 1f / height : 0;
            mRefreshFooter.onMoving(dragging, percent, Math.max(0, -spinner), height, (int) (height * mFooterMaxDragRate));
            // The multi-purpose listener hears footer moves only; header moves never reach its
            // onHeaderMoving here, unlike the library, which reports both.
            if (mMultiListener != null) {
                mMultiListener.onFooterMoving(mRefreshFooter, dragging, percent, Math.max(0, -spinner), height, (int) (height * mFooterMaxDragRate));
            }
        }
        if (dragging) {
            if (spinner > 0) {
                notifyStateChanged(spinner >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (spinner < 0) {
                notifyStateChanged(!mNoMoreData && -spinner >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
    }

    protected void releaseSpinner() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setStateRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            setStateLoading();
        } else {
            animateSpinner(0, this::resetState);
        }
    }

    protected void resetState() {
        notifyStateChanged(RefreshState.None);
    }

    protected void animateSpinner(int end, Runnable after) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!isAttachedToWindow() || mSpinner == end) {
            moveSpinner(end, false);
            if (after != null) {
                after.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, end);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), false));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (!cancelled && after != null) {
                    after.run();
                }
            }
        });
        mAnimator.start();
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
        if (mMultiListener != null) {
            mMultiListener.onStateChanged(this, old, state);
        }
    }

    protected void setStateRefreshing() {
        notifyStateChanged(RefreshState.Refreshing);
        animateSpinner(headerHeight(), null);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, headerHeight(), (int) (headerHeight() * mHeaderMaxDragRate));
        }
        // Only one listener hears the refresh: the multi-purpose listener is called only when no
        // refresh listener is set, and with neither the refresh stays open until finishRefresh.
        // The library calls both listeners, and with no listener at all it closes the refresh by
        // itself after a while.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else if (mMultiListener != null) {
            mMultiListener.onRefresh(this);
        }
    }

    protected void setStateLoading() {
        notifyStateChanged(RefreshState.Loading);
        animateSpinner(-footerHeight(), null);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, footerHeight(), (int) (footerHeight() * mFooterMaxDragRate));
        }
        // As with refresh, the multi-purpose listener hears load-more only when no load-more
        // listener is set, whereas the library calls both.
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else if (mMultiListener != null) {
            mMultiListener.onLoadMore(this);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        // Posted, as in the library, so listeners set right after this call still get the refresh.
        post(() -> {
            if (mState == RefreshState.None && mEnableRefresh) {
                setStateRefreshing();
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        post(() -> {
            if (mState == RefreshState.None && mEnableLoadMore && !mNoMoreData) {
                setStateLoading();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setNoMoreData(false);
        if (mState == RefreshState.Refreshing) {
            // The only wait before the header slides back is the delay the header's onFinish
            // returns, while the library also keeps the refresh showing for a short minimum time
            // from when it began.
            int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, true) : 0;
            notifyStateChanged(RefreshState.RefreshFinish);
            postDelayed(() -> {
                if (mState == RefreshState.RefreshFinish) {
                    animateSpinner(0, this::resetState);
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            int delay = mRefreshFooter != null ? mRefreshFooter.onFinish(this, true) : 0;
            notifyStateChanged(RefreshState.LoadFinish);
            postDelayed(() -> {
                if (mState == RefreshState.LoadFinish) {
                    if (mEnableScrollContentWhenLoaded && mSpinner < 0 && mRefreshContent != null) {
                        scrollContentBy(mRefreshContent, -mSpinner);
                    }
                    animateSpinner(0, this::resetState);
                }
            }, Math.max(0, delay));
        }
        return this;
    }

    /** Scrolls the first scrollable view in the content, so the rows that were loaded come into view. */
    protected boolean scrollContentBy(View view, int dy) {
        if (view.canScrollVertically(1)) {
            view.scrollBy(0, dy);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scrollContentBy(group.getChildAt(i), dy)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        return setRefreshFooter(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer, int width, int height) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new MarginLayoutParams(width, height));
            if (mNoMoreData) {
                footer.setNoMoreData(true);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout setFooterMaxDragRate(float rate) {
        mFooterMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** The layout drags by its own touch handling; it takes no part in nested scrolling. */
    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // As in the library: a load-more listener turns load-more on unless the app set it itself.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        mBoundary = boundary;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }
}
