/*
 * Callback taking invoice type, source id, company name, tax number, email and position.
 */
package app.callback2;

/**
 * 回调接口
 * 六字段回调
 */

public interface OnFiveFieldListener {
    void onFiveFields(int invoiceType, String sourceId, String companyName, String taxNumber, String email, int position);
}
