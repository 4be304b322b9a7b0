package androidx.lifecycle.viewmodel.savedstate;

public final class R {

    public static final class id {

        /**
         * 视图树中SavedStateRegistryOwner的标识符。
         */
        public static final int view_tree_saved_state_registry_owner = 0x7f0910f8;
        /**
         * 视图树中ViewModelStoreOwner的标识符。
         */
        public static final int view_tree_view_model_store_owner = 0x7f0910f9;
    }
}
