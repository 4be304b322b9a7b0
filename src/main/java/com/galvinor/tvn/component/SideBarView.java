/*
 * Splits the view's height into equal slots, one per letter, and uses the same slot math for
 * drawing and for touch. Touch down and move pick the letter under the finger, store it through
 * setChooseLetter and tell the listener only when the letter changes; up and cancel report a
 * cleared selection without resetting the highlighted letter.
 */
package com.galvinor.tvn.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.DensityUtil;

/**
 * 字母索引栏：竖排画出各字母，按下或滑动到某个字母时回调，抬手时回调清除选择；当前字母高亮
 */
public class SideBarView extends View {

    public interface OnChooseChangeListener {
        void onLetterChanged(String letter);

        void onSelectionCleared();
    }

    /**
     * This is never null, because setAlphabetArray replaces null with an empty array.
     */
    private String[] letters = new String[0];
    private String chooseLetter;
    private OnChooseChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor = Color.parseColor("#666666");
    private final int chooseColor = Color.parseColor("#1E6FFF");

    public SideBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtil.sp2px(context, 11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAlphabetArray(String[] letters) {
        this.letters = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setChooseLetter(String letter) {
        // A null letter always passes this check and triggers a redraw, which removes the
        // highlight.
        if (letter != null && letter.equals(chooseLetter)) {
            return;
        }
        chooseLetter = letter;
        invalidate();
    }

    public void setOnChooseChangeListener(OnChooseChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / letters.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(letters[i].equals(chooseLetter) ? chooseColor : normalColor);
            // Each letter is centred in its slot: taking half of ascent plus descent moves the
            // baseline from the slot's middle to the middle of the text.
            float baseline = itemHeight * i + itemHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(letters[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return super.onTouchEvent(event);
        }
        // Example: height 260, 26 letters and y 55 give 55 / 260 * 26 = 5.5, which is slot 5. The
        // cast truncates toward zero, so a y just above the top still maps to slot 0, and indexes
        // outside 0 to length-1 are skipped below.
        int index = (int) (event.getY() / getHeight() * letters.length);
        // Every event is consumed once letters exist, so the rest of the gesture keeps coming to
        // this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index < letters.length && !letters[index].equals(chooseLetter)) {
                    setChooseLetter(letters[index]);
                    if (listener != null) {
                        listener.onLetterChanged(letters[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onSelectionCleared();
                }
                return true;
            default:
                return true;
        }
    }
}
