package androidx.lifecycle.runtime;

public final class R {

    public static final class id {

        /**
         * 视图树中LifecycleOwner的标识符。
         */
        public static final int view_tree_lifecycle_owner = 0x7f0910f7;
    }
}
