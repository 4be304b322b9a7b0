/*
 * Holds a result made of an int code, a message and a data object in which a total count sits
 * beside a list of entries, each with a case name, a case number, a court and an int id. Each
 * level is a plain holder whose public fields can also be read and written through getters and
 * setters, and both routes reach the same state. Nothing here validates, copies or fills in
 * values, so unset references stay null and unset ints stay zero.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class JudgeDocBean implements IResult {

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
         * total is stored apart from list, and no code here keeps it equal to list.size(), so a
         * total of 20 beside a list of 5 entries is accepted as is.
         */
        public int total;
        public List<ListBean> list;

        /**
         * Returns the held list itself and not a copy, so a caller that adds or removes entries
         * changes this bean; it is null until set.
         */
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

            public String caseName;
            public String caseNo;
            public String court;
            public int id;

            public String getCaseName() {
                return caseName;
            }

            public String getCaseNo() {
                return caseNo;
            }

            public String getCourt() {
                return court;
            }

            public int getId() {
                return id;
            }

            public void setCaseName(String caseName) {
                this.caseName = caseName;
            }

            public void setCaseNo(String caseNo) {
                this.caseNo = caseNo;
            }

            public void setCourt(String court) {
                this.court = court;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
