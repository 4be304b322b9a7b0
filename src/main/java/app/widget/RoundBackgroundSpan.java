/*
 * Replacement span that draws its text at its own size and colour on a rounded rectangle. getSize
 * measures the text plus horizontal padding and stores the width in textWidth, which draw uses for
 * the rectangle, so draw relies on getSize having run first for the same text.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundBackgroundSpan extends ReplacementSpan {
    public int textWidth;
    public int backgroundColor;  //背景颜色
    public int textColor;   //字体颜色
    public float textSize;  //字体大小
    public int cornerRadius;//背景矩形圆角
    public int paddingHorizontal;//水平padding，防止span相连时显示在一起了
    public int paddingVertical;//上下padding，增大背景区域

    public RoundBackgroundSpan(int backgroundColor, int textColor, float textSize, int cornerRadius,
                               int paddingHorizontal, int paddingVertical) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
        this.cornerRadius = cornerRadius;
        this.paddingHorizontal = paddingHorizontal;
        this.paddingVertical = paddingVertical;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        //画背景
        paint.setColor(backgroundColor);
        // Midpoint of the line box, computed with integer division before conversion: top 0 and
        // bottom 40 give 20.
        float textCenterVerticalBaselineY = (bottom + top) / 2;
        // Background spans the font's full height plus paddingVertical on each side, centered on
        // that midpoint: font height 30 and padding 4 give 1 to 39.
        float top_f = textCenterVerticalBaselineY - (fontMetrics.bottom - fontMetrics.top) / 2 - paddingVertical;
        RectF rectF = new RectF(x, top_f, x + textWidth, textCenterVerticalBaselineY + (fontMetrics.bottom - fontMetrics.top) / 2 + paddingVertical);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        //画文字
        paint.setColor(textColor);
        // The baseline puts the font's top at the unpadded top: with fontMetrics.top -24, 20 - 15
        // + 24 = 29.
        canvas.drawText(text.subSequence(start, end).toString(), x + paddingHorizontal, textCenterVerticalBaselineY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        paint.setTextSize(textSize);
        // Width includes padding on both sides, e.g. 50 px of text with padding 6 gives 62; fm is
        // left unchanged, so line height comes from the surrounding text.
        textWidth = (int) (paint.measureText(text, start, end) + 2 * paddingHorizontal);
        return textWidth;
    }
}
