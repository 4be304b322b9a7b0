/*
 * Image span that centers its drawable vertically on the text: getSize widens the line metrics
 * around the drawable's height, and draw shifts the drawable so its middle meets the middle of the
 * glyph area.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Sum of the glyph top (y + ascent) and bottom (y + descent), which is twice their
        // midpoint: y 100, ascent -30 and descent 8 give 178.
        int fontHeight = fm.descent + y + (y + fm.ascent);
        // Half that minus half the drawable's bounds bottom puts the drawable's middle on the
        // midpoint: 89 - 20 = 69 for bounds bottom 40.
        int translateY = fontHeight / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x,translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Metrics come from half the drawable height and a quarter of the font height:
            // drawable 60 and font 40 give ascent and top -40, descent and bottom 20.
            int top = drHeight/2 - fontHeight/4;
            int bottom = drHeight/2 + fontHeight/4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // Width is the bounds' right edge, which equals the drawable width when the bounds start
        // at 0.
        return rect.right;
    }
}
