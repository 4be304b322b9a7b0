// Stand-in for RealtimeBlurView (mmin18): draws a blurred copy of what lies behind it, refreshed before each frame.
package com.github.mmin18.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {
    private static int sRendering;
    private final float mDownsampleFactor = 4;
    private final int mOverlayColor = 0xAAFFFFFF;
    private final float mBlurRadius;
    private Bitmap mBitmapToBlur;
    private Bitmap mBlurredBitmap;
    private Canvas mBlurringCanvas;
    private boolean mIsRendering;
    private View mDecorView;
    private final Paint mPaint = new Paint();
    private final Rect mSrc = new Rect();
    private final Rect mDst = new Rect();
    private final int[] mLocation = new int[2];
    private final ViewTreeObserver.OnPreDrawListener mPreDraw = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (isShown() && mDecorView != null && prepare()) {
                mDecorView.getLocationOnScreen(mLocation);
                int x = -mLocation[0];
                int y = -mLocation[1];
                getLocationOnScreen(mLocation);
                x += mLocation[0];
                y += mLocation[1];
                mBitmapToBlur.eraseColor(mOverlayColor & 0xFFFFFF);
                int count = mBlurringCanvas.save();
                mIsRendering = true;
                sRendering++;
                try {
                    mBlurringCanvas.scale(1f * mBitmapToBlur.getWidth() / getWidth(), 1f * mBitmapToBlur.getHeight() / getHeight());
                    mBlurringCanvas.translate(-x, -y);
                    mDecorView.draw(mBlurringCanvas);
                } finally {
                    mIsRendering = false;
                    sRendering--;
                    mBlurringCanvas.restoreToCount(count);
                }
                // A CPU box blur replaces the library's RenderScript blur, so the softness
                // differs. The box radius is the blur radius over the downsample factor: at
                // density 3, 10dp is 30px, and 30 / 4 gives 7.
                boxBlur(mBitmapToBlur, mBlurredBitmap, Math.max(1, (int) (mBlurRadius / mDownsampleFactor)));
                invalidate();
            }
            return true;
        }
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs are never read, so the library's realtimeBlurRadius, realtimeDownsampleFactor
        // and realtimeOverlayColor XML attributes have no effect: radius, downsample factor and
        // overlay stay fixed.
        mBlurRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    private boolean prepare() {
        int width = Math.max(1, (int) (getWidth() / mDownsampleFactor));
        int height = Math.max(1, (int) (getHeight() / mDownsampleFactor));
        if (getWidth() == 0 || getHeight() == 0) return false;
        if (mBitmapToBlur == null || mBitmapToBlur.getWidth() != width || mBitmapToBlur.getHeight() != height) {
            mBitmapToBlur = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBlurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBlurringCanvas = new Canvas(mBitmapToBlur);
        }
        return true;
    }

    /** Two passes of a box blur, across then down. */
    private static void boxBlur(Bitmap in, Bitmap out, int radius) {
        int w = in.getWidth();
        int h = in.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        in.getPixels(src, 0, w, 0, 0, w, h);
        pass(src, dst, w, h, radius, 1, w);
        pass(dst, src, h, w, radius, w, 1);
        out.setPixels(src, 0, w, 0, 0, w, h);
    }

    private static void pass(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                dst[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        mDecorView = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : getRootView();
        mDecorView.getViewTreeObserver().addOnPreDrawListener(mPreDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDecorView != null) mDecorView.getViewTreeObserver().removeOnPreDrawListener(mPreDraw);
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        // While the window is drawn into the blur source, no blur view draws itself into it.
        if (!mIsRendering && sRendering == 0) super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBlurredBitmap(canvas, mBlurredBitmap, mOverlayColor);
    }

    protected void drawBlurredBitmap(Canvas canvas, Bitmap blurredBitmap, int overlayColor) {
        mDst.set(0, 0, getWidth(), getHeight());
        if (blurredBitmap != null) {
            mSrc.set(0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight());
            canvas.drawBitmap(blurredBitmap, mSrc, mDst, null);
        }
        mPaint.setColor(overlayColor);
        canvas.drawRect(mDst, mPaint);
    }
}
