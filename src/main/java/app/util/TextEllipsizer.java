/*
 * Shortens text so that it fits in a given number of TextView lines with room for a trailing icon,
 * then shows it with that icon drawn after it. showEllipsizedText sets the full text, and after
 * layout it measures the text with StaticLayout at the view's width, trims it and attaches the
 * icon through a VerticalImageSpan. The measurement reads textView.getWidth(), so it gives useful
 * results only once the view has a width.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.widget.TextView;

import app.widget.VerticalImageSpan;

public class TextEllipsizer {

    public final static String ELLIPSIS =
            new String(new char[] { '\u2026' }); // html equivalent: &#8230;

    public static String ellipsize(final Context context, final TextView textView,
            final String content, final int max, final int imageRecourceId) {
        return ellipsizeToLines(context, textView, content, max, imageRecourceId);
    }

    public static void showEllipsizedText(final Context context, final TextView textView,
            final String content, final int max, final int imageRecourceId) {
        textView.setText(content);
        // Posting delays measurement until after the pending layout pass, when getWidth() is no
        // longer zero.
        textView.post(new Runnable() {
            @Override
            public void run() {
                String ellipsized = TextEllipsizer.ellipsize(context, textView, content, max, imageRecourceId);
                setSuffixIcon(context, textView, ellipsized, imageRecourceId);
            }
        });
    }

    public static String ellipsizeToLines(Context context, TextView textView, String content, int lines, int imageRecourceId) {
        int iconWidth = context.getResources().getDrawable(imageRecourceId).getIntrinsicWidth();
        StaticLayout staticLayout = buildLayout(textView, content, false);
        // Text needing fewer lines than the limit is returned whole; with exactly that many lines,
        // the last line ends at the end of the text, so nothing is cut.
        if (staticLayout.getLineCount() >= lines) {
            int lastLineStart = lines - 1;
            int endOfLastLine = staticLayout.getLineEnd(lastLineStart);
            float lastLineWidthWithEllipsis = staticLayout.getLineWidth(lastLineStart) + iconWidth;
            if (lastLineWidthWithEllipsis > textView.getWidth() - 50) {
                // Trim two characters at a time until the last line plus the icon fits
                while (staticLayout.getLineWidth(lastLineStart) + iconWidth > textView.getWidth() - 50
                        && endOfLastLine >= 3) {
                    // Each rebuild measures the shortened prefix followed by two spaces and the
                    // ellipsis, and the endOfLastLine >= 3 bound keeps the offset at 1 or more.
                    endOfLastLine -= 2;
                    staticLayout = buildLayout(textView,
                            content.substring(0, endOfLastLine) + "  ",
                            true);
                }

                content = content.substring(0, endOfLastLine) + ELLIPSIS;
            } else {
                // The last line plus the icon already fits, so the text is cut at the end of that
                // line and no ellipsis is added.
                content = content.substring(0, endOfLastLine);
            }
        }
        return content;
    }

    public static void setSuffixIcon(Context context, TextView textView, String content, int imageRecourceId) {
        appendIconSuffix(context, textView, content, imageRecourceId);
    }

    public static StaticLayout buildLayout(TextView textView, String content, boolean addEllipsis) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (addEllipsis)
            builder.append(ELLIPSIS);
        StaticLayout staticLayout = new StaticLayout(builder, textView.getPaint(), textView.getWidth(),
                Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        return staticLayout;
    }

    public static void appendIconSuffix(Context context, TextView expandTv, String content,
            int imageRecourceId) {
        if (expandTv == null || TextUtils.isEmpty(content))
            return;
        // Two spaces are appended and the image span covers only the last one, so the icon takes
        // that space's place and a single space separates it from the text.
        SpannableString ms = new SpannableString(content + "  ");
        int index = ms.length();
        Drawable drawable = context.getResources().getDrawable(imageRecourceId);
        drawable
                .setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
        ms.setSpan(new VerticalImageSpan(drawable), index - 1, index,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        expandTv.setText(ms);
    }

}
