package app.common.base;

import com.galvinor.tvn.R;

/**
 * The styleable attribute arrays of the app's custom views. Each view reads its attributes by index,
 * in the order of its declare-styleable.
 */
public final class AttrIds {

    /**
     * Despite the nested class name, this holds the attribute arrays of every custom view listed,
     * not only CountDownButton.
     */
    public static final class CountDownButtonAttrs {
        public static final int[] CountDownButton = R.styleable.CountDownButton;
        public static final int[] CircleProgressView = R.styleable.CircleProgressView;
        public static final int[] CollapsibleTextView = R.styleable.CollapsibleTextView;
        public static final int[] EllipsizeEndEditText = R.styleable.EllipsizeEndEditText;
        public static final int[] HorizontalScrollIndicatorView = R.styleable.HorizontalScrollIndicatorView;
        public static final int[] LimitRowTagFlowLayout = R.styleable.LimitRowTagFlowLayout;
        public static final int[] MarkImageView = R.styleable.MarkImageView;
        public static final int[] RelationGraphView = R.styleable.RelationGraphView;
        public static final int[] ScrollIndicatorView = R.styleable.ScrollIndicatorView;
        public static final int[] WatermarkView = R.styleable.WatermarkView;
    }
}
