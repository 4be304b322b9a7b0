/*
 * Holds a paged list of case records: a total count and a list of ListBean entries. Each entry has
 * an id, a case reason, a case number and the two sides, given both as single strings and as
 * string lists. All members are public fields with pass-through accessors; nothing here parses,
 * splits or validates.
 */
package com.galvinor.tvn.bean;

import bean.IResult;

import java.util.List;

public class CourtBean implements IResult {

    public ResponseDataBean responseData;
    public int responseCode;
    public String responseMessage;

    public ResponseDataBean getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseDataBean responseData) {
        this.responseData = responseData;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static class ResponseDataBean {
        /**
         * Nothing ties total to list.size(); each is read and set on its own.
         */
        public int total;
        /**
         * Null until assigned, which differs from an empty list, so iteration needs a null check.
         */
        public List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            public int id;
            public String caseReason;
            public String caseNo;
            /**
             * prosecutor and prosecutorList are separate fields, as are defendant and
             * defendantList. Setting the string never fills the list, or the reverse, so both must
             * be set if both are read.
             */
            public String prosecutor;
            public String defendant;
            public List<String> prosecutorList;
            public List<String> defendantList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCaseReason() {
                return caseReason;
            }

            public void setCaseReason(String caseReason) {
                this.caseReason = caseReason;
            }

            public String getCaseNo() {
                return caseNo;
            }

            public void setCaseNo(String caseNo) {
                this.caseNo = caseNo;
            }

            public String getProsecutor() {
                return prosecutor;
            }

            public void setProsecutor(String prosecutor) {
                this.prosecutor = prosecutor;
            }

            public String getDefendant() {
                return defendant;
            }

            public void setDefendant(String defendant) {
                this.defendant = defendant;
            }

            /**
             * Returns the stored list reference, so edits through it change this entry.
             */
            public List<String> getProsecutorList() {
                return prosecutorList;
            }

            public void setProsecutorList(List<String> prosecutorList) {
                this.prosecutorList = prosecutorList;
            }

            public List<String> getDefendantList() {
                return defendantList;
            }

            public void setDefendantList(List<String> defendantList) {
                this.defendantList = defendantList;
            }
        }
    }
}
