package h.k.a.k;

/**
 * The category popup found the label of the preset category.
 */
public interface OnCategoryInitListener {
    void onInit(String text);
}
