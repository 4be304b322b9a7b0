package h.k.a.k;

/**
 * The category chosen in the category popup was confirmed.
 */
public interface OnCategoryConfirmListener {
    void onConfirm(String itemCode, int provinceId, String cityIds);
}
