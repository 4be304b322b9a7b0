/*
 * Holds a response with an integer code, a message and a data object that pairs a total with a
 * list of trademark entries, each with an id, name, category, application date, status text and
 * logo link. All fields are public with plain getters and setters and no validation.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class TradeMarkBean implements IResult {

    public int responseCode;
    public String responseMessage;
    /**
     * A single object, null until set, so callers must check it before reading total or list.
     */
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

        /**
         * An int kept apart from the list; nothing here ensures that total equals the list's size.
         */
        public int total;
        /**
         * Stored by reference as passed to setList; null until set.
         */
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Kept as a String; the class does not parse or check its date format.
             */
            public String appDate;
            public String category;
            /**
             * Free text; no fixed set of values is enforced.
             */
            public String flowStatusDesc;
            /**
             * An int, so an entry whose id was never set reads as 0.
             */
            public int id;
            public String logoImageUrl;
            public String trademarkName;

            public String getAppDate() {
                return appDate;
            }

            public String getCategory() {
                return category;
            }

            public String getFlowStatusDesc() {
                return flowStatusDesc;
            }

            public int getId() {
                return id;
            }

            public String getLogoImageUrl() {
                return logoImageUrl;
            }

            public String getTrademarkName() {
                return trademarkName;
            }

            public void setAppDate(String appDate) {
                this.appDate = appDate;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setFlowStatusDesc(String flowStatusDesc) {
                this.flowStatusDesc = flowStatusDesc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLogoImageUrl(String logoImageUrl) {
                this.logoImageUrl = logoImageUrl;
            }

            public void setTrademarkName(String trademarkName) {
                this.trademarkName = trademarkName;
            }
        }
    }
}
