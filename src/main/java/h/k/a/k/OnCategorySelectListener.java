package h.k.a.k;

/**
 * A category was picked in the category popup.
 */
public interface OnCategorySelectListener {
    void onCategorySelect(String labelText, int labelId, String labelUid);
}
