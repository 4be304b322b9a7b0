// Stand-in for ExpandableTextView (carbs): a TextView that shows its text shrunk to a few lines with an expand hint, and toggles on tap.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int MAX_LINES_ON_SHRINK = 2;
    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND_HINT = "展开";
    private static final String TO_SHRINK_HINT = "收起";
    private static final int HINT_COLOR = 0xFF2196F3;
    private CharSequence mOrigText = "";
    private int mFutureWidth;
    private int mCurrState = STATE_SHRINK;
    private OnExpandListener mOnExpandListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        // The attributes are only passed on to TextView: shrink lines, hints and hint colour stay
        // fixed here, while the library reads them from its own XML attributes.
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /** Shows the text laid out for the given width, in the given state, as a recycled row needs. */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        mOrigText = text == null ? "" : text;
        mFutureWidth = futureTextViewWidth;
        mCurrState = expandState;
        setText(newText());
    }

    public void setExpandListener(OnExpandListener listener) {
        mOnExpandListener = listener;
    }

    private void toggle() {
        if (layoutFor(mOrigText).getLineCount() <= MAX_LINES_ON_SHRINK) return;
        mCurrState = mCurrState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        setText(newText());
        if (mOnExpandListener == null) return;
        if (mCurrState == STATE_EXPAND) {
            mOnExpandListener.onExpand(this);
        } else {
            mOnExpandListener.onShrink(this);
        }
    }

    private Layout layoutFor(CharSequence text) {
        int width = Math.max(1, (mFutureWidth > 0 ? mFutureWidth : getWidth()) - getPaddingLeft() - getPaddingRight());
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    private CharSequence newText() {
        Layout layout = layoutFor(mOrigText);
        if (layout.getLineCount() <= MAX_LINES_ON_SHRINK) return mOrigText;
        SpannableStringBuilder text = new SpannableStringBuilder();
        String hint;
        if (mCurrState == STATE_EXPAND) {
            text.append(mOrigText).append(" ");
            hint = TO_SHRINK_HINT;
        } else {
            String tail = ELLIPSIS + " " + TO_EXPAND_HINT;
            int end = layout.getLineEnd(MAX_LINES_ON_SHRINK - 1);
            while (end > 0 && layoutFor(mOrigText.subSequence(0, end) + tail).getLineCount() > MAX_LINES_ON_SHRINK) end--;
            text.append(mOrigText.subSequence(0, end)).append(ELLIPSIS).append(" ");
            hint = TO_EXPAND_HINT;
        }
        int start = text.length();
        text.append(hint);
        text.setSpan(new ForegroundColorSpan(HINT_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }
}
