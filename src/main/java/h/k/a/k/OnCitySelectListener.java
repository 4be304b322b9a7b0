package h.k.a.k;

/**
 * A city was picked in the area popup.
 */
public interface OnCitySelectListener {
    void onCitySelect(String text, int id);
}
