/*
 * Slides the view it is attached to out to the right while content scrolls, and brings it back
 * 600ms after scrolling stops. Vertical nested scrolls and movement of an AppBarLayout both call
 * onScrolling. That call posts a hide to the main thread and restarts a Timer. When the Timer
 * fires, RevealTask posts RevealRunnable back to this handler, and the runnable calls show. The
 * isHidden flag makes repeated hide and show calls do nothing.
 */
package com.galvinor.tvn.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Timer;
import java.util.TimerTask;

public class CommentButtonBehavior extends CoordinatorLayout.Behavior<View> {
    public Timer timer;
    public TimerTask timerTask;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    public boolean isHidden = false;
    public Handler handler = new Handler(Looper.getMainLooper());

    public CommentButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This static accessor and showView let RevealTask and RevealRunnable reach the handler and
     * the private show method.
     */
    public static Handler getHandler(CommentButtonBehavior behavior) {
        return behavior.handler;
    }

    public static void showView(CommentButtonBehavior behavior, View view) {
        behavior.show(view);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only vertical scrolls are followed, so horizontal nested scrolling never hides the view.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed
            , int dyUnconsumed, int type, @NonNull int[] consumed) {
        onScrolling(child);
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Changes to the AppBarLayout count as scrolling only while its top is away from zero.
        if (dependency.getTop() != 0) {
            onScrolling(child);
        }
        return true;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    private void onScrolling(final View view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                hide(view);
            }
        });
        scheduleReveal(view);
    }

    private void show(View view) {
        if (!isHidden) {
            return;
        }
        isHidden = false;
        if (showAnimator == null) {
            // Each animator is built once, on first use, with the view's width at that moment. A
            // later width change does not move the end points.
            showAnimator = ObjectAnimator.ofFloat(view, "translationX", view.getWidth(), 0);
            showAnimator.setDuration(300);
        }
        if (!showAnimator.isRunning()) {
            showAnimator.start();
        }
    }

    private void hide(View view) {
        if (isHidden) {
            return;
        }
        isHidden = true;
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, view.getWidth());
            hideAnimator.setDuration(300);
        }
        if (!hideAnimator.isRunning()) {
            hideAnimator.start();
        }
    }

    // 停止滚动600ms后重新显示
    private void scheduleReveal(View view) {
        // Any reveal still pending is cancelled, so the view returns 600ms after the last scroll
        // event, not the first. The task and timer are always set together, so a non-null task
        // means the timer is non-null too.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
            timer.cancel();
            timer = null;
        }
        timerTask = new RevealTask(this, view);
        timer = new Timer();
        timer.schedule(timerTask, 600);
    }
}
