// Stand-in for EasyFloat 1.x: the app-level float lives in the window of each activity in front (no overlay permission).
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EasyFloat {
    private static final Map<String, FloatWindow> FLOATS = new HashMap<>();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static void dismissAppFloat(String tag) {
        FloatWindow window = FLOATS.remove(tag);
        if (window != null) window.dismiss();
    }

    public static boolean appFloatIsShow(String tag) {
        FloatWindow window = FLOATS.get(tag);
        return window != null && window.host != null;
    }

    public static class Builder {
        private final Activity activity;
        private int layoutId;
        private OnInvokeView invokeView;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private String tag;
        private boolean dragEnable = true;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private boolean widthMatch;
        private boolean heightMatch;
        private final Set<String> filter = new HashSet<>();
        private OnFloatCallbacks callbacks;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        /** The float sits in the activity's own window, where edit texts take the keyboard as usual. */
        public Builder hasEditText(boolean hasEditText) {
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        /** Activities in which the float is not shown. */
        public Builder setFilter(Class<?>... classes) {
            for (Class<?> c : classes) filter.add(c.getName());
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            String key = tag == null ? activity.getComponentName().getClassName() : tag;
            if (FLOATS.containsKey(key)) {
                if (callbacks != null) callbacks.createdResult(false, "Tag exists", null);
                return;
            }
            FloatWindow window = new FloatWindow(this);
            FLOATS.put(key, window);
            if (callbacks != null) callbacks.createdResult(true, null, window.content);
            window.attachTo(activity);
        }
    }

    private static class FloatWindow implements Application.ActivityLifecycleCallbacks {
        final Builder b;
        final FrameLayout frame;
        final View content;
        Activity host;
        private float downX;
        private float downY;
        private boolean dragging;

        FloatWindow(Builder builder) {
            b = builder;
            frame = new FrameLayout(b.activity) {
                @Override
                public boolean onInterceptTouchEvent(MotionEvent ev) {
                    return b.dragEnable && track(ev);
                }

                @Override
                public boolean onTouchEvent(MotionEvent ev) {
                    if (b.dragEnable) track(ev);
                    return b.dragEnable;
                }
            };
            content = LayoutInflater.from(b.activity).inflate(b.layoutId, frame, false);
            frame.addView(content);
            if (b.invokeView != null) b.invokeView.invoke(content);
            if (b.showPattern == ShowPattern.FOREGROUND) {
                b.activity.getApplication().registerActivityLifecycleCallbacks(this);
            }
        }

        /** Moves the float with the finger; returns whether a drag is under way. */
        private boolean track(MotionEvent ev) {
            if (b.callbacks != null) b.callbacks.touchEvent(content, ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX() - frame.getTranslationX();
                    downY = ev.getRawY() - frame.getTranslationY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = ev.getRawX() - downX;
                    float y = ev.getRawY() - downY;
                    int slop = ViewConfiguration.get(frame.getContext()).getScaledTouchSlop();
                    if (dragging || Math.abs(x - frame.getTranslationX()) > slop || Math.abs(y - frame.getTranslationY()) > slop) {
                        dragging = true;
                        // No bound is applied, so the float can be dragged past the window's
                        // edges; the library keeps the float inside the screen.
                        frame.setTranslationX(x);
                        frame.setTranslationY(y);
                        if (b.callbacks != null) b.callbacks.drag(content, ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        if (b.sidePattern == SidePattern.RESULT_RIGHT && frame.getParent() instanceof View) {
                            // The float jumps to the right edge at once; the library animates it
                            // there.
                            frame.setTranslationX(((View) frame.getParent()).getWidth() - frame.getRight());
                        }
                        if (b.callbacks != null) b.callbacks.dragEnd(content);
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        void attachTo(Activity activity) {
            if (b.filter.contains(activity.getClass().getName()) || host == activity) return;
            detach();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    b.widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    b.heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    b.gravity);
            lp.leftMargin = b.offsetX;
            lp.topMargin = b.offsetY;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(frame, lp);
            host = activity;
            if (b.callbacks != null) b.callbacks.show(content);
        }

        void detach() {
            if (host == null) return;
            ((ViewGroup) frame.getParent()).removeView(frame);
            host = null;
            if (b.callbacks != null) b.callbacks.hide(content);
        }

        void dismiss() {
            detach();
            b.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            if (b.callbacks != null) b.callbacks.dismiss();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            attachTo(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (host == activity) detach();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
