/*
 * Shows text in full when it fits in FOLD_LINES lines at the current width. Longer text is folded
 * to those lines and ends in an ellipsis and a clickable 展开 tail. render picks the form to show,
 * counting lines with a StaticLayout built from the view's paint and line spacing. The tail's
 * ClickableSpan toggles folded and renders again. setText always resets to folded. Once unfolded,
 * the text gets a 收起 tail only if setCanFoldAgain(true) was called; otherwise it stays open.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可折叠文本：超过 3 行时折叠并在末尾显示可点击的“展开”；展开后可再“收起”（setCanFoldAgain）。
 */
public class FolderTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 3;
    private static final String ELLIPSIS = "…";

    private String fullText = "";
    private final String unFoldText = "展开";
    private final String foldText = "收起";
    private final int tailColor = Color.parseColor("#4993f7");
    private boolean canFoldAgain;
    private boolean folded = true;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinkMovementMethod passes taps to the ClickableSpan's onClick. The transparent highlight
        // hides the colour a span shows while pressed.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setText(String text) {
        fullText = text == null ? "" : text;
        folded = true;
        render();
    }

    public void setCanFoldAgain(boolean canFoldAgain) {
        this.canFoldAgain = canFoldAgain;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Rendering is posted so it runs after the current size change has been handled, once
            // getWidth() reports the new width.
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0 and the full text is shown. The posted render from
        // onSizeChanged folds it once the width is known.
        if (width <= 0 || lineCount(fullText, width) <= FOLD_LINES) {
            super.setText(fullText);
            return;
        }
        if (!folded) {
            super.setText(canFoldAgain ? withTail(fullText, foldText) : fullText, BufferType.SPANNABLE);
            return;
        }
        // Drops characters from the end until the text, the ellipsis and the tail fit the lines.
        int end = fullText.length();
        // Each step drops one character and builds a new StaticLayout, so the cost grows with the
        // amount of text removed. Example: if the full text needs 5 lines, characters come off the
        // end until the text plus … plus 展开 fits in 3 lines.
        while (end > 0 && lineCount(fullText.substring(0, end) + ELLIPSIS + unFoldText, width) > FOLD_LINES) {
            end--;
        }
        super.setText(withTail(fullText.substring(0, end) + ELLIPSIS, unFoldText), BufferType.SPANNABLE);
    }

    private int lineCount(String text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false).getLineCount();
    }

    private CharSequence withTail(String text, String tail) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(tail);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                folded = !folded;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(tailColor);
                ds.setUnderlineText(false);
            }
        }, text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
