/*
 * Holds a result with an int code, a message and a payload of an int total plus a list of records.
 * Each record holds round, amount, date and investment, all as strings. Fields are public, and the
 * getters and setters pass values through without checks or conversion.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class FinancingBean implements IResult {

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
         * Stored independently of list, so it need not equal list.size(). Nothing here ties them
         * together, and an unset total reads as 0.
         */
        public int total;
        /**
         * Null until set. The setter keeps the caller's list reference, so later changes to that
         * list are visible here.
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

            public String round;
            /**
             * amount and date are strings with no parsing. Sorting or comparing them works on
             * characters: "900" sorts after "1200" because '9' is greater than '1', so numeric or
             * date order needs a conversion first.
             */
            public String amount;
            public String date;
            public String investment;

            public String getRound() {
                return round;
            }

            public String getAmount() {
                return amount;
            }

            public String getDate() {
                return date;
            }

            public String getInvestment() {
                return investment;
            }

            public void setRound(String round) {
                this.round = round;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setInvestment(String investment) {
                this.investment = investment;
            }
        }
    }
}
