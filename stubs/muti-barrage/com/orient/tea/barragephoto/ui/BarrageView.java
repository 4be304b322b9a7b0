// Stand-in for Muti-Barrage's BarrageView: sends the adapter's items across the view in lines, one per interval.
package com.orient.tea.barragephoto.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.orient.tea.barragephoto.adapter.BarrageAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BarrageView extends RelativeLayout {
    private static final int MODEL_COLLISION_DETECTION = 1;
    private static final int FRAME = 16;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Random mRandom = new Random();
    /** The items on the view, each with its speed. */
    private final Map<View, Integer> mSpeeds = new HashMap<>();
    private Options mOptions = new Options();
    private BarrageAdapter mAdapter;
    private View[] mLineLast = new View[0];
    private int mNext;
    private int mRound;
    private boolean mSending;
    private final Runnable mSend = new Runnable() {
        @Override
        public void run() {
            mSending = false;
            send();
        }
    };

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptions(Options options) {
        mOptions = options;
    }

    public void setAdapter(BarrageAdapter adapter) {
        restart();
        mAdapter = adapter;
        adapter.attach(this);
        onDataAdded();
    }

    /** Called by the adapter when items arrive. */
    public void onDataAdded() {
        if (!mSending && mAdapter != null && !mAdapter.getData().isEmpty()) {
            mSending = true;
            mHandler.postDelayed(mSend, mOptions.interval);
        }
    }

    /** Takes every barrage off the view and starts the items again from the first. */
    public void restart() {
        mHandler.removeCallbacks(mSend);
        mHandler.removeCallbacks(mMove);
        mSpeeds.clear();
        mSending = false;
        removeAllViews();
        mNext = 0;
        mRound = 0;
    }

    public void destroy() {
        restart();
        if (mAdapter != null) mAdapter.attach(null);
        mAdapter = null;
    }

    private void send() {
        if (mAdapter == null || getWidth() == 0) {
            if (mAdapter != null) onDataAdded();
            return;
        }
        List data = mAdapter.getData();
        if (mNext >= data.size()) {
            mRound++;
            if (mOptions.repeat != -1 && mRound >= mOptions.repeat) return;
            mNext = 0;
        }
        final View item = mAdapter.createView(this, data.get(mNext), mOptions.click);
        item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int line = pickLine(item.getMeasuredHeight());
        if (line >= 0) {
            mNext++;
            mLineLast[line] = item;
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = regionTop() + line * item.getMeasuredHeight();
            addView(item, lp);
            item.setTranslationX(getWidth());
            int speed = Math.max(1, mOptions.speed + (mOptions.wave > 0 ? mRandom.nextInt(2 * mOptions.wave + 1) - mOptions.wave : 0));
            mSpeeds.put(item, speed);
            if (mSpeeds.size() == 1) mHandler.postDelayed(mMove, FRAME);
        }
        onDataAdded();
    }

    /** Steps every item left on one handler tick a frame, and takes those that have crossed off the view. */
    private final Runnable mMove = new Runnable() {
        @Override
        public void run() {
            for (View item : mSpeeds.keySet().toArray(new View[0])) {
                item.setTranslationX(item.getTranslationX() - Math.max(1, mSpeeds.get(item) * FRAME / 1000));
                if (item.getTranslationX() <= -item.getMeasuredWidth()) {
                    mSpeeds.remove(item);
                    removeView(item);
                }
            }
            if (!mSpeeds.isEmpty()) mHandler.postDelayed(this, FRAME);
        }
    };

    /** The line for the next barrage, or -1 when every line is still busy. */
    private int pickLine(int itemHeight) {
        int lines = Math.max(1, (regionBottom() - regionTop()) / Math.max(1, itemHeight));
        if (mLineLast.length != lines) mLineLast = new View[lines];
        if (mOptions.model != MODEL_COLLISION_DETECTION) return mRandom.nextInt(lines);
        for (int i = 0; i < lines; i++) {
            View last = mLineLast[i];
            if (last == null || last.getParent() == null || last.getTranslationX() + last.getMeasuredWidth() < getWidth()) return i;
        }
        return -1;
    }

    /** Gravity bits: 1 top third, 2 middle third, 4 bottom third. */
    private int regionTop() {
        int g = mOptions.gravity;
        return (g & 1) != 0 ? 0 : (g & 2) != 0 ? getHeight() / 3 : getHeight() * 2 / 3;
    }

    private int regionBottom() {
        int g = mOptions.gravity;
        return (g & 4) != 0 ? getHeight() : (g & 2) != 0 ? getHeight() * 2 / 3 : getHeight() / 3;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onDataAdded();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mSend);
        mSending = false;
        super.onDetachedFromWindow();
    }

    public static class Options {
        int gravity = 7;
        long interval = 500;
        int speed = 200;
        int wave;
        int model = MODEL_COLLISION_DETECTION;
        int repeat = 1;
        boolean click = true;

        public Options setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Options setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        /** Pixels per second, varied at random by up to wave either way. */
        public Options setSpeed(int speed, int wave) {
            this.speed = speed;
            this.wave = wave;
            return this;
        }

        /** 1 waits for a free line, any other picks a line at random. */
        public Options setModel(int model) {
            this.model = model;
            return this;
        }

        /** Times the items are sent; -1 repeats forever. */
        public Options setRepeat(int repeat) {
            this.repeat = repeat;
            return this;
        }

        public Options setClick(boolean click) {
            this.click = click;
            return this;
        }
    }
}
