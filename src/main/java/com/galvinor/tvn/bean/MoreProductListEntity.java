/*
 * Holds a response whose data is a recordCount plus a list of ProductListBean entries. Each
 * accessor reads or writes its field unchanged.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class MoreProductListEntity implements IResult {

    public int responseCode;
    public String responseMessage;
    public ResponseDataBean responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public static class ResponseDataBean {

        public int recordCount;
        /**
         * Null until set, and independent of recordCount. The getter returns this same list
         * object, not a copy.
         */
        public List<ProductListBean> productList;

        public int getRecordCount() {
            return recordCount;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }
    }
}
