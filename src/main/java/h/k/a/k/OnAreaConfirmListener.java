package h.k.a.k;

/**
 * The area chosen in the area popup was confirmed.
 */
public interface OnAreaConfirmListener {
    void onAreaConfirm(String provinceName, String provinceCityName, String text, int provinceCode, int provinceCityCode, String id);
}
