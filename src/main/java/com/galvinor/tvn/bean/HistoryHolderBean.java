/*
 * Holds a response code, a message and a ResponseDataBean with a total and a list of ListBean
 * rows. Each row has an int id and three strings. Accessors read or write fields directly with no
 * checks, and the class implements IResult.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class HistoryHolderBean implements IResult {

    public int responseCode;
    public ResponseDataBean responseData;
    public String responseMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {

        /**
         * This is independent of list.size(), and nothing here keeps the two equal. For example,
         * total may be 25 while list holds 10 entries.
         */
        public int total;
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Keeps the caller's list reference. Null is accepted and is read back as null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean {

            public int id;
            public String partnerName;
            /**
             * shouldCapi and stockPercent are Strings. Any numeric use needs parsing by the
             * caller, and that can fail on non-numeric text.
             */
            public String shouldCapi;
            public String stockPercent;

            public int getId() {
                return id;
            }

            public String getPartnerName() {
                return partnerName;
            }

            public String getShouldCapi() {
                return shouldCapi;
            }

            public String getStockPercent() {
                return stockPercent;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPartnerName(String partnerName) {
                this.partnerName = partnerName;
            }

            public void setShouldCapi(String shouldCapi) {
                this.shouldCapi = shouldCapi;
            }

            public void setStockPercent(String stockPercent) {
                // Stores the string as given. No format or range is checked, so text of any form
                // is kept.
                this.stockPercent = stockPercent;
            }
        }
    }
}
