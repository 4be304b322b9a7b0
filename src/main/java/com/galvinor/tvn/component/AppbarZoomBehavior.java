/*
 * Stretches a header image inside an app bar when the user drags down while the bar is at its full
 * height, and shrinks it again on an upward drag or when the drag ends. Each layout pass looks up
 * the image by id and records the first non-zero heights of the bar and the image. Touch
 * pre-scroll events then either resize the image by the drag distance or hand the scroll to the
 * standard app bar handling. When a nested scroll stops, an animation returns the image to screen
 * width and its recorded height. The zoom flag is set at the start of each nested scroll and
 * cleared by a fling faster than 100.
 */
package com.galvinor.tvn.component;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.galvinor.tvn.R;
import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.tools.ScreenUtils;

public class AppbarZoomBehavior extends AppBarLayout.Behavior {
    public static final float MAX_ZOOM_HEIGHT = 500f;
    /**
     * Looked up on every layout, so it stays null before the first layout or if the bar has no
     * such view, and a null value turns both resize branches off.
     */
    public ImageView headerImage;
    /**
     * Zero means not yet recorded, so the first non-zero height seen during layout is kept.
     */
    public int appbarHeight;
    public int headerImageHeight;
    public float scrollOffset;
    public float startScale;
    public int startBottom;
    /**
     * Read by restoreZoom to choose between an animated and an instant reset.
     */
    public boolean zoomEnabled;
    /**
     * Kept so pre-scroll passes control to the base behavior only while no reset animation is
     * running.
     */
    public ValueAnimator zoomAnimator;
    public int screenWidth;

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Screen width in pixels, used as the resting image width and to work out the centering
        // margin.
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * Runs after every layout; the stored heights are taken from the first measured size so a
     * zoomed layout does not replace them. Clip children is off so the widened image can draw
     * past the bar's bounds.
     */
    private void captureViews(AppBarLayout child) {
        child.setClipChildren(false);
        if (appbarHeight == 0) {
            appbarHeight = child.getHeight();
        }
        headerImage = child.findViewById(R.id.status_bar_top_bg);
        if (headerImage != null && headerImageHeight == 0) {
            headerImageHeight = headerImage.getHeight();
        }
    }

    /**
     * Acts only when scrollOffset is positive and resets it first; with zoom enabled it animates
     * the scale from startScale to 1 over 220 ms while moving the bar's bottom, otherwise it snaps
     * both at once.
     */
    private void restoreZoom(final AppBarLayout layout) {
        if (scrollOffset > 0) {
            scrollOffset = 0;
            if (zoomEnabled) {
                zoomAnimator = ValueAnimator.ofFloat(startScale, 1f).setDuration(220);
                zoomAnimator.addUpdateListener((ValueAnimator animation) -> {
                    float value = (float) animation.getAnimatedValue();
                    ViewCompat.setScaleX(headerImage, value);
                    ViewCompat.setScaleY(headerImage, value);
                    // The bottom moves linearly with the animation fraction: startBottom 800,
                    // appbarHeight 600 and fraction 0.5 give 800 - 200 * 0.5 = 700.
                    layout.setBottom((int) (startBottom - (startBottom - appbarHeight) * animation.getAnimatedFraction()));
                });
                zoomAnimator.start();
            } else {
                ViewCompat.setScaleX(headerImage, 1f);
                ViewCompat.setScaleY(headerImage, 1f);
                layout.setBottom(appbarHeight);
            }
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        // The base layout runs first, so the heights captured next are the laid-out sizes.
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        captureViews(child);

        return handled;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        Log.d("HTML", "dy:" + dy + " child.getBottom():" + child.getBottom() + " mAppbarHeight:" + appbarHeight);

        // A touch drag downward (dy < 0) with the bar fully expanded widens the image by -dy;
        // consumed is left unchanged here.
        if (headerImage != null && child.getBottom() >= appbarHeight && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
            zoomHeaderImage(child, dy);
        } else if (headerImage != null && child.getBottom() > appbarHeight && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            consumed[1] = dy;
            zoomHeaderImage(child, dy);
        } else if (zoomAnimator == null || !zoomAnimator.isRunning()) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        // Accepts every nested scroll on any axis and turns zoom back on for it.
        zoomEnabled = true;
        return true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, AppBarLayout abl, View target, int type) {
        animateImageBack();
        super.onStopNestedScroll(parent, abl, target, type);
    }

    /**
     * Width grows by -dy and height follows a 16:9 ratio of the new width; with width 1080 and
     * dy -40 the width becomes 1120 and the height 1120*9/16 = 630.
     */
    private void zoomHeaderImage(AppBarLayout child, int dy) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
        lp.width = headerImage.getWidth() - dy;
        lp.height = lp.width * 9 / 16;
        System.out.println("宽度是 =  " + lp.width + "高度是" + lp.height);
        // A negative left margin of half the overflow centers the wider image: width 1120 on a
        // 1080 screen gives -(40) / 2 = -20.
        lp.setMargins(-(lp.width - screenWidth) / 2, 0, 0, 0);
        headerImage.setLayoutParams(lp);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // Only a vertical velocity above 100 clears the flag; the fling itself is always passed to
        // the base behavior.
        if (velocityY > 100) {
            zoomEnabled = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    /**
     * Starts from the current layout-param size, not the measured size, and moves linearly to
     * screen width and the recorded image height over 200 ms, re-centering on each frame.
     */
    private void animateImageBack() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
        float startWidth = headerImage.getLayoutParams().width;
        float startHeight = headerImage.getLayoutParams().height;
        float endWidth = screenWidth;
        float endHeight = headerImageHeight;
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0f, 1f).setDuration(200);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // With startWidth 1120, endWidth 1080 and value 0.5, the width is 1120 - 40 * 0.5 =
            // 1100 and the margin is -10.
            lp.width = (int) (startWidth - (startWidth - endWidth) * value);
            lp.height = (int) (startHeight - (startHeight - endHeight) * value);
            lp.setMargins(-(lp.width - screenWidth) / 2, 0, 0, 0);
            headerImage.setLayoutParams(lp);
        });
        valueAnimator.start();
    }
}
