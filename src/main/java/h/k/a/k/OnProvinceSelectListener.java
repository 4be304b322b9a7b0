package h.k.a.k;

/**
 * A province was picked in the area popup.
 */
public interface OnProvinceSelectListener {
    void onProvinceSelect(String text, int id);
}
