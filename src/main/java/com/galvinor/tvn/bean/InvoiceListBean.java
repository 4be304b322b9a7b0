/*
 * Holds one row for a flat invoice list. It carries both the order fields and the commodity fields
 * of InvoiceBean in a single object, so one list can hold both row kinds. Every field is public
 * with a setter, so rows are built by copying values in. A commodity row and a summary row use
 * different subsets, and any field a row does not set keeps its default of null or 0.
 */
package com.galvinor.tvn.bean;

/**
 * One row of the invoice centre: a commodity (itemType 0) or the order summary below it (itemType
 * 1).
 */
public class InvoiceListBean {

    /**
     * itemType decides which fields a row uses. Only 0 and 1 are described, and nothing here
     * rejects another value.
     */
    public int itemType;
    public String orderId;
    public int sourceType;
    public int status;
    public int invoiceType;
    public String commodityName;
    public String commodityImageUrl;
    public int quantity;
    /**
     * Commodity rows use actualUnitPrice and the summary row uses actualTotalPrice. The total is
     * copied in, not computed from quantity and unit price, and both are doubles that need
     * formatting for display.
     */
    public double actualUnitPrice;
    public double actualTotalPrice;
    public String email;
    public String electronicInvoiceFilePath;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityImageUrl() {
        return commodityImageUrl;
    }

    public void setCommodityImageUrl(String commodityImageUrl) {
        this.commodityImageUrl = commodityImageUrl;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getActualUnitPrice() {
        return actualUnitPrice;
    }

    public void setActualUnitPrice(double actualUnitPrice) {
        this.actualUnitPrice = actualUnitPrice;
    }

    public double getActualTotalPrice() {
        return actualTotalPrice;
    }

    public void setActualTotalPrice(double actualTotalPrice) {
        this.actualTotalPrice = actualTotalPrice;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getElectronicInvoiceFilePath() {
        return electronicInvoiceFilePath;
    }

    public void setElectronicInvoiceFilePath(String electronicInvoiceFilePath) {
        this.electronicInvoiceFilePath = electronicInvoiceFilePath;
    }
}
