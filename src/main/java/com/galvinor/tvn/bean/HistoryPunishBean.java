/*
 * Holds a response code, a message and a ResponseDataBean with a total and a list of ListBean
 * rows. Each row holds docNo, id, officeName and penaltyType. No accessor checks or converts
 * anything, and the class implements IResult.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class HistoryPunishBean implements IResult {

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
         * total and list are set separately. A total of 0 with a non-empty list, or the reverse,
         * is possible.
         */
        public int total;
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean {

            /**
             * Kept as a String, so any leading zeros or separators in it survive unchanged.
             */
            public String docNo;
            public int id;
            public String officeName;
            /**
             * A free-form String with no enforced set of allowed values.
             */
            public String penaltyType;

            public String getDocNo() {
                return docNo;
            }

            public int getId() {
                return id;
            }

            public String getOfficeName() {
                return officeName;
            }

            public String getPenaltyType() {
                return penaltyType;
            }

            public void setDocNo(String docNo) {
                this.docNo = docNo;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOfficeName(String officeName) {
                this.officeName = officeName;
            }

            public void setPenaltyType(String penaltyType) {
                // The last setter. It stores the value as given, including null.
                this.penaltyType = penaltyType;
            }
        }
    }
}
