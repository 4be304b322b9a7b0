package h.k.a.k;

/**
 * A filter popup was reset; itemCode is its default value.
 */
public interface OnResetListener {
    void onReset(String itemCode);
}
