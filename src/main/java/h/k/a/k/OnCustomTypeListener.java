package h.k.a.k;

/**
 * The customer type chosen in the type popup was confirmed.
 */
public interface OnCustomTypeListener {
    void onCustomType(String customSubType);
}
