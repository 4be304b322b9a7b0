package androidx.cardview;

public final class R {

    public static final class styleable {
        /**
         * 用于设置卡片的背景颜色的属性。
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         * 用于设置卡片圆角半径的属性。
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         * 用于设置卡片阴影高度的属性。
         */
        public static final int CardView_cardElevation = 4;
        /**
         * 用于设置卡片阴影最大高度的属性。
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         * 用于设置卡片是否阻止角落重叠的布尔值的属性。
         */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
         * 用于设置卡片是否使用兼容填充的布尔值的属性。
         */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         * 用于设置内容周围的填充的尺寸的属性。
         */
        public static final int CardView_contentPadding = 8;
        /**
         * 用于设置内容底部填充的尺寸的属性。
         */
        public static final int CardView_contentPaddingBottom = 9;
        /**
         * 用于设置内容左侧填充的尺寸的属性。
         */
        public static final int CardView_contentPaddingLeft = 10;
        /**
         * 用于设置内容右侧填充的尺寸的属性。
         */
        public static final int CardView_contentPaddingRight = 11;
        /**
         * 用于设置内容顶部填充的尺寸的属性。
         */
        public static final int CardView_contentPaddingTop = 12;
        /**
         * 用于设置卡片的最小宽度的属性。
         */
        public static final int CardView_android_minWidth = 0;
        /**
         * 用于设置卡片的最小高度的属性。
         */
        public static final int CardView_android_minHeight = 1;
        /**
         * CardView的styleable属性数组，包含了卡片样式的相关属性。
         */
        public static final int[] CardView = {
                0x0101013f, 0x01010140, R.attr.cardBackgroundColor,
                R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation,
                R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding,
                R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft,
                R.attr.contentPaddingRight, R.attr.contentPaddingTop
        };
    }

    public static final class style {

        /**
         * CardView的基本样式。
         */
        public static final int Base_CardView = 0x7f120015;
        /**
         * CardView的默认样式。
         */
        public static final int CardView = 0x7f1200ee;
        /**
         * CardView的暗主题样式。
         */
        public static final int CardView_Dark = 0x7f1200ef;
        /**
         * CardView的亮主题样式。
         */
        public static final int CardView_Light = 0x7f1200f0;
    }

    public static final class dimen {

        /**
         * 兼容模式下阴影的内边距尺寸。
         */
        public static final int cardview_compat_inset_shadow = 0x7f070057;
        /**
         * 用于设置卡片的默认阴影高度的尺寸。
         */
        public static final int cardview_default_elevation = 0x7f070058;
        /**
         * 用于设置卡片的默认圆角半径的尺寸。
         */
        public static final int cardview_default_radius = 0x7f070059;
    }

    public static final class color {

        /**
         * 定义了深色主题下卡片背景的颜色值。
         */
        public static final int cardview_dark_background = 0x7f060048;
        /**
         * 定义了浅色主题下卡片背景的颜色值。
         */
        public static final int cardview_light_background = 0x7f060049;
        /**
         * 定义了卡片阴影的结束颜色值。
         */
        public static final int cardview_shadow_end_color = 0x7f06004a;
        /**
         * 定义了卡片阴影的起始颜色值。
         */
        public static final int cardview_shadow_start_color = 0x7f06004b;
    }

    public static final class attr {

        /**
         * 用于设置卡片背景颜色的属性。
         */
        public static final int cardBackgroundColor = 0x7f040091;
        /**
         * 用于设置卡片圆角半径的属性。
         */
        public static final int cardCornerRadius = 0x7f040092;
        /**
         * 用于设置卡片阴影高度的属性。
         */
        public static final int cardElevation = 0x7f040093;
        /**
         * 用于设置卡片最大阴影高度的属性。
         */
        public static final int cardMaxElevation = 0x7f040095;
        /**
         * 用于设置卡片是否阻止角落重叠的布尔值的属性。
         */
        public static final int cardPreventCornerOverlap = 0x7f040096;
        /**
         * 用于设置卡片是否使用兼容填充的布尔值的属性。
         */
        public static final int cardUseCompatPadding = 0x7f040097;
        /**
         * 用于设置内容周围填充的尺寸属性。
         */
        public static final int contentPadding = 0x7f040104;
        /**
         * 用于设置内容底部填充的尺寸属性。
         */
        public static final int contentPaddingBottom = 0x7f040105;
        /**
         * 用于设置内容左侧填充的尺寸属性。
         */
        public static final int contentPaddingLeft = 0x7f040107;
        /**
         * 用于设置内容右侧填充的尺寸属性。
         */
        public static final int contentPaddingRight = 0x7f040108;
        /**
         * 用于设置内容顶部填充的尺寸属性。
         */
        public static final int contentPaddingTop = 0x7f04010a;
        /**
         * 用于设置卡片视图的默认样式。
         */
        public static final int cardViewStyle = 0x7f040098;
    }
}
