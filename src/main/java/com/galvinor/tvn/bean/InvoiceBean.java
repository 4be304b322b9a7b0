/*
 * Holds one decoded response with a page of the user's orders: a code, a message and a list of
 * orders. Each order gives its id, source and invoice types, status, total, email and invoice file
 * path, plus a list of commodities with name, image, quantity and unit price. The getters return
 * the public fields unchanged, and nothing checks the status or the prices.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

/**
 * Response whose payload is one page of the user's orders with their invoice state.
 */
public class InvoiceBean implements IResult {

    public int responseCode;
    public String responseMessage;
    public List<ResponseDataBean> responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<ResponseDataBean> getResponseData() {
        return responseData;
    }

    /**
     * One order; status is 1 to apply for an invoice, 2 applied, 3 issued.
     */
    public static class ResponseDataBean {

        public String orderId;
        public int sourceType;
        public int status;
        public int invoiceType;
        /**
         * A double, so sums and comparisons carry binary rounding. For example, 0.1 plus 0.2 gives
         * 0.30000000000000004, so display code should format the value rather than print it raw.
         */
        public double actualTotalPrice;
        public String email;
        public String electronicInvoiceFilePath;
        /**
         * These are the order's commodities. The order total comes separately in actualTotalPrice
         * and is not computed here from quantity times actualUnitPrice.
         */
        public List<DetailsBean> details;

        public String getOrderId() {
            return orderId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getStatus() {
            return status;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public double getActualTotalPrice() {
            return actualTotalPrice;
        }

        public String getEmail() {
            return email;
        }

        public String getElectronicInvoiceFilePath() {
            return electronicInvoiceFilePath;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * One commodity of the order.
         */
        public static class DetailsBean {

            public String commodityName;
            public String commodityImageUrl;
            public int quantity;
            public double actualUnitPrice;

            public String getCommodityName() {
                return commodityName;
            }

            public String getCommodityImageUrl() {
                return commodityImageUrl;
            }

            public int getQuantity() {
                return quantity;
            }

            public double getActualUnitPrice() {
                return actualUnitPrice;
            }
        }
    }
}
