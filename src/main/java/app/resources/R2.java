/*
 * Holds integer resource identifiers as compile-time constants, grouped by kind into nested
 * classes for dimensions, view ids, attributes, colors, strings and styleable data. Callers read
 * the fields directly and nothing here holds state or runs logic. The Styleable group links the
 * others: its ShadowLayout array repeats the attribute ids from Attr in a fixed order, and its
 * index constants point into that array. Because each field is a static final int set to a
 * literal, the Java compiler copies the value into every class that reads it, so changing a number
 * here takes effect only after those classes are recompiled too.
 */
package app.resources;

public final class R2 {
    /**
     * Dimension resource ids; the digits in each name are part of the name and are not the
     * dimension's size.
     */
    public static final class Dimen {
        public static final int dp_0 = 2131165354;
        public static final int dp_15 = 2131165356;
        public static final int dp_5 = 2131165359;
    }

    /**
     * View id resource ids, used where code looks up or tags a view by id.
     */
    public static final class Id {
        public static final int action_container = 2131296327;
        public static final int dashLine = 2131297528;
        public static final int pressed = 2131299614;
        public static final int ripple = 2131299697;
        public static final int selected = 2131299873;
    }

    /**
     * Attribute ids; all but clickable sit in one consecutive run from hl_angle to hl_text_true,
     * and the same values appear in order in Styleable.ShadowLayout.
     */
    public static final class Attr {
        public static final int clickable = 2130968774;
        public static final int hl_angle = 2130969102;
        public static final int hl_bindTextView = 2130969103;
        public static final int hl_centerColor = 2130969104;
        public static final int hl_cornerRadius = 2130969105;
        public static final int hl_cornerRadius_leftBottom = 2130969106;
        public static final int hl_cornerRadius_leftTop = 2130969107;
        public static final int hl_cornerRadius_rightBottom = 2130969108;
        public static final int hl_cornerRadius_rightTop = 2130969109;
        public static final int hl_endColor = 2130969110;
        public static final int hl_layoutBackground = 2130969111;
        public static final int hl_layoutBackground_clickFalse = 2130969112;
        public static final int hl_layoutBackground_true = 2130969113;
        public static final int hl_shadowColor = 2130969114;
        public static final int hl_shadowHidden = 2130969115;
        public static final int hl_shadowHiddenBottom = 2130969116;
        public static final int hl_shadowHiddenLeft = 2130969117;
        public static final int hl_shadowHiddenRight = 2130969118;
        public static final int hl_shadowHiddenTop = 2130969119;
        public static final int hl_shadowLimit = 2130969120;
        public static final int hl_shadowOffsetX = 2130969121;
        public static final int hl_shadowOffsetY = 2130969122;
        public static final int hl_shadowSymmetry = 2130969123;
        public static final int hl_shapeMode = 2130969124;
        public static final int hl_startColor = 2130969125;
        public static final int hl_strokeColor = 2130969126;
        public static final int hl_strokeColor_true = 2130969127;
        public static final int hl_strokeWith = 2130969128;
        public static final int hl_stroke_dashGap = 2130969129;
        public static final int hl_stroke_dashWidth = 2130969130;
        public static final int hl_text = 2130969131;
        public static final int hl_textColor = 2130969132;
        public static final int hl_textColor_true = 2130969133;
        public static final int hl_text_true = 2130969134;
    }

    /**
     * Color resource ids, in a class named Color2 so that it does not take the simple name Color.
     */
    public static final class Color2 {
        public static final int default_shadow_color = 2131099760;
        public static final int default_shadowback_color = 2131099761;
        public static final int default_textColor = 2131099762;
    }

    /**
     * Inside R2 the simple name String now means this nested class rather than java.lang.String,
     * so any text-typed field added to R2 must name java.lang.String in full.
     */
    public static final class String {
        public static final int app_name = 2131820616;
    }

    /**
     * Index constants for the ShadowLayout array below, numbered from zero to 33 with no gaps, one
     * per attribute.
     */
    public static final class Styleable {
        /**
         * Each index selects the matching attribute id in ShadowLayout, e.g. ShadowLayout_hl_angle
         * is 1 and ShadowLayout[1] is 2130969102, the same value as Attr.hl_angle.
         */
        public static final int ShadowLayout_clickable = 0;
        public static final int ShadowLayout_hl_angle = 1;
        public static final int ShadowLayout_hl_bindTextView = 2;
        public static final int ShadowLayout_hl_centerColor = 3;
        public static final int ShadowLayout_hl_cornerRadius = 4;
        public static final int ShadowLayout_hl_cornerRadius_leftBottom = 5;
        public static final int ShadowLayout_hl_cornerRadius_leftTop = 6;
        public static final int ShadowLayout_hl_cornerRadius_rightBottom = 7;
        public static final int ShadowLayout_hl_cornerRadius_rightTop = 8;
        public static final int ShadowLayout_hl_endColor = 9;
        public static final int ShadowLayout_hl_layoutBackground = 10;
        public static final int ShadowLayout_hl_layoutBackground_clickFalse = 11;
        public static final int ShadowLayout_hl_layoutBackground_true = 12;
        public static final int ShadowLayout_hl_shadowColor = 13;
        public static final int ShadowLayout_hl_shadowHidden = 14;
        public static final int ShadowLayout_hl_shadowHiddenBottom = 15;
        public static final int ShadowLayout_hl_shadowHiddenLeft = 16;
        public static final int ShadowLayout_hl_shadowHiddenRight = 17;
        public static final int ShadowLayout_hl_shadowHiddenTop = 18;
        public static final int ShadowLayout_hl_shadowLimit = 19;
        public static final int ShadowLayout_hl_shadowOffsetX = 20;
        public static final int ShadowLayout_hl_shadowOffsetY = 21;
        public static final int ShadowLayout_hl_shadowSymmetry = 22;
        public static final int ShadowLayout_hl_shapeMode = 23;
        public static final int ShadowLayout_hl_startColor = 24;
        public static final int ShadowLayout_hl_strokeColor = 25;
        public static final int ShadowLayout_hl_strokeColor_true = 26;
        public static final int ShadowLayout_hl_strokeWith = 27;
        public static final int ShadowLayout_hl_stroke_dashGap = 28;
        public static final int ShadowLayout_hl_stroke_dashWidth = 29;
        public static final int ShadowLayout_hl_text = 30;
        public static final int ShadowLayout_hl_textColor = 31;
        public static final int ShadowLayout_hl_textColor_true = 32;
        public static final int ShadowLayout_hl_text_true = 33;
        /**
         * Holds 34 attribute ids whose order must match the index constants above; inserting,
         * removing or reordering an entry without renumbering those indices makes each index read
         * the wrong attribute.
         */
        public static final int[] ShadowLayout = {2130968774, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134};
    }
}
